// Stand-in for Minecraft's VillagerDataHolder: a mob that carries villager data, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.npc;

public interface VillagerDataHolder {
	VillagerData getVillagerData();

	void setVillagerData(VillagerData data);
}
