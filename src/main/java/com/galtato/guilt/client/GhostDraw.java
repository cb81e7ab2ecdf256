package com.galtato.guilt.client;

import com.galtato.guilt.config.GuiltConfig;
import com.galtato.guilt.ledger.DeathStyle;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Renders the ghost flocks of all players in the level.
 *
 * Every ghost reuses the entity model of a real mob: a cached dummy entity for its species is
 * placed at the ghost's position and drawn through its renderer into a translucent submit
 * collector, tinted and faded according to the ghost's death style.
 */
public final class GhostDraw {

  /** Render state reused per renderer, keyed by renderer identity. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static final Map<EntityRenderer<?, ?>, EntityRenderState> STATES = new IdentityHashMap<>();

  private GhostDraw() {
  }

  /**
   * Render every projected ghost at its flock position for this subframe.
   *
   * @param partialTick sub-tick interpolation fraction
   */
  public static void drawFlocks(
      final Minecraft client,
      final PoseStack poseStack,
      final CameraRenderState cameraState,
      final float partialTick
  ) {
    // Without a level there are no players and nothing to draw.
    if (client.level == null) {
      return;
    }

    final Vec3 cameraPos = cameraState.pos;
    final float quietMultiplier = GhostVisibility.multiplier(
        client.level.getGameTime(), partialTick,
        ClientQuietState.until(), ClientQuietState.fadeOutStartedAt(),
        GuiltConfig.QUIET_FADE_TICKS.get()
    );
    // Fully faded by the quiet state: skip culling, drawing and name tags entirely.
    if (quietMultiplier <= 0.0F) {
      return;
    }
    final float opacity = GuiltConfig.OPACITY.get().floatValue() * quietMultiplier;

    // Squared so distances can be compared without a square root; a distance of 64 gives 4096.
    final double maxDrawDistanceSquared =
        Math.pow(GuiltConfig.MAX_DRAW_DISTANCE.get(), 2);

    final int renderBudget = GuiltConfig.RENDER_BUDGET.get();
    final boolean alwaysFacePlayer = GuiltConfig.ALWAYS_FACE_PLAYER.get();
    final boolean layeredGhostTextures = GuiltConfig.LAYERED_TEXTURES.get();
    final boolean animateGhosts = GuiltConfig.GHOST_ANIMATION.get();
    final List<Ghost> candidates = candidates(client.level.players());
    // Keeps only ghosts within range, at most renderBudget of them.
    final List<Ghost> ghosts = GhostCulling.nearest(
        candidates, cameraPos, maxDrawDistanceSquared, renderBudget
    );
    /* Keep ghosts of the same species adjacent in draw order. */
    GhostCulling.groupBySpecies(ghosts);

    /* Submit collectors record into MC's own buffer source, flushed after all ghosts. */
    final MultiBufferSource.BufferSource bufferSource =
        client.renderBuffers().bufferSource();
    // One collector for all ghosts; it records into the shared buffer source.
    final GhostSubmitCollector collector = new GhostSubmitCollector(bufferSource);

    boolean drewAny = false;
    for (final Ghost ghost : ghosts) {
      /* Interpolate the ghost's position between the previous and current tick. */
      double gx = Mth.lerp(partialTick, ghost.prevX, ghost.x);
      double gy = Mth.lerp(partialTick, ghost.prevY, ghost.y);
      double gz = Mth.lerp(partialTick, ghost.prevZ, ghost.z);
      // A ghost whose species yields no dummy entity is skipped.
      final Entity renderEntity = DummyEntityCache.get(
          ghost.kind.species(), ghost.kind.variant(), ghost.kind.baby()
      );
      if (renderEntity == null) {
        continue;
      }

      // With the option off, every ghost is drawn at a fixed yaw of 0 rather than its own.
      float yaw = alwaysFacePlayer ? ghost.yaw : 0.0F;
      // Must run before extraction, which reads position and rotation from this entity.
      stamp(renderEntity, gx, gy, gz, yaw);

      final DeathStyle style = ghost.kind.style();
      final float[] tint = GhostStyleVisuals.tintFor(style);
      // Example: opacity 0.5, style multiplier 0.8 and half faded in (0.5) give alpha 0.2.
      final float finalAlpha = opacity * GhostStyleVisuals.alphaMultiplierFor(style)
          * GhostAnimation.fadeIn(ghost);
      final int color = ARGB.colorFromFloat(finalAlpha, tint[0], tint[1], tint[2]);

      // Translations are camera-relative because the pose stack is drawn around the camera.
      drawGhost(
          client.getEntityRenderDispatcher().getRenderer(renderEntity), renderEntity, ghost,
          poseStack, collector, cameraState, partialTick, style, color, layeredGhostTextures,
          animateGhosts,
          gx - cameraPos.x, gy - cameraPos.y, gz - cameraPos.z
      );
      drewAny = true;
    }

    // One flush submits every ghost; skipped when nothing was submitted.
    if (drewAny) {
      bufferSource.endBatch();
    }
    if (GuiltConfig.SHOW_NAME_TAGS.get()) {
      /* Name tags for the nearest visible ghosts, at most 32. */
      final double maxNameDistance = GuiltConfig.NAME_TAG_DISTANCE.get();
      // Name tags come from the already culled ghosts, capped at 32.
      final List<Ghost> taggable =
          GhostNameTags.select(ghosts, cameraPos, maxNameDistance, GhostNameTags.MAX_TAGS_PER_FRAME);
      if (!taggable.isEmpty()) {
        final int drawn = GhostNameTags.render(
            taggable, poseStack, bufferSource, client.font,
            cameraState.orientation, cameraPos, partialTick, opacity,
            maxNameDistance
        );
        if (drawn > 0) {
          // Name tags are flushed separately, after the ghosts have been drawn.
          bufferSource.endBatch();
        }
      }
    }
  }

