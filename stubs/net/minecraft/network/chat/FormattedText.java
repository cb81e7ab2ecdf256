// Stand-in for Minecraft's FormattedText: text that can be read as a plain string, written for the guilt mod's stand-in host.
package net.minecraft.network.chat;

public interface FormattedText {
	String getString();
}
