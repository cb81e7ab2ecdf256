// Stand-in for FML's IModBusEvent: the mark of an event that belongs on a mod's own bus, written for the guilt mod's stand-in host.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
