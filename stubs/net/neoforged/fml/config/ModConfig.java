// Stand-in for FML's ModConfig: a config spec, its side and its file name, written for the guilt mod's stand-in host.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type type, ModConfigSpec spec, String fileName) {
	public enum Type {
		CLIENT, SERVER
	}
}
