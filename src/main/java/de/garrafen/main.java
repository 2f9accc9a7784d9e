/*
 * Bukkit plug-in entry point for name-keyed coin balances. Enabling stores the instance, opens the
 * MySQL connection, creates the coins table if it is missing, binds the four coin commands to
 * their executors and registers itself for join events. Disabling closes the connection.
 */
package de.garrafen;

import de.garrafen.commands.*;
import de.garrafen.utils.CoinAPI;
import de.garrafen.utils.MySQL;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {

	public static main instance;
	public static String prefix = "§8[§6Coins§8] §r";
	public static String NoPerm = prefix +"§4Du hast keine Rechte um dies zu tun.";

	// setup.sql creates this database and user.
	public String host = "localhost";
	public String port = "3306";
	public String database = "coinsystem";
	public String username = "coinsystem";
	public String password = "coinsystem";

	@Override
	public void onEnable() {
		instance = this;
		MySQL.connect();
		try(PreparedStatement ps = MySQL.getStatement("CREATE TABLE IF NOT EXISTS coins (name VARCHAR(16) PRIMARY KEY, coins INT NOT NULL)")) {
			// A null statement is skipped, so enabling still goes on to register the commands even
			// when no table was made.
			if(ps != null) {
				ps.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		getCommand("coins").setExecutor(new coins_cmd());
		getCommand("addcoins").setExecutor(new addcoins_cmd());
		getCommand("removecoins").setExecutor(new removecoins_cmd());
		getCommand("pay").setExecutor(new pay_cmd());
		Bukkit.getPluginManager().registerEvents(this, this);
	}

	@Override
	public void onDisable() {
		MySQL.disconnect();
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		String name = e.getPlayer().getName();
		// Checking first keeps a rejoining player from a second INSERT, which would clash with the
		// name primary key. If the lookup itself fails, isRegistered is false and the insert is
		// tried anyway; any error is only printed.
		if(!CoinAPI.isRegistered(name)) {
			CoinAPI.register(name);
		}
	}
}
