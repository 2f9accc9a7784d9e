/*
 * Keeps one shared static JDBC connection to MySQL and hands out prepared statements and query
 * results on it. connect must succeed before getStatement or getResult return anything but null;
 * both print or log failures instead of throwing.
 */
package de.garrafen.utils;

import de.garrafen.main;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;

public class MySQL {
	
	/**
	 * These are read from main.instance once, when the class is first loaded, so that instance and
	 * its settings must exist by then.
	 */
	public static String host = main.instance.host;
	public static String port = main.instance.port;
	public static String database = main.instance.database;
	public static String username = main.instance.username;
	public static String password = main.instance.password;
	
	public static Connection con;
	
	public static boolean isConnected() {
		// Only tests for a non-null connection, not whether it is still open.
		return con != null;
	}
	
	public static void connect() {
		if(!isConnected()) {
			try {
			// autoReconnect=true asks the MySQL driver to reopen dropped connections; on failure
			// con stays null, so a later connect can try again.
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database + "?autoReconnect=true",username, password);
			Bukkit.getConsoleSender().sendMessage(main.prefix +"§aEs konnte erfolgreich mit der Datenbank verbunden werden");
			} catch (SQLException e) {
				Bukkit.getConsoleSender().sendMessage(main.prefix +"§cEs konnte nicht mit der Datenbank verbunden werden");
			}
		}
	}
	
	public static void disconnect() {
		try {
			con.close();
			Bukkit.getConsoleSender().sendMessage(main.prefix +"§aDie Verbindung zur Datenbank konnte erfolgreich geschlossen werden");
		} catch (SQLException e) {
			Bukkit.getConsoleSender().sendMessage(main.prefix +"§cDie Verbindung zur Datenbank konnte nicht geschlossen werden");
		}
	}

	public static PreparedStatement getStatement(String sql) {
		if(isConnected()) {
			try {
				return con.prepareStatement(sql);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public static ResultSet getResult(String sql) {
		if(isConnected()) {
			try {
				PreparedStatement ps = getStatement(sql);
				return ps == null ? null : ps.executeQuery();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		}
		return null;
		
	}
	
}
