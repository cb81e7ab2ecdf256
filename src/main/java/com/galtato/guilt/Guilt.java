/*
 * Mod entry point whose constructor hooks the attachment and item registries onto the mod event
 * bus and registers the server and client config specs.
 */
package com.galtato.guilt;

import com.galtato.guilt.config.GuiltConfig;
import com.galtato.guilt.item.GuiltItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(Guilt.MOD_ID)
public class Guilt {
	
	public static final String MOD_ID = "guilt";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	
	/**
	 * Registries attach during construction so their entries exist when the bus fires registration
	 * events.
	 */
	public Guilt(IEventBus modEventBus, ModContainer modContainer) {
		
		// REGISTRIES
		GuiltAttachments.register(modEventBus);
		GuiltItems.register(modEventBus);
		
		// CONFIGS
		modContainer.registerConfig(ModConfig.Type.SERVER, GuiltConfig.SERVER_SPEC);
		modContainer.registerConfig(ModConfig.Type.CLIENT, GuiltConfig.CLIENT_SPEC);
	}
}
