package qg.bukkit.plugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server in a temporary folder, which loads the plug-in from plugin.yml, and
 * reads back what it printed and what players were sent.
 */
public abstract class ServerRun {
	/**
	 * A new folder is made for each test, so every test begins with no config.yml.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * The buffer is shared by every start within one test, so printed() holds all their output in
	 * order.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	protected Server server;

	/** Starts the server, with config.yml set to Lang: lang first unless lang is null. */
	protected Server start(String lang) throws Exception {
		if (lang != null) {
			writeConfig("Lang: " + lang);
		}
		// UTF-8 is used both ways so the Chinese lines read back intact.
		server = new Server(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
		return server;
	}

	protected File config() {
		return new File(folder.getRoot(), "plugins/Act/config.yml");
	}

	protected void writeConfig(String text) throws IOException {
		// The data folder is created ahead of the plug-in so the config can be written before the
		// first start.
		config().getParentFile().mkdirs();
		Files.write(config().toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	protected String printed() {
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	protected Player join(String name, String world, String... nodes) {
		Player player = server.join(name, world, false);
		for (String node : nodes) {
			player.grant(node);
		}
		return player;
	}

	/** Dispatches the line as sender and returns the messages it was sent for it, without colours. */
	protected String[] type(CommandSender sender, String line) {
		// Counting first means only the messages this command sent to this sender are returned.
		int before = sender.getMessages().size();
		server.dispatch(sender, line);
		return plain(sender.getMessages().subList(before, sender.getMessages().size()));
	}

	protected static String[] plain(List<String> messages) {
		String[] lines = new String[messages.size()];
		for (int i = 0; i < lines.length; i++) {
			lines[i] = messages.get(i).replaceAll("\u00a7.", "");
		}
		return lines;
	}
}
