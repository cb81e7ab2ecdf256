// Stand-in for Minecraft's VillagerData: a villager's type, profession and level, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.npc;

public final class VillagerData {
	private final VillagerType type;
	private final VillagerProfession profession;
	private final int level;

	public VillagerData(VillagerType type, VillagerProfession profession, int level) {
		this.type = type;
		this.profession = profession;
		this.level = level;
	}

	public VillagerType getType() {
		return type;
	}

	public VillagerProfession getProfession() {
		return profession;
	}

	public int getLevel() {
		return level;
	}
}
