// Stand-in for Minecraft's EntityAttachments: an entity's name-tag points, written for the guilt mod's stand-in host.
package net.minecraft.world.entity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.phys.Vec3;

public final class EntityAttachments {
	private final List<Vec3> nameTags;

	public EntityAttachments(Vec3... nameTags) {
		this.nameTags = List.of(nameTags);
	}

	/** Point {@code index} of that kind turned by the body's yaw, or null when there is none. */
	@Nullable
	public Vec3 getNullable(EntityAttachment attachment, int index, float yRot) {
		if (attachment != EntityAttachment.NAME_TAG || index < 0 || index >= nameTags.size())
			return null;
		Vec3 p = nameTags.get(index);
		double rad = Math.toRadians(-yRot);
		return new Vec3(p.x * Math.cos(rad) + p.z * Math.sin(rad), p.y, p.z * Math.cos(rad) - p.x * Math.sin(rad));
	}
}
