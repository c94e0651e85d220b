// Stand-in for the Bukkit API: a YAML file's top-level keys, through snakeyaml.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			Map<String, Object> loaded = new Yaml().load(in);
			if (loaded != null)
				config.values.putAll(loaded);
		} catch (IOException e) {
			// an absent file gives an empty configuration
		}
		return config;
	}

	public void save(File file) throws IOException {
		Map<String, Object> all = new LinkedHashMap<String, Object>(copyDefaults ? defaults : values);
		all.putAll(values);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dumpAsMap(all).getBytes("UTF-8"));
	}

	public YamlConfiguration options() { return this; }
	public void copyDefaults(boolean value) { copyDefaults = value; }
	public void addDefault(String path, Object value) { defaults.put(path, value); }
	public boolean contains(String path) { return values.containsKey(path); }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.getOrDefault(path, defaults.get(path))); }
	/**
	 * Keys are stored flat, so a dotted path stays one key, where Bukkit splits it into nested
	 * sections.
	 */
	public void set(String path, Object value) { values.put(path, value); }

	public List<String> getStringList(String path) { return new ArrayList<String>((List<String>) values.getOrDefault(path, Collections.emptyList())); }
}
