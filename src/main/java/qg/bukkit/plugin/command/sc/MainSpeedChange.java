/*
 * Picks the walk or fly speed change from args[1]; a lone argument or any other word gets the
 * input error.
 */
package qg.bukkit.plugin.command.sc;

import org.bukkit.entity.Player;

import qg.bukkit.plugin.Error;

public class MainSpeedChange {

	public MainSpeedChange(Player p, String[] args) {
		if (args.length == 1) {
			Error.EnterError(p);
		}else if (args[1].equals("walk")){
			new WalkSpeedChange(p,args);
		}else if (args[1].equals("fly")){
			new FlySpeedChange(p,args);
		}else {
			Error.EnterError(p);
		}
	}
}
