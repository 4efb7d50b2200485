/* Stand-in for the Bukkit API's static server access, for running the plug-in without a real server. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	/**
	 * This matches exact names only, but Bukkit also matches a name prefix.
	 */
	public static Player getPlayer(String name) {
		return server.players.get(name.toLowerCase());
	}

	public static World getWorld(String name) {
		return server.worlds.get(name);
	}
}
