/*
 * Routes the help command by argument count: one argument prints the main help page, and two hand
 * off to the fly, server or sc page chosen by args[1]. Any other count or topic sends the input
 * error.
 */
package qg.bukkit.plugin.command.help;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.Act;
import qg.bukkit.plugin.lang.Lang;

public class MainHelp {

	public MainHelp(Player p, String[] args) {
		// The main page has no permission check, unlike the topic pages, which each check their
		// own act.help node.
		if (args.length == 1) {
			p.sendMessage(ChatColor.DARK_GREEN
					+ Act.prefix
					+ ChatColor.GOLD
					+ Lang.Msg.getString("MainHelp.A.A")
					+ ChatColor.GREEN
					+ Lang.Msg.getString("MainHelp.A.B")
					+ ChatColor.GOLD
					+ Lang.Msg.getString("MainHelp.A.C"));
			p.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.WHITE
					+ Lang.Msg.getString("share.line.A") + ChatColor.GOLD
					+ Lang.Msg.getString("MainHelp.D") + ChatColor.WHITE
					+ Lang.Msg.getString("share.line.A"));
			p.sendMessage(ChatColor.GREEN + Act.prefix + ChatColor.DARK_GREEN
					+ Lang.Msg.getString("MainHelp.E"));
			p.sendMessage(ChatColor.GREEN + Act.prefix + ChatColor.DARK_GREEN
					+ Lang.Msg.getString("MainHelp.F"));
			p.sendMessage(ChatColor.GREEN + Act.prefix + ChatColor.DARK_GREEN
					+ Lang.Msg.getString("MainHelp.G"));

		} else if (args.length == 2) {
			// A switch on String matches with equals, so topics are case-sensitive: "Fly" falls to
			// the default branch and gets the input error.
			switch (args[1]) {
			case "fly":
				new HelpFly(p, args);
				break;
			case "server":
				new HelpServer(p, args);
				break;
			case "sc":
				new HelpSc(p, args);
				break;
			default:
				qg.bukkit.plugin.Error.EnterError(p);
			}
		} else {
			qg.bukkit.plugin.Error.EnterError(p);
		}

	}
}
