// Stand-in for NeoForge's IPayloadContext: what a payload handler is told about its arrival, written for the guilt mod's stand-in host.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
	/** The receiving side's player. */
	Player player();
}
