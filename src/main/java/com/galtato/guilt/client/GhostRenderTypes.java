package com.galtato.guilt.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/**
 * Decides which render type each ghost draws with: either the forced type, or a cached
 * translucent type using the requested type's texture.
 */
public final class GhostRenderTypes {

  /** Name of the primary sampler binding. */
  static final String PRIMARY_SAMPLER = "Sampler0";

  /**
   * One translucent type per texture, built on first use; nothing here removes entries.
   */
  private static final Map<Identifier, RenderType> TRANSLUCENT_BY_TEXTURE = new HashMap<>();

  private GhostRenderTypes() {
  }

  /**
   * @param requested the render type the renderer asked for
   * @param forced    the ghost's own translucent render type
   * @param layered   whether layered textures are enabled
   */
  public static RenderType resolve(
      final RenderType requested, final RenderType forced, final boolean layered
  ) {
    // With layering off, every part draws with the ghost's own forced type.
    if (!layered) {
      return forced;
    }
    // An identity comparison: the forced type needs no conversion.
    if (requested == forced) {
      return forced;
    }
    final Identifier texture = textureOf(requested);
    // A type with no texture binding cannot be converted, so it falls back to the forced type.
    if (texture == null) {
      return forced;
    }
    return TRANSLUCENT_BY_TEXTURE.computeIfAbsent(texture, RenderTypes::entityTranslucent);
  }

  /**
   * The texture feeding a render type: its primary-sampler binding, else the first binding,
   * else null.
   */
  public static @Nullable Identifier textureOf(final RenderType type) {
    final Map<String, RenderSetup.TextureBinding> textures = type.state.textures;
    final RenderSetup.TextureBinding primary = textures.get(PRIMARY_SAMPLER);
    if (primary != null) {
      return primary.location();
    }
    // Takes whichever binding the map yields first; returns null if the map is empty.
    for (final RenderSetup.TextureBinding binding : textures.values()) {
      return binding.location();
    }
    return null;
  }
}
