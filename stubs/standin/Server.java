// Stand-in for a Bukkit server: runs the plug-in that plugin.yml names on the console lines the README lists.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Server {

	public static PrintStream out = System.out;
	public static final Map<String, Player> players = new HashMap<>();
	public static final Map<String, PluginCommand> commands = new HashMap<>();
	public static final List<Listener> listeners = new ArrayList<>();
	public static final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) { out.println(message); }
		public boolean hasPermission(String name) { return true; }
		public String getName() { return "CONSOLE"; }
	};

	interface Step { void run() throws Exception; }

	public static void main(String[] args) throws Exception {
		out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		run(new BufferedReader(new InputStreamReader(System.in, "UTF-8")));
	}

	public static void run(BufferedReader in) throws Exception {
		players.clear();
		listeners.clear();
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, entry) -> commands.put(name, new PluginCommand(entry.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		guard(console, plugin::onEnable);
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
			LinkedList<String> words = new LinkedList<>(Arrays.asList(line.trim().split("\\s+")));
			if(words.size() > 1 && words.get(0).equals("join")) {
				Player p = player(words.get(1), words.subList(2, words.size()));
				players.put(p.getName(), p);
				for(Listener listener : listeners) {
					for(Method m : listener.getClass().getMethods()) {
						// Calls every public @EventHandler method whose first parameter is
						// PlayerJoinEvent, without Bukkit's priority ordering.
						if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == PlayerJoinEvent.class) {
							guard(console, () -> m.invoke(listener, new PlayerJoinEvent(p)));
						}
					}
				}
				continue;
			}
			CommandSender sender = words.size() > 1 && players.containsKey(words.get(0)) && words.get(1).startsWith("/") ? players.get(words.pop()) : console;
			String label = words.pop().replaceFirst("^/", "");
			PluginCommand command = commands.get(label);
			if(command == null) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
			} else {
				guard(sender, () -> command.execute(sender, label, words.toArray(new String[0])));
			}
		}
		guard(console, plugin::onDisable);
	}

	// As in Bukkit, an exception from the plug-in gets one line and the server goes on.
	static void guard(CommandSender sender, Step step) {
		try {
			step.run();
		} catch(Exception e) {
			sender.sendMessage("An internal error occurred: " + (e.getCause() != null ? e.getCause() : e));
		}
	}

	static Player player(String name, List<String> permissions) {
		return new Player() {
			public void sendMessage(String message) { out.println("[" + name + "] " + message); }
			// Only the permissions on the join line count; Bukkit also grants default and operator
			// permissions.
			public boolean hasPermission(String permission) { return permissions.contains(permission); }
			public String getName() { return name; }
			public String getDisplayName() { return name; }
		};
	}
}
