// Stand-in for Minecraft's ServerPlayer: a player as the server holds it, written for the guilt mod's stand-in host.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level, GameProfile profile) {
		super(level, profile);
	}

	public ServerLevel serverLevel() {
		return (ServerLevel) level();
	}
}
