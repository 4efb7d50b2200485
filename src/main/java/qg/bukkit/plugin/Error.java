/*
 * Static helpers that each send the player one red, prefixed error line from the share.error
 * messages: bad input, missing permission, unknown player and unknown world.
 */
package qg.bukkit.plugin;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.lang.Lang;

public class Error {
	
	public static void EnterError(Player player) {
		player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("share.error.A"));
	}
	
	public static void PerError(Player player) {
		player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("share.error.B"));
	}
	
	public static void NoPlayerError(Player player) {
		player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("share.error.C"));
	}
	
	public static void NoWorldError(Player player) {
		player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("share.error.D"));
	}
	
}
