package de.garrafen;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import de.garrafen.utils.CoinAPI;
import de.garrafen.utils.MySQL;

import java.io.*;
import java.sql.*;

import org.junit.jupiter.api.*;

import standin.Server;

class mainTest {

	static final String ALICE = "join Alice system.addcoins system.removecoins system.pay", BOB = "join Bob system.pay";

	@BeforeEach
	void freshDatabase() throws Exception {
		try(Connection c = DriverManager.getConnection("jdbc:mysql://localhost/coinsystem", "coinsystem", "coinsystem")) {
			c.createStatement().execute("DROP TABLE IF EXISTS coins");
		}
	}

	// One server run, its output without main.prefix; a fresh load of the plug-in has no connection.
	static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server.out = new PrintStream(out, true, UTF_8);
		if(main.instance != null) {
			MySQL.con = null;
		}
		Server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return out.toString(UTF_8).replace(main.prefix, "");
	}

	static void has(String out, String... parts) {
		for(String part : parts) {
			assertTrue(out.contains(part), out);
		}
	}

	@Test
	void enableAndDisable() throws Exception {
		// "stop" ends the input, so "x" is never read and only the connect and disconnect messages
		// print.
		assertEquals("§aEs konnte erfolgreich mit der Datenbank verbunden werden\n§aDie Verbindung zur Datenbank konnte erfolgreich geschlossen werden\n", run("stop", "x"));
		// Port 1 makes connecting fail, yet /coins still reports 0. The port is restored before
		// asserting, so a failing assertion cannot leave later tests unable to connect.
		MySQL.port = "1";
		String out = run("join Alice", "Alice /coins");
		MySQL.port = main.instance.port;
		has(out, "§cEs konnte nicht mit der Datenbank verbunden werden", "[Alice] §aDu hast momentan §60 Coins");
	}

	@Test
	void joinRegistersOnce() throws Exception {
		// The second join must neither reset nor duplicate Bob's row, so his 25 coins carry over.
		run(ALICE, "join Bob", "Alice /addcoins Bob 25");
		has(run("join Bob", "Bob /coins"), "[Bob] §aDu hast momentan §625 ");
	}

	@Test
	void addRemoveAndBalances() throws Exception {
		// 50 added minus 20 removed leaves Bob with 30.
		has(run(ALICE, BOB, "Alice /addcoins Bob 50", "Alice /removecoins Bob 20", "Bob /coins", "Alice /coins Bob"), "§6 50 Coins §ahinzugefügt", "§6 20 Coins §aabgezogen",
				"[Bob] §aDu hast momentan §630 ", "[Alice] §aDer Spieler §6Bob §a hat momentan §630 ");
	}

	@Test
	void pay() throws Exception {
		// Bob starts with 30. Paying 10 leaves him 20 and gives Alice 10; paying Eve, who never
		// joined, gives the usage line, and paying 500 is refused, so neither changes a balance.
		has(run(ALICE, BOB, "Alice /addcoins Bob 30", "Bob /pay Alice 10", "Bob /pay Eve 5", "Bob /pay Alice 500", "Bob /coins", "Alice /coins"), "[Bob] §eDu hast dem Spieler 10 ",
				"[Alice] §aDer Spieler Bob §a hat dir 10 ", "[Bob] §2Verwendung", "[Bob] §cDu hast zu wenig Coins!", "[Bob] §aDu hast momentan §620 ", "[Alice] §aDu hast momentan §610 ");
	}

	@Test
	void refusals() throws Exception {
		String no = "§4Du hast keine Rechte um dies zu tun.\n", pay = "[Alice] §2Verwendung: /pay <Player> <Anzahl>\n";
		// The first expected part is one joined string, so these refusals must print one after
		// another in exactly this order.
		has(run(ALICE, BOB, "join Carol", "Alice /addcoins Bob", "Alice /removecoins", "Alice /pay Bob", "Alice /pay Bob 0", "Bob /addcoins Alice 5", "Bob /removecoins Alice 5",
				"Carol /pay Bob 5", "addcoins Bob 5", "pay Bob 5", "Alice /removecoins Bob 5", "Alice /removecoins Bob 5"),
				"[Alice] §cNutze: /addcoins add <Spieler> <Anzahl>\n[Alice] §cNutze: /removecoins <Spieler> <Anzahl>\n" + pay + pay + "[Bob] " + no + "[Bob] " + no
				+ "[Carol] " + no + "§cNutze: /addcoins <Spieler> <Anzahl>\n§4Du darfst die Console nicht verwenden\n", "[Alice] §3Der Spieler §6Bob §3hat weniger als §60 Coins");
	}

	@Test
	void coinApiAndMySQL() throws Exception {
		run("join Dave");
		// The run ended with onDisable closing its connection, so this opens a new one for the
		// direct CoinAPI calls.
		MySQL.con = null;
		MySQL.connect();
		CoinAPI.addCoins("Dave", 7);
		CoinAPI.removeCoins("Dave", 2);
		// 7 added and 2 removed leave Dave with 5. Eve never joined, so she is unregistered and
		// reads as 0.
		assertTrue(MySQL.isConnected() && CoinAPI.isRegistered("Dave") && !CoinAPI.isRegistered("Eve") && CoinAPI.getCoins("Eve") == 0);
		ResultSet rs = MySQL.getResult("SELECT coins FROM coins WHERE name = 'Dave'");
		assertTrue(rs.next() && rs.getInt(1) == 5 && CoinAPI.getCoins("Dave") == 5);
		MySQL.disconnect();
	}
}
