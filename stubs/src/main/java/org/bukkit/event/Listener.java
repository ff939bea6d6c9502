// Stand-in for the Bukkit API, for running these plug-ins without a Minecraft server.
package org.bukkit.event;

public interface Listener {
}
