// Stand-in for Minecraft's Component: a piece of chat text, here always literal, written for the guilt mod's stand-in host.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
	static Component literal(String text) {
		return () -> text;
	}
}
