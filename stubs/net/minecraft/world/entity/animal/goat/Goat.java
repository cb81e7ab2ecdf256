// Stand-in for Minecraft's Goat: whether it screams, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.animal.goat;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Goat extends Animal {
	private boolean screamingGoat;

	public Goat(EntityType<? extends Goat> type, Level level) {
		super(type, level);
	}

	public boolean isScreamingGoat() {
		return screamingGoat;
	}

	public void setScreamingGoat(boolean screamingGoat) {
		this.screamingGoat = screamingGoat;
	}
}
