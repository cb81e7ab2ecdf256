// Stand-in for Minecraft's ResourceLocation: a namespaced id, written for the guilt mod's stand-in host.
package net.minecraft.resources;

import javax.annotation.Nullable;

public final class ResourceLocation {
	private final String namespace;
	private final String path;

	private ResourceLocation(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
		// Throws IllegalArgumentException where Minecraft throws ResourceLocationException. It
		// also rejects an empty path, which Minecraft accepts.
		if (!valid(namespace, false) || !valid(path, true))
			throw new IllegalArgumentException("Bad id: " + namespace + ":" + path);
		return new ResourceLocation(namespace, path);
	}

	public static ResourceLocation withDefaultNamespace(String path) {
		return fromNamespaceAndPath("minecraft", path);
	}

	/** A bare path reads in the minecraft namespace; a malformed id gives null. */
	@Nullable
	public static ResourceLocation tryParse(String id) {
		int colon = id.indexOf(':');
		// A leading colon keeps an empty namespace here, while Minecraft reads ":x" as
		// minecraft:x.
		String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
		String path = colon < 0 ? id : id.substring(colon + 1);
		return valid(namespace, false) && valid(path, true) ? new ResourceLocation(namespace, path) : null;
	}

	private static boolean valid(String s, boolean path) {
		if (s.isEmpty() && path)
			return false;
		for (char c : s.toCharArray()) {
			boolean ok = c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '-' || c == '.'
					|| path && c == '/';
			if (!ok)
				return false;
		}
		return true;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getPath() {
		return path;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ResourceLocation other && namespace.equals(other.namespace) && path.equals(other.path);
	}

	@Override
	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
