// Stand-in for Minecraft's CompoundTag: named int values, written for the guilt mod's stand-in host.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
	private final Map<String, Integer> ints = new HashMap<>();

	public void putInt(String key, int value) {
		ints.put(key, value);
	}

	/** 0 when the key is absent. */
	public int getInt(String key) {
		return ints.getOrDefault(key, 0);
	}
}
