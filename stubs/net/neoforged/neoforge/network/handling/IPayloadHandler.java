// Stand-in for NeoForge's IPayloadHandler, written for the guilt mod's stand-in host.
package net.neoforged.neoforge.network.handling;

public interface IPayloadHandler<T> {
	void handle(T payload, IPayloadContext context);
}
