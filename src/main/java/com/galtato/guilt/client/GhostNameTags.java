package com.galtato.guilt.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityAttachment;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Name tags over named ghosts: only ghosts whose kind carries a name get a tag; the selection
 *  is capped per frame to those nearest the camera, and tags fade out toward the maximum
 *  distance. */
public final class GhostNameTags {

	/** Per-frame tag cap. Selection takes the nearest N within range. */
	public static final int MAX_TAGS_PER_FRAME = 32;

	/** Tag alpha fades from full opacity to zero across this many blocks before the hard cutoff. */
	public static final double FADE_BLOCKS = 2.0;

	/** Below this alpha a label is skipped outright. */
	static final int MIN_VISIBLE_ALPHA = 4;

	private GhostNameTags() {}

	/** Picks the distance-eligible named ghosts nearest the camera, capped at {@code cap}.
	 *  Non-positive cap or distance shows nothing. No sorting when within cap. */
	public static List<Ghost> select(List<Ghost> visible, Vec3 camera, double maxDistance, int cap) {
		if (cap <= 0 || maxDistance <= 0.0)
			return List.of();
		// Comparing squared distances avoids a square root per ghost.
		double maxSq = maxDistance * maxDistance;
		List<Ghost> named = new ArrayList<>();
		for (Ghost ghost : visible) {
			if (ghost.kind.name() != null && camera.distanceToSqr(ghost.x, ghost.y, ghost.z) <= maxSq)
				named.add(ghost);
		}
		if (named.size() <= cap)
			return named;
		named.sort(Comparator.comparingDouble(g -> camera.distanceToSqr(g.x, g.y, g.z)));
		return named.subList(0, cap);
	}

	/** Fade multiplier for a tag at {@code distance}: 1 up to {@link #FADE_BLOCKS} short of
	 *  {@code maxDistance}, ramping down to 0 at {@code maxDistance} and beyond. */
	public static float alphaFor(double distance, double maxDistance) {
		if (distance >= maxDistance)
			return 0f;
		// Example: with max 16, the fade starts at 14, and at 15 the alpha is (16 − 15) / (16 −
		// 14) = 0.5. When max is 2 or less, the ramp covers the whole range from 0.
		double fadeStart = maxDistance - FADE_BLOCKS;
		if (distance <= fadeStart)
			return 1f;
		return (float) ((maxDistance - distance) / (maxDistance - fadeStart));
	}

	/** Draws one tag per ghost in {@code tagged} (see {@link #select}), each faded by
	 *  {@link #alphaFor}, skipping ones that fade below {@link #MIN_VISIBLE_ALPHA}.
	 *  Returns how many labels were submitted this frame. */
	public static int render(List<Ghost> tagged, PoseStack pose, MultiBufferSource buffers, Font font,
			Quaternionf cameraOrientation, Vec3 camPos, float partialTick, float ghostAlpha, double maxDistance) {
		int drawn = 0;
		for (Ghost ghost : tagged) {
			String name = ghost.kind.name();
			if (name == null)
				continue;
			double gx = Mth.lerp(partialTick, ghost.prevX, ghost.x);
			double gy = Mth.lerp(partialTick, ghost.prevY, ghost.y);
			double gz = Mth.lerp(partialTick, ghost.prevZ, ghost.z);
			// This uses the interpolated position, whereas select used the tick position, so a
			// selected tag can still get a ramp of 0 here.
			float ramp = alphaFor(camPos.distanceTo(new Vec3(gx, gy, gz)), maxDistance);
			// Example: ghostAlpha 0.5 with ramp 0.5 gives (int) 63.75 = 63 out of 255.
			int alpha = (int) (ghostAlpha * ramp * 255f);
			if (alpha < MIN_VISIBLE_ALPHA)
				continue; // Fully faded: don't spend a label on invisible text.
			Entity dummy = DummyEntityCache.get(ghost.kind.species(), ghost.kind.variant(), ghost.kind.baby());
			if (dummy == null)
				continue;
			// Index 0 is the first name-tag point, rotated by the ghost's yaw. A dummy with no
			// such point gets no tag.
			Vec3 attach = dummy.getAttachments().getNullable(EntityAttachment.NAME_TAG, 0, ghost.yaw);
			if (attach == null)
				continue;

			Component text = Component.literal(name);
			pose.pushPose();
			// The translation is camera-relative, and the +0.5 lifts the tag above the attachment
			// point.
			pose.translate(gx - camPos.x + attach.x, gy - camPos.y + attach.y + 0.5, gz - camPos.z + attach.z);
			pose.mulPose(cameraOrientation);
			// Negative Y turns font space, where y grows downward, upright. 0.025 makes one font
			// pixel 1/40 of a block.
			pose.scale(0.025f, -0.025f, 0.025f);
			Matrix4f matrix = pose.last().pose();
			// The text is centred using half its width. Colour puts alpha in the top byte over
			// white, so alpha 63 gives 0x3FFFFFFF.
			font.drawInBatch(
					text, -font.width(text) / 2, 0, (alpha << 24) | 0xFFFFFF, false, matrix, buffers,
					Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT
			);
			pose.popPose();
			drawn++;
		}
		return drawn;
	}
}
