/*
 * Main Bukkit plugin class. On enable it registers itself as event listener, writes default config
 * values, picks the language from the config, loads messages through Lang and logs a banner.
 * Operators who join get an automatic update check. The /act command rejects console senders,
 * shows version and usage when given no arguments, handles reload itself and passes any other
 * subcommand to MainCommand. The other classes read the static ver and prefix when they build
 * messages.
 */
package qg.bukkit.plugin;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

import qg.bukkit.plugin.command.MainCommand;
import qg.bukkit.plugin.lang.Lang;

public class Act extends JavaPlugin implements Listener {
	
	public static String ver = "1.2.10";
	public static String prefix = "[VipAct] ";
	public static String SelLang;
	String[] args;
	Player player;
	
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		getConfig().options().copyDefaults(true);
		this.saveConfig();
		// SelLang is chosen before Lang is loaded and before any message is looked up.
		ChangeLang();
		new Lang().LoadLang();
		getLogger().info(Lang.Msg.getString("Act.onEnbale.A"));
		getLogger().info(Lang.Msg.getString("Act.onEnbale.B"));
		getLogger().info(Lang.Msg.getString("Act.onEnbale.C"));
		getLogger().info(Lang.Msg.getString("Act.onEnbale.D") + ver);
		getLogger().info(Lang.Msg.getString("test"));
	}
	
	public void onDisable() {
		getLogger().info(Lang.Msg.getString("Act.onDisable.A"));
		getLogger().info(Lang.Msg.getString("Act.onDisable.B"));
		getLogger().info(Lang.Msg.getString("Act.onDisable.C"));
		getLogger().info(Lang.Msg.getString("Act.onDisable.D") + ver);
	}

	public void ChangeLang() {
		SelLang = getConfig().getString("Lang");
		// Only the exact value EN selects English. Any other value, such as tw or en, selects
		// Lang_TW.
		if(SelLang.equals("EN")) {
			SelLang = "Lang_EN";
		} else {
			SelLang = "Lang_TW";
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		// The player field is shared with onCommand and holds whoever triggered the latest join or
		// command.
		player = e.getPlayer();
		if(player.isOp()) {
			new Update().autocheckUpdate(player);
		}
	}
	
	public void Reload() {
		reloadConfig();
		ChangeLang();
		new Lang().LoadLang();
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (sender instanceof Player) {
			player = (Player) sender;
		}
		
		// Returning false for any other label lets Bukkit print the command's usage.
		if(label.equals("act")) {
			if (!( sender instanceof Player)){
				sender.sendMessage(ChatColor.RED + prefix + Lang.Msg.getString("Act.onCommand.A"));
				return true;
			}
			
			if(args.length == 0) {
				player.sendMessage(ChatColor.DARK_GREEN + prefix + ChatColor.GOLD + Lang.Msg.getString("Act.onCommand.B.A") + ver + Lang.Msg.getString("Act.onCommand.B.B") + ChatColor.DARK_GREEN + Lang.Msg.getString("Act.onCommand.B.C") + ChatColor.GOLD + Lang.Msg.getString("Act.onCommand.B.D"));
				player.sendMessage(ChatColor.DARK_GREEN + prefix + ChatColor.GOLD + Lang.Msg.getString("Act.onCommand.C"));
				return true;
			}
			
			if(args[0].equals("reload")) {
				// The second reply is looked up after Reload, so it appears in the newly loaded
				// language.
				if (player.hasPermission("act.reload")) {
					player.sendMessage(ChatColor.DARK_GREEN + prefix + ChatColor.GREEN + Lang.Msg.getString("Act.onCommand.D"));
					Reload();
					player.sendMessage(ChatColor.DARK_GREEN + prefix + ChatColor.GOLD + Lang.Msg.getString("Act.onCommand.E"));
				} else {
					Error.PerError(player);
				}
				return true;
			}
			
			new MainCommand(player, cmd, label, args);
            
			return true;
		}
		
		return false;
	}
}
