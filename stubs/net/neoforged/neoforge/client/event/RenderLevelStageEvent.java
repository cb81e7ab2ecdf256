// Stand-in for NeoForge's RenderLevelStageEvent: fired at each stage of drawing the level, written for the guilt mod's stand-in host.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.neoforged.bus.api.Event;

public class RenderLevelStageEvent extends Event {
	/**
	 * Five stages only, as an enum; NeoForge's Stage is a class with more, such as entities.
	 */
	public enum Stage {
		AFTER_SKY, AFTER_SOLID_BLOCKS, AFTER_TRANSLUCENT_BLOCKS, AFTER_PARTICLES, AFTER_LEVEL
	}

	private final Stage stage;
	private final DeltaTracker partialTick;
	private final Camera camera;
	private final PoseStack poseStack;

	public RenderLevelStageEvent(Stage stage, DeltaTracker partialTick, Camera camera, PoseStack poseStack) {
		this.stage = stage;
		this.partialTick = partialTick;
		this.camera = camera;
		this.poseStack = poseStack;
	}

	public Stage getStage() {
		return stage;
	}

	public DeltaTracker getPartialTick() {
		return partialTick;
	}

	public Camera getCamera() {
		return camera;
	}

	public PoseStack getPoseStack() {
		return poseStack;
	}
}
