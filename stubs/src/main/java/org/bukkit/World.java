// Stand-in for the Bukkit API, for running these plug-ins without a Minecraft server.
package org.bukkit;

public class World {

	long time;
	boolean storm;
	private boolean thundering;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
		Bukkit.server.print("world: time " + time);
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
		Bukkit.server.print("world: storm " + storm);
	}

	public boolean isThundering() {
		return thundering;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
		Bukkit.server.print("world: thunder " + thundering);
	}
}
