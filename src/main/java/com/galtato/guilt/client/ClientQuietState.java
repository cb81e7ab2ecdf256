package com.galtato.guilt.client;

/** Client-side mirror of the server's quiet window. */
public final class ClientQuietState {

	private static long until;
	private static long fadeOutStartedAt;

	private ClientQuietState() {}

	/** Applies a quiet-window update. The fade clock restarts only when the previous window has
	 *  already expired; extending a running window keeps its fade start. */
	public static void set(long newUntil, long now) {
		// Example: if the window ends at 100, an update at tick 80 keeps the old fade start, while
		// an update at 120 restarts the fade at 120.
		if (now >= until)
			fadeOutStartedAt = now;
		until = newUntil;
	}

	/** Tick timestamp the mirrored window expires at; {@code 0} when never quieted. */
	public static long until() {
		return until;
	}

	/** Tick timestamp the current fade began; {@code 0} when never set. */
	public static long fadeOutStartedAt() {
		return fadeOutStartedAt;
	}

	/** Forgets the window. */
	public static void clear() {
		until = 0L;
		fadeOutStartedAt = 0L;
	}
}
