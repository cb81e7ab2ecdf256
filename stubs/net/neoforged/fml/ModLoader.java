// Stand-in for FML's mod loading: finds the mod beside META-INF/neoforge.mods.toml, constructs it with its bus and container, registers its @EventBusSubscriber classes, fires the mod-bus setup events and loads its config files. Written for the guilt mod's stand-in host.
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
	private static ModContainer loaded;

	private ModLoader() {}

	/** Loads the mod once per run; later calls return the same container. */
	public static synchronized ModContainer load(Dist dist) {
		if (loaded != null)
			return loaded;
		try {
			Path toml = Path.of(ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI());
			Matcher id = Pattern.compile("modId\\s*=\\s*\"([a-z0-9_]+)\"").matcher(Files.readString(toml));
			if (!id.find())
				throw new IllegalStateException("no modId in " + toml);
			String modId = id.group(1);
			IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
			ModContainer container = new ModContainer(modId);
			List<Class<?>> classes = classesUnder(toml.getParent().getParent());
			for (Class<?> c : classes) {
				Mod mod = c.getAnnotation(Mod.class);
				// Only a public constructor taking exactly the bus and the container is accepted;
				// FML also accepts other mixes of bus, container and Dist.
				if (mod != null && mod.value().equals(modId))
					c.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
			}
			for (Class<?> c : classes) {
				EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
				if (sub != null && sub.modid().equals(modId) && Arrays.asList(sub.value()).contains(dist))
					(sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
			}
			// Only these three registration events are posted, with RegisterEvent just for
			// attachment types and items; NeoForge posts RegisterEvent for every registry.
			modBus.post(new RegisterEvent(NeoForgeRegistries.ATTACHMENT_TYPES));
			modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
			modBus.post(new RegisterPayloadHandlersEvent());
			loaded = container;
			return container;
		} catch (ReflectiveOperationException | URISyntaxException | IOException e) {
			throw new IllegalStateException("could not load the mod", e);
		}
	}

	/** Reads (or first writes) each config of one side from {@code <dir>/<modid>-<type>.toml}. */
	public static void loadConfigs(ModContainer container, ModConfig.Type type, Path dir) {
		for (ModConfig config : container.getConfigs()) {
			if (config.type() != type)
				continue;
			try {
				config.spec().load(dir.resolve(config.fileName()));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	private static List<Class<?>> classesUnder(Path root) throws IOException, ClassNotFoundException {
		List<Path> files;
		try (Stream<Path> walk = Files.walk(root)) {
			files = walk.filter(p -> p.toString().endsWith(".class")).sorted().toList();
		}
		Class<?>[] classes = new Class<?>[files.size()];
		for (int i = 0; i < classes.length; i++) {
			String name = root.relativize(files.get(i)).toString().replace('/', '.').replaceAll("\\.class$", "");
			classes[i] = Class.forName(name, false, ModLoader.class.getClassLoader());
		}
		return List.of(classes);
	}
}
