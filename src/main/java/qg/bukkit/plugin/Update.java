package qg.bukkit.plugin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.lang.Lang;

public class Update {
	
	protected String[] updateVersion;
	protected int[] curVer = new int[3];
	protected int[] updateVer = new int[3];
	
	public void autocheckUpdate(Player player) {
		try {
			URL url = new URL(System.getProperty("act.updateUrl", "https://api.curseforge.com/servermods/files?projectIds=297544"));
			URLConnection yc = url.openConnection();
			yc.setConnectTimeout(5000);
			yc.setReadTimeout(5000);
			BufferedReader in = new BufferedReader(new InputStreamReader(yc.getInputStream()));
			String inputLine = in.readLine();
			in.close();
			// take the version number from the name of the last listed file
		    inputLine = inputLine.split("},")[inputLine.split("},").length - 1];
		    // The entry's seventh field is cut at the colon and stripped of quotes. Its second
		    // space-separated word is the version, split on punctuation: a name "X 1.2.11" gives
		    // {"1","2","11"}.
		    inputLine = inputLine.split(",")[6];
		    inputLine = inputLine.split(":")[1];
		    inputLine = inputLine.replaceAll("\"", "");
		    updateVersion = inputLine.split(" ")[1].split("[\\pP\\p{Punct}]");
		    // Both versions need at least three numeric parts. Otherwise the exception is logged
		    // and nothing is sent, not even the up-to-date line.
		    for(int i = 0; i < 3; i++) {
		    	updateVer[i] = Integer.parseInt(updateVersion[i]);
		        curVer[i] = Integer.parseInt(Act.ver.split("[\\pP\\p{Punct}]")[i]);
		    }
		    // The first differing part decides. For 1.3.0 against 1.2.10, 3 > 2 sends the notice;
		    // for 1.2.9, 9 < 10 stops silently.
		    for(int i = 0; i < 3; i++) {
		    	if(updateVer[i] > curVer[i]) {
		    		player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GREEN + Lang.Msg.getString("Update.autocheckUpdate.A.A") + updateVersion[0] + "." + updateVersion[1] + "." + updateVersion[2] + Lang.Msg.getString("Update.autocheckUpdate.A.B"));
		    		player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GREEN + Lang.Msg.getString("Update.autocheckUpdate.B") + Act.ver);
		    		player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GREEN + Lang.Msg.getString("Update.autocheckUpdate.C"));
		    		break;
		    	}
		    	if(updateVer[i] < curVer[i]) {
		    		break;
		    	}
		    }
		} catch (Exception e) {
			updateVersion = null;
			e.printStackTrace();
		}
	} 
	
	public void checkUpdate(Player player) {
		if (player.hasPermission("act.checkupdate")) {
			player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GREEN + Lang.Msg.getString("Update.checkUpdate.A"));
	        autocheckUpdate(player);
			// The up-to-date line is sent only when the list was read and all three parts match,
			// since the loop exits at the first difference.
			for(int i = 0; i < 3 && updateVersion != null && updateVer[i] == curVer[i]; i++) {
				if(i == 2 && updateVer[i] == curVer[i]) {
					player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GREEN + Lang.Msg.getString("Update.checkUpdate.D"));
				}
			}
		} else {
			Error.PerError(player);
		}
	}
}
