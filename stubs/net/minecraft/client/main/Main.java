// Stand-in launcher: plays the host (one server and this client in one process). It loads the mod as NeoForge would,
// then reads commands from a file or standard input and prints what happens. Written for the guilt mod's stand-in host.
package net.minecraft.client.main;

import com.galtato.guilt.client.ClientLedgerStore;
import com.galtato.guilt.client.ClientQuietState;
import com.galtato.guilt.client.Ghost;
import com.galtato.guilt.client.GhostFlock;
import com.galtato.guilt.client.GhostFlockManager;
import com.galtato.guilt.server.SpeciesVariants;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public final class Main {
	static final Map<String, DamageType> DAMAGE = Map.of(
			"plain", damage(), "fire", damage(DamageTypeTags.IS_FIRE), "explosion", damage(DamageTypeTags.IS_EXPLOSION),
			"fall", damage(DamageTypeTags.IS_FALL), "drowning", damage(DamageTypeTags.IS_DROWNING),
			"projectile", damage(DamageTypeTags.IS_PROJECTILE));

	private final MinecraftServer server = new MinecraftServer();
	private final Minecraft mc = Minecraft.getInstance();
	private final Map<String, Entity> named = new LinkedHashMap<>();
	private final Map<UUID, Player> clientCopies = new HashMap<>();
	private final ModContainer mod;
	private final Path configDir;
	private String localName;

	public Main(Path configDir) {
		this.configDir = configDir;
		mod = ModLoader.load(Dist.CLIENT);
		ModLoader.loadConfigs(mod, ModConfig.Type.CLIENT, configDir);
		ModLoader.loadConfigs(mod, ModConfig.Type.SERVER, configDir);
		System.out.println("loaded mod " + mod.getModId() + "; configs in " + configDir.toAbsolutePath());
	}

	@SafeVarargs
	private static DamageType damage(TagKey<DamageType>... tags) {
		return new DamageType(Set.of(tags));
	}

	/** Usage: Main [--config DIR] [SCRIPT]; without a script, commands come from standard input. */
	public static void main(String[] args) throws Exception {
		Path config = Path.of("run", "config");
		int i = 0;
		if (args.length > 1 && args[0].equals("--config")) {
			config = Path.of(args[1]);
			i = 2;
		}
		Main host = new Main(config);
		BufferedReader in = i < args.length ? Files.newBufferedReader(Path.of(args[i]))
				: new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			line = line.strip();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			try {
				host.run(line);
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
	}

	/** Runs one command and prints what it did. */
	public void run(String line) {
		System.out.println("> " + line);
		String[] a = line.strip().split("\\s+");
		switch (a[0]) {
			case "join" -> join(new ServerPlayer(server.getLevel("overworld"), new GameProfile(UUID.randomUUID(), a[1])));
			case "give" -> {
				player(a[1]).setItemInHand(InteractionHand.MAIN_HAND,
						new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(a[2])), Integer.parseInt(a[3])));
				System.out.println(a[1] + " holds " + player(a[1]).getItemInHand(InteractionHand.MAIN_HAND).getCount() + " " + a[2]);
			}
			case "move" -> {
				Entity e = entity(a[1]);
				e.setPos(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
				if (a.length > 5)
					e.setYRot(Float.parseFloat(a[5]));
				syncClient();
			}
			case "spawn" -> spawn(a);
			// Only the damage event is posted, so the victim's health never changes and cancelling
			// has no effect; in the game, damage follows unless a listener cancels the event.
			case "hit" -> {
				LivingEntity victim = (LivingEntity) entity(a[2]);
				NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(victim, new DamageSource(DAMAGE.get("plain"), entity(a[1]))));
				System.out.println(a[2] + " data: " + victim.serializeAttachments());
			}
			case "kill" -> kill(a);
			case "candle" -> {
				ServerPlayer p = player(a[1]);
				ItemStack stack = p.getItemInHand(InteractionHand.MAIN_HAND);
				if (stack.isEmpty()) {
					System.out.println(a[1] + " holds nothing");
					return;
				}
				Item item = stack.getItem();
				boolean used = item.use(p.level(), p, InteractionHand.MAIN_HAND).isSuccess();
				System.out.println(a[1] + (used ? " used " : " could not use ") + BuiltInRegistries.ITEM.getKey(item)
						+ "; " + stack.getCount() + " left; data: " + p.serializeAttachments());
			}
			case "track" -> {
				ServerPlayer watcher = player(a[1]);
				Entity target = entity(a[2]);
				target.seenBy.add(watcher);
				NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(watcher, target));
			}
			case "dimension" -> {
				ServerPlayer p = player(a[1]);
				moveTo(p, server.getLevel(a[2]));
				if (a[1].equals(localName))
					replaceLocal(p);
				syncClient();
				NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(p));
			}
			case "respawn" -> respawn(player(a[1]));
			case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
			case "frame" -> frame(a.length > 1 ? Float.parseFloat(a[1]) : 0.0f);
			case "ledger" -> System.out.println(a[1] + " data: " + player(a[1]).serializeAttachments());
			case "client" -> printClient();
			case "restart" -> restart();
			case "logout" -> logout(player(a[1]));
			default -> System.out.println("unknown command " + a[0]
					+ "; commands: join give move spawn hit kill candle track dimension respawn tick frame ledger client restart logout");
		}
	}

	private void join(ServerPlayer p) {
		server.getPlayerList().getPlayers().add(p);
		p.serverLevel().entities.add(p);
		named.put(p.getGameProfile().getName(), p);
		if (localName == null)
			localName = p.getGameProfile().getName();
		if (p.getGameProfile().getName().equals(localName)) {
			mc.level = new ClientLevel();
			mc.player = copyFor(p);
		}
		syncClient();
		System.out.println(p.getGameProfile().getName() + " joined" + (mc.player == null ? "" : "; this client is " + localName));
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
	}

	private void spawn(String[] a) {
		LivingEntity mob = (LivingEntity) BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.tryParse(a[2])).create(server.getLevel("overworld"));
		for (int i = 3; i < a.length; i++) {
			String[] kv = a[i].split("=", 2);
			switch (kv[0]) {
				case "variant" -> SpeciesVariants.apply(mob, kv[1]);
				case "baby" -> SpeciesVariants.setBaby(mob, true);
				case "name" -> mob.setCustomName(Component.literal(kv[1].replace('_', ' ')));
				case "owner" -> ((TamableAnimal) mob).setOwnerUUID(player(kv[1]).getUUID());
				case "target" -> ((Mob) mob).setTarget((LivingEntity) entity(kv[1]));
				default -> throw new IllegalArgumentException("spawn takes variant=, baby, name=, owner=, target=");
			}
		}
		((ServerLevel) mob.level()).entities.add(mob);
		named.put(a[1], mob);
		System.out.println("spawned " + a[1] + ": " + mob.getType() + (mob.isBaby() ? " baby" : "")
				+ (mob.hasCustomName() ? " named " + mob.getCustomName().getString() : ""));
	}

	private void kill(String[] a) {
		LivingEntity victim = (LivingEntity) entity(a[1]);
		String by = null, how = "plain";
		for (int i = 2; i + 1 < a.length; i += 2) {
			if (a[i].equals("by"))
				by = a[i + 1];
			else if (a[i].equals("with"))
				how = a[i + 1];
		}
		Player killer = by == null ? null : player(by);
		if (!DAMAGE.containsKey(how))
			throw new IllegalArgumentException("damage types: " + DAMAGE.keySet());
		// The victim is removed even if a listener cancels this event; in NeoForge a cancelled
		// LivingDeathEvent keeps the entity alive.
		NeoForge.EVENT_BUS.post(new LivingDeathEvent(victim, new DamageSource(DAMAGE.get(how), killer)));
		((ServerLevel) victim.level()).entities.remove(victim);
		named.remove(a[1]);
		System.out.println(a[1] + " died (" + how + (by == null ? ", no player" : ", by " + by) + ")");
	}

	private void respawn(ServerPlayer old) {
		// No PlayerEvent.Clone is posted; NeoForge posts it on the server when a respawned player
		// is made from the old one, before PlayerRespawnEvent.
		ServerPlayer p = new ServerPlayer(old.serverLevel(), old.getGameProfile());
		p.copyAttachmentsOnDeath(old);
		List<ServerPlayer> players = server.getPlayerList().getPlayers();
		players.set(players.indexOf(old), p);
		old.serverLevel().entities.remove(old);
		p.serverLevel().entities.add(p);
		named.put(p.getGameProfile().getName(), p);
		if (p.getGameProfile().getName().equals(localName))
			replaceLocal(p);
		syncClient();
		System.out.println(p.getGameProfile().getName() + " respawned; data: " + p.serializeAttachments());
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(p));
	}

	private void logout(ServerPlayer p) {
		// No PlayerEvent.PlayerLoggedOutEvent is posted, though NeoForge posts one on the server
		// when a player leaves.
		server.getPlayerList().getPlayers().remove(p);
		p.serverLevel().entities.remove(p);
		named.remove(p.getGameProfile().getName());
		if (p.getGameProfile().getName().equals(localName) && mc.player != null) {
			NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
			mc.level = null;
			mc.player = null;
			clientCopies.clear();
		}
		syncClient();
		System.out.println(p.getGameProfile().getName() + " logged out");
	}

	/** Saves every player's data, then loads each back as a new player that logs in again. */
	private void restart() {
		List<ServerPlayer> before = new ArrayList<>(server.getPlayerList().getPlayers());
		Map<ServerPlayer, Map<String, Object>> saved = new LinkedHashMap<>();
		for (ServerPlayer p : before) {
			saved.put(p, p.serializeAttachments());
			System.out.println("saved " + p.getGameProfile().getName() + ": " + saved.get(p));
		}
		for (ServerPlayer p : before)
			logout(p);
		ModLoader.loadConfigs(mod, ModConfig.Type.SERVER, configDir);
		for (Map.Entry<ServerPlayer, Map<String, Object>> e : saved.entrySet()) {
			ServerPlayer p = new ServerPlayer(e.getKey().serverLevel(), e.getKey().getGameProfile());
			p.setPos(e.getKey().position().x, e.getKey().position().y, e.getKey().position().z);
			p.deserializeAttachments(e.getValue());
			join(p);
		}
	}

	private void tick(int n) {
		for (int i = 0; i < n; i++) {
			server.tick();
			syncClient();
			// Only ClientTickEvent.Post is posted; the game's client also posts
			// ClientTickEvent.Pre at the start of each tick.
			if (mc.level != null)
				NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		}
		System.out.println("game time " + server.getTickCount());
	}

	/** Draws one frame from the local player's eyes and prints what reached the screen. */
	private void frame(float partialTick) {
		if (mc.player == null) {
			System.out.println("no client world");
			return;
		}
		MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
		buffers.drawn.clear();
		Vec3 eye = mc.player.position();
		// Eye height is fixed at 1.62, a standing player's; Minecraft's Camera follows the
		// entity's current eye height, which is lower when crouching or swimming.
		Camera camera = new Camera(new Vec3(eye.x, eye.y + 1.62, eye.z));
		for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values())
			NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, b -> partialTick, camera, new PoseStack()));
		System.out.println("frame: " + buffers.drawn.size() + " batches");
		for (BufferBuilder batch : buffers.drawn) {
			Map<String, Integer> colours = new LinkedHashMap<>();
			List<String> labels = new ArrayList<>();
			for (int i = 0; i < batch.vertices.size(); i += 4) {
				BufferBuilder.Vertex v = batch.vertices.get(i);
				colours.merge(String.format("rgba(%d,%d,%d,%d)", v.red, v.green, v.blue, v.alpha), 1, Integer::sum);
				if (batch.renderType.toString().startsWith("text")) {
					if (v.v == 0)
						labels.add("");
					labels.set(labels.size() - 1, labels.get(labels.size() - 1) + (char) v.u);
				}
			}
			System.out.println("  " + batch.renderType + ": " + batch.vertices.size() / 4 + " quads " + colours
					+ (labels.isEmpty() ? "" : " labels " + labels));
		}
	}

	private void printClient() {
		if (mc.level == null) {
			System.out.println("client: not in a world; stores hold " + ClientLedgerStore.owners().size() + " ledgers");
			return;
		}
		System.out.printf(Locale.ROOT, "client: game time %d, quiet until %d (fade started %d)%n", mc.level.getGameTime(),
				ClientQuietState.until(), ClientQuietState.fadeOutStartedAt());
		for (UUID owner : ClientLedgerStore.owners())
			System.out.println("  ledger of " + nameOf(owner) + ": " + ClientLedgerStore.get(owner).total() + " "
					+ ClientLedgerStore.get(owner).counts());
		for (Player p : mc.level.players()) {
			GhostFlock flock = GhostFlockManager.flockFor(p.getUUID());
			StringBuilder s = new StringBuilder();
			for (Ghost g : flock.ghosts())
				s.append(String.format(Locale.ROOT, " %s%s(%.2f,%.2f,%.2f yaw %.0f)", g.kind.species(), g.placed ? "" : " unplaced",
						g.x, g.y, g.z, g.yaw));
			System.out.println("  flock of " + p.getGameProfile().getName() + " at " + p.position() + ": "
					+ flock.ghosts().size() + " ghosts" + s);
		}
	}

	private String nameOf(UUID id) {
		return server.getPlayerList().getPlayers().stream().filter(p -> p.getUUID().equals(id))
				.map(p -> p.getGameProfile().getName()).findFirst().orElse(id.toString());
	}

	private void moveTo(Entity e, ServerLevel to) {
		((ServerLevel) e.level()).entities.remove(e);
		e.setLevel(to);
		to.entities.add(e);
	}

	/** The client gets a new level and a new player, as on respawn or a change of dimension. */
	private void replaceLocal(ServerPlayer p) {
		mc.level = new ClientLevel();
		clientCopies.clear();
		mc.player = copyFor(p);
		NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.Clone());
	}

	private Player copyFor(ServerPlayer p) {
		return clientCopies.computeIfAbsent(p.getUUID(), id -> new Player(mc.level, p.getGameProfile()));
	}

	/** The client sees the players in its own player's level, where the server has them, and the server's time. */
	private void syncClient() {
		if (mc.level == null)
			return;
		mc.level.setGameTime(server.getTickCount());
		mc.level.players().clear();
		ServerPlayer local = player(localName);
		for (ServerPlayer p : server.getPlayerList().getPlayers()) {
			if (p.level() != local.level())
				continue;
			Player copy = copyFor(p);
			copy.setPos(p.position().x, p.position().y, p.position().z);
			copy.setYRot(p.getYRot());
			mc.level.players().add(copy);
		}
	}

	public Entity entity(String name) {
		Entity e = named.get(name);
		if (e == null)
			throw new IllegalArgumentException("no entity named " + name);
		return e;
	}

	private ServerPlayer player(String name) {
		return (ServerPlayer) entity(name);
	}
}
