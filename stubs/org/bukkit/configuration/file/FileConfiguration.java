/* Stand-in for a Bukkit configuration: nested YAML sections read by dotted paths, with defaults. */
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

public class FileConfiguration {
	protected Map<String, Object> values = new LinkedHashMap<>();
	protected FileConfiguration defaults;
	protected boolean copyDefaults;

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	/** Walks the dotted path through nested sections; a value missing here is taken from the defaults. */
	public String getString(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		if (value == null) {
			return defaults == null ? null : defaults.getString(path);
		}
		return value.toString();
	}
}
