// Stand-in for Minecraft's ClientLevel: the client's copy of the level, with the players it can see, written for the guilt mod's stand-in host.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	private final List<Player> players = new ArrayList<>();

	public ClientLevel() {
		super(true);
	}

	public List<Player> players() {
		return players;
	}
}
