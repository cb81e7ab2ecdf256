// Stand-in for Minecraft's entity renderers: draws an entity as a textured quad with an overlay and a normal on each vertex (a baby at half size), and a sheep's wool as a second quad in its own texture, tinted by its colour. Written for the guilt mod's stand-in host.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Sheep;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class EntityRenderer<T extends Entity> {
	/** The overlay of an entity that is not flashing red from a hit: u 0, v 10. */
	static final int NO_OVERLAY = 10 << 16;
	static final ResourceLocation SHEEP_WOOL = ResourceLocation.withDefaultNamespace("textures/entity/sheep/sheep_fur.png");

	public ResourceLocation getTextureLocation(T entity) {
		ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
		return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "textures/entity/" + id.getPath() + ".png");
	}

	public void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
		float size = entity instanceof LivingEntity living && living.isBaby() ? 0.5f : 1.0f;
		float height = entity.getType().getHeight() * size;
		pose.pushPose();
		pose.mulPose(Axis.YP.rotationDegrees(-yaw));
		quad(buffers.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity))), pose.last().pose(),
				0.5f * size, height, 0xFFFFFFFF, light);
		if (entity instanceof Sheep sheep && !sheep.isSheared())
			quad(buffers.getBuffer(RenderType.entityCutoutNoCull(SHEEP_WOOL)), pose.last().pose(), 0.6f * size,
					height * 0.8f, 0xFF000000 | sheep.getColor().getTextureDiffuseColor(), light);
		pose.popPose();
	}

	private static void quad(VertexConsumer buffer, Matrix4f pose, float halfWidth, float height, int argb, int light) {
		float[][] corners = {{-halfWidth, 0, 0, 1}, {halfWidth, 0, 1, 1}, {halfWidth, height, 1, 0}, {-halfWidth, height, 0, 0}};
		Vector3f normal = pose.transformDirection(0.0f, 0.0f, 1.0f, new Vector3f()).normalize();
		for (float[] c : corners)
			buffer.addVertex(pose, c[0], c[1], 0.0f).setColor(argb).setUv(c[2], c[3]).setOverlay(NO_OVERLAY)
					.setLight(light).setNormal(normal.x, normal.y, normal.z);
	}
}
