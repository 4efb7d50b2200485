/*
 * Loads the language messages named by Act.SelLang. It copies the YAML resource into a temporary
 * file, then parses that file into the static Msg, so LoadLang must run before Msg is read.
 */
package qg.bukkit.plugin.lang;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import qg.bukkit.plugin.Act;

public class Lang {
	public static FileConfiguration Msg;
	private File messageYML;
	@SuppressWarnings("resource")
	public void LoadLang(){
		// With no leading slash, the name resolves relative to this class's package.
		InputStream in = getClass().getResourceAsStream(Act.SelLang + ".yml");
		File temp = null;
		try{
			temp = File.createTempFile(Act.SelLang, ".yml");
			// The copy is removed when the JVM exits.
			temp.deleteOnExit();
			FileOutputStream out = new FileOutputStream(temp);
			int k;
			// Copies one byte at a time until read returns -1 at the end of the stream.
			while((k=in.read())!=-1){
				out.write(k);
			}
			in.close();
			out.close();
		}catch(IOException e){
			e.printStackTrace();
		}
		messageYML = temp;
		Msg = YamlConfiguration.loadConfiguration(messageYML);
	}
}
