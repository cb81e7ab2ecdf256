// Stand-in for Minecraft's EntityRenderDispatcher: hands out the renderer for an entity, written for the guilt mod's stand-in host.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
	private final EntityRenderer<Entity> renderer = new EntityRenderer<>();
	private final Quaternionf cameraOrientation = new Quaternionf();

	/** The stand-in has one renderer, which draws every species. */
	public <E extends Entity> EntityRenderer<? super E> getRenderer(E entity) {
		return renderer;
	}

	public Quaternionf cameraOrientation() {
		return cameraOrientation;
	}
}
