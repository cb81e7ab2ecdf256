// Stand-in for Minecraft's Level: a world's side, time and registries, written for the guilt mod's stand-in host.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public abstract class Level {
	private final boolean clientSide;
	private long gameTime;

	protected Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	public long getGameTime() {
		return gameTime;
	}

	public void setGameTime(long gameTime) {
		this.gameTime = gameTime;
	}

	public RegistryAccess registryAccess() {
		return RegistryAccess.DEFAULT;
	}
}
