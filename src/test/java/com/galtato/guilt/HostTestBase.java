package com.galtato.guilt;

import com.galtato.guilt.ledger.GuiltLedger;
import com.mojang.blaze3d.vertex.BufferBuilder;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in host with the mod loaded and a fresh server; the client starts logged out. */
public abstract class HostTestBase {
	@TempDir
	protected Path configDir;
	protected Main host;

	@BeforeEach
	void startHost() {
		host = new Main(configDir);
		NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
		Minecraft.getInstance().level = null;
		Minecraft.getInstance().player = null;
	}

	protected void run(String... lines) {
		for (String line : lines)
			host.run(line);
	}

	protected ServerPlayer player(String name) {
		return (ServerPlayer) host.entity(name);
	}

	protected GuiltLedger ledger(String name) {
		return player(name).getData(GuiltAttachments.LEDGER);
	}

	/** Draws a frame through the host and returns the batches it drew. */
	protected List<BufferBuilder> frame() {
		run("frame");
		return Minecraft.getInstance().renderBuffers().bufferSource().drawn;
	}
}
