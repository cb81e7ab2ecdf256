// Stand-in for Minecraft's EntityAttachment: the named points on an entity's body, written for the guilt mod's stand-in host.
package net.minecraft.world.entity;

public enum EntityAttachment {
	NAME_TAG
}
