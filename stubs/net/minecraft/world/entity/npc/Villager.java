// Stand-in for Minecraft's Villager: its villager data, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager implements VillagerDataHolder {
	private VillagerData villagerData = new VillagerData(VillagerType.PLAINS, VillagerProfession.NONE, 1);

	public Villager(EntityType<? extends Villager> type, Level level) {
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
