// Stand-in for NeoForge's ClientTickEvent: fired around each client tick, written for the guilt mod's stand-in host.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
	public static class Post extends ClientTickEvent {
	}
}
