// Stand-in for Minecraft's LightTexture: the packed full-bright light value, written for the guilt mod's stand-in host.
package net.minecraft.client.renderer;

public final class LightTexture {
	/** Block and sky light both at 15, packed as (sky << 20) | (block << 4). */
	public static final int FULL_BRIGHT = 15 << 20 | 15 << 4;

	private LightTexture() {}
}
