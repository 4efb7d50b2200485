/*
 * Stand-in for a Bukkit game server, so that the plug-in can be loaded and run without one: it
 * loads the plug-in named by plugin.yml, keeps three worlds and the online players, fires joins and
 * passes commands. Its main is a console that reads one line at a time from standard input.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, Player> players = new LinkedHashMap<>();
	final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final PrintStream out;
	private final CommandSender console;
	private final JavaPlugin plugin;

	/** Loads the plug-in from plugin.yml on the classpath, with its data folder under folder/plugins, and enables it. */
	@SuppressWarnings("unchecked")
	public Server(File folder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		console = new CommandSender("CONSOLE", out);
		for (String name : new String[] { "world", "world_nether", "world_the_end" }) {
			worlds.put(name, new World());
		}
		// This is set again on every start, whereas Bukkit refuses to set its server twice.
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(new InputStreamReader(
				Server.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		for (Map.Entry<String, Map<String, String>> command : declared.entrySet()) {
			// Only the usage is kept here, but Bukkit also reads each command's permission and
			// checks it before the plug-in runs.
			commands.put(command.getKey(), new Command(command.getValue().get("usage")));
		}
		String name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(folder, "plugins/" + name));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public void print(String line) {
		out.println(line);
	}

	public Player join(String name, String world, boolean op) {
		Player player = new Player(name, worlds.get(world), op, out);
		players.put(name.toLowerCase(), player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** Runs a typed command line, without its slash; a false return from the plug-in sends the usage. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		Server server = new Server(new File("."), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].equals("join")) {
					server.join(words[1], words[2], words.length > 3 && words[3].equals("op"));
				} else if (words[0].equals("perm")) {
					Bukkit.getPlayer(words[1]).grant(words[2]);
				} else if (words[0].equals("as")) {
					server.dispatch(Bukkit.getPlayer(words[1]), line.trim().split("\\s+", 3)[2]);
				} else if (!words[0].isEmpty()) {
					server.dispatch(server.console, line);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		server.stop();
	}
}
