// Stand-in for Minecraft's MultiBufferSource: one vertex buffer per render type; the BufferSource records what each flush draws. Written for the guilt mod's stand-in host.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType renderType);

	class BufferSource implements MultiBufferSource {
		private final Map<RenderType, BufferBuilder> pending = new LinkedHashMap<>();
		/** Every batch flushed so far, in flush order: what reached the screen. */
		public final List<BufferBuilder> drawn = new ArrayList<>();

		@Override
		public VertexConsumer getBuffer(RenderType renderType) {
			return pending.computeIfAbsent(renderType, BufferBuilder::new);
		}

		/** Draws every pending batch. */
		public void endBatch() {
			drawn.addAll(pending.values());
			pending.clear();
		}
	}
}
