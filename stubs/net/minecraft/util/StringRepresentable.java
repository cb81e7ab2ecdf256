// Stand-in for Minecraft's StringRepresentable: a value known by a lower-case name, written for the guilt mod's stand-in host.
package net.minecraft.util;

import java.util.Locale;

public interface StringRepresentable {
	/** The stand-in's enums are known by their constant's name in lower case. */
	default String getSerializedName() {
		return ((Enum<?>) this).name().toLowerCase(Locale.ROOT);
	}
}
