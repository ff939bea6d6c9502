// Stand-in for the Bukkit API, for running these plug-ins without a Minecraft server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	/** Set by the server before it creates a plug-in: that plug-in's folder, plugins/<name>. */
	public static File nextDataFolder;

	private final File configFile = new File(nextDataFolder, "config.yml");
	private Config config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Config getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml from the data folder, with the jar's own config.yml as defaults. */
	public void reloadConfig() {
		try {
			config = new Config(read(configFile.exists() ? configFile.toURI().toURL() : null), read(getClass().getClassLoader().getResource("config.yml")));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> read(URL url) throws IOException {
		if (url == null) {
			return new LinkedHashMap<>();
		}
		try (InputStream in = url.openStream()) {
			Map<String, Object> values = new Yaml().load(in);
			return values == null ? new LinkedHashMap<>() : values;
		}
	}

	/** Writes config.yml as block-style YAML; with copyDefaults, every default that the file lacks too. */
	public void saveConfig() {
		if (getConfig().copyDefaults) {
			Config.merge(config.values, config.defaults);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setSplitLines(false);
		configFile.getParentFile().mkdirs();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(configFile), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(config.values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Copies the jar's config.yml to the data folder when the file is missing. */
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** The values of config.yml, read by dotted paths, falling back to the defaults. */
	public static class Config {

		private final Map<String, Object> values;
		private final Map<String, Object> defaults;
		private boolean copyDefaults;

		Config(Map<String, Object> values, Map<String, Object> defaults) {
			this.values = values;
			this.defaults = defaults;
		}

		public Config options() {
			return this;
		}

		public Config copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
			return this;
		}

		@SuppressWarnings("unchecked")
		public void addDefault(String path, Object value) {
			String[] keys = path.split("\\.");
			Map<String, Object> section = defaults;
			for (int i = 0; i < keys.length - 1; i++) {
				section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
			}
			section.put(keys[keys.length - 1], value);
		}

		public String getString(String path) {
			Object value = get(path);
			return value == null ? null : value.toString();
		}

		public boolean getBoolean(String path) {
			return Boolean.TRUE.equals(get(path));
		}

		private Object get(String path) {
			Object value = get(values, path);
			return value != null ? value : get(defaults, path);
		}

		private static Object get(Object section, String path) {
			for (String key : path.split("\\.")) {
				section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
			}
			return section;
		}

		/** Adds to values each default that they lack, keeping the values already there. */
		@SuppressWarnings("unchecked")
		private static void merge(Map<String, Object> values, Map<String, Object> defaults) {
			defaults.forEach((key, value) -> {
				if (value instanceof Map) {
					Object section = values.computeIfAbsent(key, k -> new LinkedHashMap<>());
					if (section instanceof Map) {
						merge((Map<String, Object>) section, (Map<String, Object>) value);
					}
				} else {
					values.putIfAbsent(key, value);
				}
			});
		}
	}
}
