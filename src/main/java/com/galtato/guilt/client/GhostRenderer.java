/*
 * Draws every player's ghost flock into the level each frame, as a handler for the stage after
 * translucent blocks. It gathers ghosts from GhostFlockManager for each player in the level and
 * narrows them with GhostCulling. For each ghost, it places a cached dummy entity at the ghost's
 * interpolated position and has that entity's own renderer draw it through a GhostBufferSource
 * carrying the style's tint and alpha. Quiet fading, copy count, offsets and tilt come from
 * GhostVisibility and GhostStyleVisuals. Name tags for some of the same ghosts are drawn
 * afterwards, and each pass is flushed before the next.
 */
package com.galtato.guilt.client;

import com.galtato.guilt.config.GuiltConfig;
import com.galtato.guilt.ledger.DeathStyle;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

/**
 * Draws the trains.
 *
 * <p>Lighting is full-bright. Each ghost is drawn translucent through a {@link GhostBufferSource}
 * that applies its tint and alpha.
 */
@EventBusSubscriber(modid = "guilt", value = Dist.CLIENT)
public final class GhostRenderer {

    private GhostRenderer() {}

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // Drawn once, after translucent blocks.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        // With no client level there is nothing to draw into, and the flock lookups below are
        // skipped.
        if (mc.level == null) {
            return;
        }

        // Fraction of the way from the last tick to the next, used below both for the quiet fade
        // and for blending ghost positions.
        float partialTick = event.getPartialTick().getGameTimeDeltaPartialTick(false);
        Camera camera = event.getCamera();
        Vec3 camPos = camera.getPosition();
        PoseStack pose = event.getPoseStack();
        // Flushed after the ghosts are queued, and again after the name tags.
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();

        // A Quiet Candle fades the train out and back in. This multiplies opacity, and when it
        // reaches zero nothing is drawn.
        float quiet = GhostVisibility.multiplier(
                mc.level.getGameTime(), partialTick,
                ClientQuietState.until(), ClientQuietState.fadeOutStartedAt(),
                GuiltConfig.QUIET_FADE_TICKS.get());
        // With a 40-tick fade, 20 ticks after it began and far from its end, the multiplier is
        // 0.5, so the default opacity 0.22 becomes 0.11. At zero the method returns before any
        // culling or drawing.
        if (quiet <= 0.0f) {
            return;
        }
        float alpha = GuiltConfig.OPACITY.get().floatValue() * quiet;
        // Squared so that squared distances can be compared without a root; the default 48 blocks
        // gives 2304.
        double maxDistanceSq = Math.pow(GuiltConfig.MAX_DRAW_DISTANCE.get(), 2);
        int budget = GuiltConfig.RENDER_BUDGET.get();
        boolean faceOwner = GuiltConfig.ALWAYS_FACE_PLAYER.get();
        boolean layered = GuiltConfig.LAYERED_TEXTURES.get();

        List<Ghost> visible = GhostCulling.nearest(candidates(mc.level.players()), camPos, maxDistanceSq, budget);
        GhostCulling.groupBySpecies(visible);

