/* Stand-in for a Bukkit command sender: it keeps what it is sent and prints each line with its name. */
package org.bukkit.command;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class CommandSender {
	private final String name;
	private final PrintStream out;
	private final List<String> messages = new ArrayList<>();

	public CommandSender(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
		out.println("to " + name + ": " + message.replaceAll("\u00a7.", ""));
	}

	public List<String> getMessages() {
		return messages;
	}
}
