package com.galtato.guilt.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/** Redirects a ghost's vanilla draw onto translucent buffers, stamping the ghost alpha and tint as
 *  vertices stream through. Non-layered species are forced onto the single {@code forced} batch;
 *  layered species resolve each requested composite batch to the translucent entity batch of its
 *  texture. */
public record GhostBufferSource(MultiBufferSource delegate, RenderType forced, float r, float g, float b,
		float a, boolean layered) implements MultiBufferSource {

	/**
	 * Shared by every instance and keyed by texture, so each texture's translucent RenderType is
	 * built once and reused.
	 */
	private static final Map<ResourceLocation, RenderType> TRANSLUCENT_BY_TEXTURE = new HashMap<>();

	@Override
	public VertexConsumer getBuffer(RenderType requested) {
		// Every returned buffer is wrapped, so tint and alpha apply to whichever batch resolve
		// picks.
		return new GhostVertexConsumer(delegate.getBuffer(resolve(requested)), r, g, b, a);
	}

	private RenderType resolve(RenderType requested) {
		// Non-layered species ignore whatever entity batch their own renderer asks for.
		if (!layered)
			return forced;
		// Already the forced batch: keep it.
		if (requested == forced)
			return forced;
		// Composite batches with a texture map to that texture's translucent batch.
		if (requested instanceof RenderType.CompositeRenderType composite) {
			// A composite with no cutout texture has nothing to rebind, so it stays on the forced
			// batch.
			Optional<ResourceLocation> texture = composite.state().textureState.cutoutTexture();
			if (texture.isEmpty())
				return forced;
			return TRANSLUCENT_BY_TEXTURE.computeIfAbsent(texture.get(), RenderType::entityTranslucent);
		}
		return forced;
	}
}
