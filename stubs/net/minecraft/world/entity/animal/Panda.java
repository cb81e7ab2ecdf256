// Stand-in for Minecraft's Panda: its shown and hidden genes, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.animal;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Panda extends Animal {
	private Gene mainGene = Gene.NORMAL;
	private Gene hiddenGene = Gene.NORMAL;

	public Panda(EntityType<? extends Panda> type, Level level) {
		super(type, level);
	}

	public Gene getMainGene() {
		return mainGene;
	}

	public void setMainGene(Gene mainGene) {
		this.mainGene = mainGene;
	}

	public Gene getHiddenGene() {
		return hiddenGene;
	}

	public void setHiddenGene(Gene hiddenGene) {
		this.hiddenGene = hiddenGene;
	}

	public enum Gene implements StringRepresentable {
		NORMAL, LAZY, WORRIED, PLAYFUL, BROWN, WEAK, AGGRESSIVE;
	}
}
