// Stand-in for Minecraft's FrogVariant: a data-driven look, known by its id, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.animal;

public final class FrogVariant {
}
