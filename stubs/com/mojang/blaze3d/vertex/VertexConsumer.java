// Stand-in for Minecraft's VertexConsumer: where a model's vertices are written, one attribute at a time, written for the guilt mod's stand-in host.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface VertexConsumer {
	VertexConsumer addVertex(float x, float y, float z);

	VertexConsumer setColor(int red, int green, int blue, int alpha);

	VertexConsumer setUv(float u, float v);

	/** Overlay texture coordinates, packed into one int by {@link #setOverlay}. */
	VertexConsumer setUv1(int u, int v);

	/** Packed light: block light in the low half, sky light in the high half. */
	VertexConsumer setUv2(int block, int sky);

	VertexConsumer setNormal(float x, float y, float z);

	default VertexConsumer setOverlay(int packedOverlay) {
		return setUv1(packedOverlay & 0xFFFF, packedOverlay >>> 16 & 0xFFFF);
	}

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
