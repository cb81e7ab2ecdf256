// Stand-in for Minecraft's MinecraftServer: its levels, players and tick count, written for the guilt mod's stand-in host.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
	private final Map<String, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList();
	private long ticks;

	public ServerLevel getLevel(String dimension) {
		return levels.computeIfAbsent(dimension, d -> new ServerLevel(this));
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public long getTickCount() {
		return ticks;
	}

	public void tick() {
		ticks++;
	}
}
