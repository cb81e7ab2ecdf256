// Stand-in for Minecraft's DeltaTracker: how far the frame is between two ticks, written for the guilt mod's stand-in host.
package net.minecraft.client;

public interface DeltaTracker {
	float getGameTimeDeltaPartialTick(boolean runsNormally);
}