  /**
   * Empties the per-renderer state cache; the next draw recreates states with createRenderState.
   */
  public static void clear() {
    STATES.clear();
  }

  // Bridge the wildcard renderer to a typed call so the render state type S can be used.
  @SuppressWarnings("unchecked")
  private static void drawGhost(
      final EntityRenderer<?, ?> renderer,
      final Entity entity,
      final Ghost ghost,
      final PoseStack pose,
      final GhostSubmitCollector collector,
      final CameraRenderState cameraRenderState,
      final float partialTick,
      final DeathStyle style,
      final int tint,
      final boolean layeredTextures,
      final boolean animateGhosts,
      final double translateX,
      final double translateY,
      final double translateZ
  ) {
    // The cast binds the wildcard renderer to a concrete state type so the state can be created,
    // extracted and submitted.
    drawTyped(
        (EntityRenderer<Entity, EntityRenderState>) renderer, entity, ghost, pose, collector,
            cameraRenderState, partialTick, style,
            tint, layeredTextures, animateGhosts,
        translateX, translateY, translateZ
    );
  }

  @SuppressWarnings("unchecked")
  private static <S extends EntityRenderState> void drawTyped(
      final EntityRenderer<Entity, S> renderer,
      final Entity entity,
      final Ghost ghost,
      final PoseStack pose,
      final GhostSubmitCollector collector,
      final CameraRenderState cameraRenderState,
      final float partialTick,
      final DeathStyle style,
      final int tint,
      final boolean layeredTextures,
      final boolean animateGhosts,
      final double translateX,
      final double translateY,
      final double translateZ
  ) {
    // One state per renderer, shared by every ghost that uses it; extractRenderState rewrites it
    // for each ghost.
    final S state = (S) STATES.computeIfAbsent(renderer, r -> r.createRenderState());
    renderer.extractRenderState(entity, state, partialTick);
    // Runs after extraction so the ghost's own walk and idle values override what the dummy
    // produced.
    if (animateGhosts) {
      animate(state, ghost, partialTick);
    }

    // Texture and tint are set once per ghost; every copy below shares them.
    collector.beginGhost(
        RenderTypes.entityTranslucent(baseTexture(renderer, state)), tint, layeredTextures
    );

    final int copies = GhostStyleVisuals.copiesFor(style);
    final float tilt = GhostStyleVisuals.tiltFor(style);
    // Each copy has its own push/pop, so offsets and tilt never accumulate across copies.
    for (int i = 0; i < copies; i++) {
      final Vec3 offset = GhostStyleVisuals.copyOffset(style, i);
      pose.pushPose();
      pose.translate(translateX + offset.x, translateY + offset.y, translateZ + offset.z);
      if (tilt != 0.0F) {
        pose.mulPose(Axis.ZP.rotationDegrees(tilt));
      }
      renderer.submit(state, pose, collector, cameraRenderState);
      pose.popPose();
    }
  }

  /** Shape-only animation for the look-only dummy: drive just walk pos/speed + ageInTicks. */
  private static void animate(
      final EntityRenderState state, final Ghost ghost, final float partialTick
  ) {
    // ageInTicks exists on every state; walk fields only exist on living states.
    state.ageInTicks = GhostAnimation.ageInTicks(ghost, partialTick);
    if (state instanceof LivingEntityRenderState living) {
      living.walkAnimationPos =
          GhostAnimation.walkPosition(ghost, partialTick, ghost.kind.baby());
      living.walkAnimationSpeed = GhostAnimation.walkSpeed(ghost, partialTick);
      // Head-worn items follow the same walk cycle as the body.
      living.wornHeadAnimationPos = living.walkAnimationPos;
    }
  }

  /** A renderer's base skin, or the missing texture for non-living renderers. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Identifier baseTexture(
      final EntityRenderer<?, ?> renderer, final EntityRenderState state
  ) {
    if (renderer instanceof LivingEntityRenderer livingRenderer) {
      return livingRenderer.getTextureLocation((LivingEntityRenderState) state);
    }
    // Non-living renderers expose no texture here, so they fall back to the missing texture.
    return MISSING;
  }

  private static final Identifier MISSING =
      Identifier.withDefaultNamespace("textures/entity/missing.png");

  private static List<Ghost> candidates(final List<? extends Player> players) {
    /* With a single player the flock's list is returned directly instead of copied. */
    if (players.size() == 1) {
      // Returned without copying, so this is the flock's own list.
      return GhostFlockManager.flockFor(players.get(0).getUUID()).ghosts();
    }
    // With several players, all flocks are concatenated in player order.
    final List<Ghost> all = new ArrayList<>();
    for (final Player player : players) {
      all.addAll(GhostFlockManager.flockFor(player.getUUID()).ghosts());
    }
    return all;
  }

  /**
   * Place a dummy entity at the given position for rendering. Rotations are written fully and
   * old position/rotation set equal to current so the renderer doesn't lerp from a stale
   * location.
   */
  private static void stamp(
      final Entity entity, final double x, final double y, final double z, final float yaw
  ) {
    entity.setPos(x, y, z);
    entity.setYRot(yaw);
    entity.setXRot(0.0F);
    // Called after the new position and yaw are set, so old equals current and there is no lerp
    // from a previous ghost's spot.
    entity.setOldPosAndRot();
    // Body and head rotations, current and old, are pinned to the same yaw so neither turns away
    // from the body.
    if (entity instanceof LivingEntity living) {
      living.yBodyRot = yaw;
      living.yBodyRotO = yaw;
      living.yHeadRot = yaw;
      living.yHeadRotO = yaw;
    }
  }
}
