// Stand-in for Minecraft's RenderType: a named draw batch, most bound to one texture, written for the guilt mod's stand-in host.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
	private static final Map<String, RenderType> MADE = new HashMap<>();

	private final String name;

	protected RenderType(String name) {
		this.name = name;
	}

	/** Blended with what lies behind it. */
	public static RenderType entityTranslucent(ResourceLocation texture) {
		return composite("entity_translucent", texture);
	}

	/** Opaque, alpha-tested; what the stand-in entity renderer asks for. */
	public static RenderType entityCutoutNoCull(ResourceLocation texture) {
		return composite("entity_cutout_no_cull", texture);
	}

	public static RenderType text(ResourceLocation texture) {
		return composite("text", texture);
	}

	private static RenderType composite(String name, ResourceLocation texture) {
		return MADE.computeIfAbsent(name + "[" + texture + "]",
				key -> new CompositeRenderType(key, new CompositeState(new TextureStateShard(texture))));
	}

	@Override
	public String toString() {
		return name;
	}

	// public through the mod's access transformer
	public static final class CompositeRenderType extends RenderType {
		private final CompositeState state;

		CompositeRenderType(String name, CompositeState state) {
			super(name);
			this.state = state;
		}

		// public through the mod's access transformer
		public CompositeState state() {
			return state;
		}
	}

	public static final class CompositeState {
		// public through the mod's access transformer
		public final TextureStateShard textureState;

		CompositeState(TextureStateShard textureState) {
			this.textureState = textureState;
		}
	}

	public static final class TextureStateShard {
		private final ResourceLocation texture;

		TextureStateShard(ResourceLocation texture) {
			this.texture = texture;
		}

		// public through the mod's access transformer (declared on RenderStateShard$EmptyTextureStateShard)
		public Optional<ResourceLocation> cutoutTexture() {
			return Optional.of(texture);
		}
	}
}
