// Stand-in for NeoForge's Dist: which side a class runs on, written for the guilt mod's stand-in host.
package net.neoforged.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
