// Stand-in for Minecraft's Enemy: the mark of a hostile mob, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
