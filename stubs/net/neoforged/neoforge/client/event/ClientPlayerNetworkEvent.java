// Stand-in for NeoForge's ClientPlayerNetworkEvent: the client leaving a server, or its player being replaced, written for the guilt mod's stand-in host.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
	public static class LoggingOut extends ClientPlayerNetworkEvent {
	}

	/** The local player is replaced by a new instance, as on respawn. */
	public static class Clone extends ClientPlayerNetworkEvent {
	}
}
