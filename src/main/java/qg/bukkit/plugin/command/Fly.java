/*
 * Handles the fly subcommand. check parses the arguments into the shared fields, then the
 * constructor tests the permission Act.Fly plus the chosen suffix. It then sets whether the sender
 * or the chosen players may fly and tells both sides. check must run first, because the
 * constructor relies on the fields it sets.
 */
package qg.bukkit.plugin.command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.Act;
import qg.bukkit.plugin.Error;
import qg.bukkit.plugin.lang.Lang;

public class Fly {
	
	Object[] players;
	String msg;
	String per;
	boolean on_off;
	
	private boolean check(Player player, String[] args) {
		// args[0] is fly. Two words target the sender, and three add a player name or all. Four
		// add a world after all, as in fly on all world_nether, which replaces the list with that
		// world's players.
		switch(args.length) {
			case 2: per = "use";
			break;
			
			case 3: case 4:
				if(args[2].equals("all")) {
					per = "set.all";
					players = Bukkit.getOnlinePlayers().toArray();
				} else {
					per = "set";
					if(Bukkit.getPlayer(args[2]) !=null) {
						players = new Player[1];
						players[0] = Bukkit.getPlayer(args[2]);
					} else {
						Error.NoPlayerError(player);
						return false;
					}
				}
				
				// A world is accepted only with all, so fly on Steve world fails with EnterError.
				if(args.length == 4) {
					if(args[2].equals("all")) {
						if(Bukkit.getWorld(args[3]) !=null) {
							players = Bukkit.getWorld(args[3]).getPlayers().toArray();
						} else {
							Error.NoWorldError(player);
							return false;
						}
					} else {
						Error.EnterError(player);
						return false;
					}
				}
				break;
			
			default: Error.EnterError(player);
				return false;
		}
		
		try {
			switch(args[1]) {
			case "on": on_off = true; msg = "A";
			break;
			
			case "off": on_off = false; msg = "B";
			break;
			
			default: Error.EnterError(player);
			return false;
			}
		}catch(java.lang.ArrayIndexOutOfBoundsException e) {
			
		}
		
		return true;
	}
	
	public Fly(Player player, String[] args) {
		if(check(player, args)) {
			// For example, fly off all asks for Act.Fly.set.all.
			if(player.hasPermission("Act.Fly." + per)) {
				if(args.length == 2) {
					player.setAllowFlight(on_off);
					player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("Fly." + msg));
				} else {
					for(int i = 0; i < players.length; i++) {
						// When the sender is among the targets, they get no notice but their
						// flight is still changed.
						if(players[i] != player) {
							((Player)players[i]).sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + player.getName() + Lang.Msg.getString("Fly.D"));
						}
						((Player)players[i]).setAllowFlight(on_off);
					}
					
					if(args[2].equals("all")) {
						if(args.length == 4) {
							player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("Fly.C.A") + Lang.Msg.getString("Fly.C.D") + args[3] + Lang.Msg.getString("Fly.C.E"));
						} else {
							player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("Fly.C.A") + Lang.Msg.getString("Fly.C.C"));
						}  
					} else {
						player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("Fly.C.A") + ((Player)players[0]).getName() + Lang.Msg.getString("Fly.C.B"));
					}
				}
			} else {
				Error.PerError(player);
			}
		}
	}
}
