/*
 * Static reads and writes of player balances in the coins table, keyed by name. Reads go through
 * find, which yields the balance or null, and writes go through update, which binds its arguments
 * to the placeholders in order. Both print any SQLException and swallow it, so callers never
 * receive one.
 */
package de.garrafen.utils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.entity.Player;

public class CoinAPI {

	public static boolean isRegistered(String name) {
		return find(name) != null;
	}

	public static int getCoins(String name) {
		Integer coins = find(name);
		// An unregistered name, or a failed lookup, reads as 0, just like a real zero balance.
		return coins == null ? 0 : coins;
	}

	public static int getCoins(Player p) {
		return getCoins(p.getName());
	}

	/**
	 * Adjusts the balance inside SQL without reading it first; a name with no row matches nothing,
	 * so nothing changes.
	 */
	public static void addCoins(String name, int coins) {
		update("UPDATE coins SET coins = coins + ? WHERE name = ?", coins, name);
	}

	public static void addCoins(Player p, int coins) {
		addCoins(p.getName(), coins);
	}

	public static void removeCoins(String name, int coins) {
		update("UPDATE coins SET coins = coins - ? WHERE name = ?", coins, name);
	}

	public static void removeCoins(Player p, int coins) {
		removeCoins(p.getName(), coins);
	}

	public static void register(String name) {
		update("INSERT INTO coins (name, coins) VALUES (?, 0)", name);
	}

	// null where there is no row or no connection.
	private static Integer find(String name) {
		try(PreparedStatement ps = MySQL.getStatement("SELECT coins FROM coins WHERE name = ?")) {
			if(ps != null) {
				ps.setString(1, name);
				ResultSet rs = ps.executeQuery();
				if(rs.next()) {
					return rs.getInt("coins");
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void update(String sql, Object... values) {
		try(PreparedStatement ps = MySQL.getStatement(sql)) {
			if(ps != null) {
				for(int i = 0; i < values.length; i++) {
					// JDBC parameters count from 1, so values[0] fills the first placeholder.
					ps.setObject(i + 1, values[i]);
				}
				ps.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
