// Stand-in for Minecraft's VillagerData: a villager's type and profession, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.npc;

public final class VillagerData {
	private final VillagerType type;
	private final VillagerProfession profession;

	/** The level is not kept: nothing reads it. */
	public VillagerData(VillagerType type, VillagerProfession profession, int level) {
		this.type = type;
		this.profession = profession;
	}

	public VillagerType getType() {
		return type;
	}

	public VillagerProfession getProfession() {
		return profession;
	}
}
