// Stand-in for Minecraft's ZombieVillager: a zombie that keeps its villager data, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerDataHolder;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.level.Level;

public class ZombieVillager extends Zombie implements VillagerDataHolder {
	private VillagerData villagerData = new VillagerData(VillagerType.PLAINS, VillagerProfession.NONE, 1);

	public ZombieVillager(EntityType<? extends ZombieVillager> type, Level level) {
		super(type, level);
	}

	@Override
	public VillagerData getVillagerData() {
		return villagerData;
	}

	@Override
	public void setVillagerData(VillagerData villagerData) {
		this.villagerData = villagerData;
	}
}
