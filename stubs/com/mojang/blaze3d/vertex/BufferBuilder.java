// Stand-in for Minecraft's BufferBuilder: records the vertices of one render type's batch so a frame can be read back. Written for the guilt mod's stand-in host.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderType;

/**
 * Unlike Minecraft's BufferBuilder, which packs vertices into bytes laid out by a vertex format,
 * this stub keeps readable Vertex objects and takes a render type instead of a format.
 */
public class BufferBuilder implements VertexConsumer {
	public static final class Vertex {
		public float x, y, z, u, v, normalX, normalY, normalZ;
		public int red = 255, green = 255, blue = 255, alpha = 255, overlay, light;
	}

	public final RenderType renderType;
	public final List<Vertex> vertices = new ArrayList<>();

	public BufferBuilder(RenderType renderType) {
		this.renderType = renderType;
	}

	private Vertex current() {
		return vertices.get(vertices.size() - 1);
	}

	@Override
	public VertexConsumer addVertex(float x, float y, float z) {
		Vertex vertex = new Vertex();
		vertex.x = x;
		vertex.y = y;
		vertex.z = z;
		vertices.add(vertex);
		return this;
	}

	@Override
	public VertexConsumer setColor(int red, int green, int blue, int alpha) {
		Vertex vertex = current();
		vertex.red = red;
		vertex.green = green;
		vertex.blue = blue;
		vertex.alpha = alpha;
		return this;
	}

	@Override
	public VertexConsumer setUv(float u, float v) {
		current().u = u;
		current().v = v;
		return this;
	}

	@Override
	public VertexConsumer setUv1(int u, int v) {
		current().overlay = v << 16 | u;
		return this;
	}

	@Override
	public VertexConsumer setUv2(int block, int sky) {
		current().light = sky << 16 | block;
		return this;
	}

	@Override
	public VertexConsumer setNormal(float x, float y, float z) {
		current().normalX = x;
		current().normalY = y;
		current().normalZ = z;
		return this;
	}
}