        int drawn = 0;
        for (Ghost ghost : visible) {
            // Blends previous and current tick positions; for example, prevX 10, x 11 and partial
            // tick 0.25 give 10.25, so motion stays smooth between ticks.
            double gx = Mth.lerp(partialTick, ghost.prevX, ghost.x);
            double gy = Mth.lerp(partialTick, ghost.prevY, ghost.y);
            double gz = Mth.lerp(partialTick, ghost.prevZ, ghost.z);

            Entity dummy = DummyEntityCache.get(
                    ghost.kind.species(), ghost.kind.variant(), ghost.kind.baby());
            // A skipped ghost does not count toward drawn, so it alone cannot trigger the flush
            // below.
            if (dummy == null) {
                continue; // no dummy for this kind - skip it
            }

            float yaw = faceOwner ? ghost.yaw : 0.0f;
            // One dummy serves every ghost of a kind, so it must be restamped for each ghost
            // before its renderer reads it.
            stamp(dummy, gx, gy, gz, yaw);

            EntityRenderer<? super Entity> renderer = mc.getEntityRenderDispatcher().getRenderer(dummy);
            RenderType ghostType = RenderType.entityTranslucent(renderer.getTextureLocation(dummy));

            DeathStyle style = ghost.kind.style();
            float[] tint = GhostStyleVisuals.tintFor(style);
            int copies = GhostStyleVisuals.copiesFor(style);
            float tilt = GhostStyleVisuals.tiltFor(style);
            // Scattered bodies draw three times at a third each, so 0.22 becomes about 0.073 per
            // copy.
            float styleAlpha = alpha * GhostStyleVisuals.alphaMultiplierFor(style);

            GhostBufferSource wrapped = new GhostBufferSource(
                    buffers, ghostType, tint[0], tint[1], tint[2], styleAlpha, layered);

            for (int copy = 0; copy < copies; copy++) {
                Vec3 offset = GhostStyleVisuals.copyOffset(style, copy);
                // Pushing and popping per copy makes each copy's translate and tilt start from the
                // same pose instead of adding up.
                pose.pushPose();
                // Camera-relative: transforms hold single-precision floats.
                pose.translate(
                        (gx - camPos.x) + offset.x,
                        (gy - camPos.y) + offset.y,
                        (gz - camPos.z) + offset.z);
                if (tilt != 0.0f) {
                    // Only broken bodies lean, 14 degrees about Z, applied after the translate so
                    // they turn about their own position.
                    pose.mulPose(Axis.ZP.rotationDegrees(tilt));
                }
                // Full-bright light ignores the block and sky light at the ghost's position.
                renderer.render(dummy, yaw, partialTick, pose, wrapped, LightTexture.FULL_BRIGHT);
                pose.popPose();
            }
            drawn++;
        }

        // Flushes the queued ghost geometry before name tags are added to the same buffers.
        if (drawn > 0) {
            buffers.endBatch();
        }

        // Name tags, behind their own toggle and distance, at most 32 per frame.
        if (GuiltConfig.SHOW_NAME_TAGS.get()) {
            double tagDistance = GuiltConfig.NAME_TAG_DISTANCE.get();
            List<Ghost> tagged = GhostNameTags.select(visible, camPos, tagDistance, GhostNameTags.MAX_TAGS_PER_FRAME);
            if (!tagged.isEmpty()) {
                // Tags get the same quiet-scaled alpha, so they fade with the bodies. Only ghosts
                // that survived culling can be tagged.
                int tags = GhostNameTags.render(tagged, pose, buffers, mc.font,
                        mc.getEntityRenderDispatcher().cameraOrientation(),
                        camPos, partialTick, alpha, tagDistance);
                if (tags > 0) {
                    buffers.endBatch();
                }
            }
        }
    }

    /**
     * With exactly one player, that flock's list is returned as is. Otherwise each player's ghosts
     * are appended in player order into a new list, which is empty when there are no players.
     */
    private static List<Ghost> candidates(List<? extends Player> players) {
        if (players.size() == 1) {
            return GhostFlockManager.flockFor(players.get(0).getUUID()).ghosts();
        }
        List<Ghost> all = new ArrayList<>();
        for (Player player : players) {
            all.addAll(GhostFlockManager.flockFor(player.getUUID()).ghosts());
        }
        return all;
    }

    /**
     * Old position and rotation are set equal to the new, so the renderer's own partial-tick
     * interpolation has nothing to blend. Living dummies also get body and head yaw, both old and
     * current, so the whole body faces the given direction.
     */
    private static void stamp(Entity dummy, double x, double y, double z, float yaw) {
        dummy.setPos(x, y, z);
        dummy.setYRot(yaw);
        dummy.setXRot(0.0f);
        dummy.setOldPosAndRot();
        if (dummy instanceof LivingEntity living) {
            living.yBodyRot = yaw;
            living.yBodyRotO = yaw;
            living.yHeadRot = yaw;
            living.yHeadRotO = yaw;
        }
    }
}
