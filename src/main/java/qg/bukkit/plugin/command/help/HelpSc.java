/*
 * Shows the sc help page: a header framed by share.line.A lines plus two Lang text lines, or an
 * error line when the player lacks act.help.sc.
 */
package qg.bukkit.plugin.command.help;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.Act;
import qg.bukkit.plugin.lang.Lang;

class HelpSc {

	/**
	 * Built by MainHelp when args[1] is "sc"; all wording comes from Lang keys.
	 */
	public HelpSc(Player p, String[] args) {
		if (p.hasPermission("act.help.sc")) {
			p.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.WHITE
					+ Lang.Msg.getString("share.line.A") + ChatColor.GOLD
					+ Lang.Msg.getString("HelpSc.A") + ChatColor.WHITE
					+ Lang.Msg.getString("share.line.A"));
			p.sendMessage(ChatColor.GREEN + Act.prefix
					+ ChatColor.DARK_GREEN + Lang.Msg.getString("HelpSc.B"));
			p.sendMessage(ChatColor.GREEN + Act.prefix
					+ ChatColor.DARK_GREEN + Lang.Msg.getString("HelpSc.C"));

		} else {
			p.sendMessage(ChatColor.RED + Act.prefix
					+ Lang.Msg.getString("share.error.B"));
		}
	}

}
