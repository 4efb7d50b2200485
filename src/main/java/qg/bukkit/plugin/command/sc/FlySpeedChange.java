/*
 * Sets fly speed for the sender, one named player, all online players, or all players in one
 * world, chosen by how many arguments there are. check parses args into the shared fields per,
 * players, speed, msg and msg2, and sends an error and returns false on bad input. The constructor
 * then checks the permission built from per, applies the speed and sends the Lang messages that
 * msg and msg2 pick. These fields are set only by check, so it must run first.
 */
package qg.bukkit.plugin.command.sc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.Act;
import qg.bukkit.plugin.Error;
import qg.bukkit.plugin.lang.Lang;

public class FlySpeedChange {
	/**
	 * Permission suffix: use for the sender alone, set for one named player, set.all for all.
	 */
	String per;
	String msg;
	String msg2;
	float speed;
	Object[] players;

	/**
	 * Example: args ending in f all lobby (length 5) set per to set.all, players to the players of
	 * world lobby, speed to 0.3f and msg2 to E.
	 */
	private boolean check(Player p, String[] args) {
		switch (args.length) {
		case 3:
			per = "use";
			break;
		case 4:
		case 5:
			if (args[3].equals("all")) {
				per = "set.all";
				players = Bukkit.getOnlinePlayers().toArray();
			} else {
				per = "set";
				if (Bukkit.getPlayer(args[3]) == null) {
					Error.NoPlayerError(p);
					return false;
				}
				else {
					players = new Player[1];
					players[0] = Bukkit.getPlayer(args[3]);
				}
			}
			// a fifth argument limits "all" to the players of one world
			if (args.length == 5) {
				if (args[3].equals("all")) {
					if(Bukkit.getWorld(args[4])!=null){
						players = Bukkit.getWorld(args[4]).getPlayers().toArray();
					}else{
						Error.NoWorldError(p);
						return false;
					}
				}else {
					Error.EnterError(p);
					return false;
				}
			}
			break;
		default:
			Error.EnterError(p);
			return false;
		}
		try {
			// 0.1f is Bukkit's default fly speed; s is about a third of it and f three times it.
			// msg picks the sender's own message key, msg2 the notice to others.
			switch (args[2]) {
			case "n":
				speed = 0.1f;
				msg = "B";
				msg2 = "F";
				return true;
			case "s":
				speed = 0.033f;
				msg = "C";
				msg2 = "G";
				return true;
			case "f":
				speed = 0.3f;
				msg = "A";
				msg2 = "E";
				return true;
			default:
				Error.EnterError(p);
				return false;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			return true;
		}

	}

	public FlySpeedChange(Player p, String[] args) {
		if (check(p, args)) {
			if (p.hasPermission("Act.sc.Fly" + per)) {
				if (args.length != 3){
						for (int i = 0; i < players.length; i++) {
							// Players other than the sender get a notice naming the sender; if the
							// sender is in the list, their speed is still set.
							if(players[i] != p){
								((Player)players[i]).sendMessage(ChatColor.DARK_GREEN + Act.prefix
										+ ChatColor.GOLD
										+ p.getName()
										+ Lang.Msg.getString("FlySpeedChange." + msg2));
							}
							((Player)players[i]).setFlySpeed(speed);
						}
						if(args[3].equals("all"))
							if(args.length==5){
								p.sendMessage(ChatColor.DARK_GREEN
										+ Act.prefix
										+ ChatColor.GOLD
										+ Lang.Msg.getString("FlySpeedChange.I.A")
										+ args[4]
										+ Lang.Msg.getString("FlySpeedChange.I.B"));
							}else {
								p.sendMessage(ChatColor.DARK_GREEN
										+ Act.prefix
										+ ChatColor.GOLD
										+ Lang.Msg.getString("FlySpeedChange.H"));
							}
						else {
							p.sendMessage(ChatColor.DARK_GREEN
									+ Act.prefix
									+ ChatColor.GOLD
									+ Lang.Msg.getString("FlySpeedChange.D.A")
									+ ((Player)players[0]).getName()
									+ Lang.Msg.getString("FlySpeedChange.D.B"));
						}
				} else {
					p.setFlySpeed(speed);
					p.sendMessage(ChatColor.DARK_GREEN + Act.prefix
							+ ChatColor.GOLD
							+ Lang.Msg.getString("FlySpeedChange." + msg));
				}

			} else {
				Error.PerError(p);
			}
		}
	}
}
