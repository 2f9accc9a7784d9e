// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import standin.Server;

public final class Bukkit {

	public static ConsoleCommandSender getConsoleSender() {
		return Server.console;
	}

	public static Player getPlayer(String name) {
		// Exact lookup only; Bukkit also matches case-insensitive name prefixes.
		return Server.players.get(name);
	}

	public static PluginManager getPluginManager() {
		return (listener, plugin) -> Server.listeners.add(listener);
	}
}
