// Stand-in for Minecraft's Mth: the maths helpers and the constant the mod uses, written for the guilt mod's stand-in host.
package net.minecraft.util;

public final class Mth {
	public static final float TWO_PI = (float) (Math.PI * 2);

	private Mth() {}

	public static double lerp(double delta, double start, double end) {
		return start + delta * (end - start);
	}

	/** An angle brought into [-180, 180). */
	public static float wrapDegrees(float degrees) {
		float wrapped = degrees % 360.0f;
		if (wrapped >= 180.0f)
			wrapped -= 360.0f;
		if (wrapped < -180.0f)
			wrapped += 360.0f;
		return wrapped;
	}
}
