// Stand-in for Minecraft's VertexConsumer: where a model's vertices are written, one attribute at a time, written for the guilt mod's stand-in host.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface VertexConsumer {
	VertexConsumer addVertex(float x, float y, float z);

	VertexConsumer setColor(int red, int green, int blue, int alpha);

	VertexConsumer setUv(float u, float v);

	/** Packed light: block light in the low half, sky light in the high half. */
	VertexConsumer setUv2(int block, int sky);

	default VertexConsumer setLight(int packedLight) {
		return setUv2(packedLight & 0xFFFF, packedLight >>> 16 & 0xFFFF);
	}

	default VertexConsumer setColor(int argb) {
		return setColor(argb >> 16 & 0xFF, argb >> 8 & 0xFF, argb & 0xFF, argb >>> 24);
	}

	default VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
		Vector3f p = pose.transformPosition(x, y, z, new Vector3f());
		return addVertex(p.x, p.y, p.z);
	}
}
