// Stand-in for Minecraft's StringRepresentable: a value known by a lower-case name, written for the guilt mod's stand-in host.
package net.minecraft.util;

public interface StringRepresentable {
	String getSerializedName();
}
