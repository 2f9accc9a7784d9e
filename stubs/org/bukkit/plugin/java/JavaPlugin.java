// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

import standin.Server;

public abstract class JavaPlugin implements Plugin {

	/**
	 * Unlike Bukkit, there is no alias lookup.
	 */
	public PluginCommand getCommand(String name) {
		return Server.commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
