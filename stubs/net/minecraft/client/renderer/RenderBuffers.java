// Stand-in for Minecraft's RenderBuffers: holds the frame's buffer source, written for the guilt mod's stand-in host.
package net.minecraft.client.renderer;

public class RenderBuffers {
	private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

	public MultiBufferSource.BufferSource bufferSource() {
		return bufferSource;
	}
}
