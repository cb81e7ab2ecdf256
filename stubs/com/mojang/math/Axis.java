// Stand-in for Minecraft's Axis: rotations about the three axes, on JOML, written for the guilt mod's stand-in host.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
	Axis YP = radians -> new Quaternionf().rotationY(radians);
	Axis ZP = radians -> new Quaternionf().rotationZ(radians);

	Quaternionf rotation(float radians);

	default Quaternionf rotationDegrees(float degrees) {
		return rotation((float) Math.toRadians(degrees));
	}
}
