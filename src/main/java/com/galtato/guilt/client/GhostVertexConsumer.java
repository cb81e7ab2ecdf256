package com.galtato.guilt.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Passes every vertex on to the wrapped buffer with its colour multiplied by the ghost's tint and
 *  alpha; everything else goes through unchanged. */
public record GhostVertexConsumer(VertexConsumer delegate, float r, float g, float b, float a)
		implements VertexConsumer {

	@Override
	public VertexConsumer addVertex(float x, float y, float z) {
		delegate.addVertex(x, y, z);
		return this;
	}

	@Override
	public VertexConsumer setColor(int red, int green, int blue, int alpha) {
		delegate.setColor((int) (red * r), (int) (green * g), (int) (blue * b), (int) (alpha * a));
		return this;
	}

	@Override
	public VertexConsumer setUv(float u, float v) {
		delegate.setUv(u, v);
		return this;
	}

	@Override
	public VertexConsumer setUv1(int u, int v) {
		delegate.setUv1(u, v);
		return this;
	}

	@Override
	public VertexConsumer setUv2(int block, int sky) {
		delegate.setUv2(block, sky);
		return this;
	}

	@Override
	public VertexConsumer setNormal(float x, float y, float z) {
		delegate.setNormal(x, y, z);
		return this;
	}
}
