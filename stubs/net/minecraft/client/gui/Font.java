// Stand-in for Minecraft's Font: each character is drawn as one quad whose u holds its code point and v its place in the label, so a frame can be read back. Written for the guilt mod's stand-in host.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class Font {
	public static final ResourceLocation GLYPHS = ResourceLocation.withDefaultNamespace("textures/font/ascii.png");
	private static final int ADVANCE = 6;

	public enum DisplayMode {
		NORMAL
	}

	public int width(FormattedText text) {
		return text.getString().length() * ADVANCE;
	}

	public int drawInBatch(Component text, float x, float y, int color, boolean dropShadow, Matrix4f pose,
			MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int light) {
		VertexConsumer buffer = buffers.getBuffer(RenderType.text(GLYPHS));
		String s = text.getString();
		for (int i = 0; i < s.length(); i++) {
			float left = x + i * ADVANCE;
			float[][] corners = {{left, y + 8}, {left + ADVANCE, y + 8}, {left + ADVANCE, y}, {left, y}};
			for (float[] c : corners)
				buffer.addVertex(pose, c[0], c[1], 0.0f).setColor(color).setUv(s.charAt(i), i).setLight(light);
		}
		return (int) x + width(text);
	}
}
