/*
 * Routes /act subcommands by their first word to the help, update check, fly or speed change
 * handlers. Act has already handled an empty list and reload, and any other word gets EnterError.
 */
package qg.bukkit.plugin.command;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.Error;
import qg.bukkit.plugin.Update;
import qg.bukkit.plugin.command.help.MainHelp;
import qg.bukkit.plugin.command.sc.MainSpeedChange;

public class MainCommand {
	public MainCommand(Player player, Command cmd, String label, String[] args) {
		switch (args[0]) {
		case "help": new MainHelp(player, args);
			return;
			
	    case "cu":new Update().checkUpdate(player);
	    	return;
	    	
	    case "fly": new Fly(player, args);
			return;
			
	    case "sc": new MainSpeedChange(player, args);
	    	return;
	    }
		Error.EnterError(player);
	}
}
