// Stand-in for the Bukkit API, for running these plug-ins without a Minecraft server.
// Also the stand-in server itself: java -jar server.jar PLUGIN.jar… loads each plug-in, then runs one action a line
// from standard input (see README.md). It is its own plug-in manager, scheduler and scoreboard manager.
package org.bukkit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private record PluginCommand(JavaPlugin plugin, Command command, String usage) {
	}

	private record Handler(Listener listener, Method method) {
	}

	final Map<String, Player> players = new LinkedHashMap<>();
	private final File folder;
	private final PrintStream out;
	private final World world = new World();
	private final CommandSender console = new CommandSender("CONSOLE", true);
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();
	private final Map<Long, List<Runnable>> tasks = new HashMap<>();
	private long ticks;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		for (String plugin : args) {
			server.load(plugin);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.handle(line);
		}
		server.handle("stop");
	}

	/** Starts a server in folder with one plug-in, runs the lines and stop, and returns what it printed. */
	public static String play(File folder, String plugin, String... lines) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		Server server = new Server(folder, new PrintStream(printed, true, StandardCharsets.UTF_8));
		server.load(plugin);
		server.handle(lines);
		server.handle("stop");
		return printed.toString(StandardCharsets.UTF_8);
	}

	/** Loads a plug-in jar (or classes folder) by its plugin.yml and enables it. */
	@SuppressWarnings("unchecked")
	public void load(String jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin.nextDataFolder = new File(folder, "plugins/" + description.get("name"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugins.add(plugin);
		((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((name, entry) -> {
			Map<String, Object> options = entry == null ? Map.of() : entry;
			PluginCommand command = new PluginCommand(plugin, new Command(name), (String) options.getOrDefault("usage", "/<command>"));
			commands.put(name, command);
			for (Object alias : (List<Object>) options.getOrDefault("aliases", List.of())) {
				commands.put(alias.toString(), command);
			}
		});
		plugin.onEnable();
	}

	/** Runs each line as one action of the console; an error prints as one line and the server goes on. */
	public void handle(String... lines) {
		for (String line : lines) {
			String[] words = line.trim().split("\\s+");
			try {
				switch (words[0]) {
				case "join" -> {
					Player player = new Player(words[1], world);
					players.put(words[1].toLowerCase(), player);
					PlayerJoinEvent event = new PlayerJoinEvent(player, words[1] + " joined the game");
					call(event);
					broadcast(event.getJoinMessage());
				}
				case "quit" -> {
					PlayerQuitEvent event = new PlayerQuitEvent(player(words[1]), words[1] + " left the game");
					call(event);
					broadcast(event.getQuitMessage());
					players.remove(words[1].toLowerCase());
				}
				case "op" -> player(words[1]).setOp(true);
				case "click" -> {
					Player player = player(words[1]);
					Inventory inventory = player.getOpenInventory();
					int slot = Integer.parseInt(words[2]);
					InventoryClickEvent event = new InventoryClickEvent(player, inventory.getItem(slot));
					call(event);
					if (!event.isCancelled() && event.getCurrentItem() != null) {
						print(player.getName() + ": took " + event.getCurrentItem().getType() + " from slot " + slot);
						inventory.setItem(slot, null);
					}
				}
				case "tick" -> {
					for (int i = Integer.parseInt(words[1]); i > 0; i--) {
						world.time++;
						List<Runnable> due = tasks.remove(++ticks);
						if (due != null) {
							due.forEach(Runnable::run);
						}
					}
				}
				case "rain" -> world.storm = true;
				case "stop" -> plugins.forEach(JavaPlugin::onDisable);
				default -> command(words[0].startsWith("/") ? console : player(words[0]), line.substring(line.indexOf('/') + 1).trim().split("\\s+"));
				}
			} catch (Exception e) {
				print("error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
			}
		}
	}

	private Player player(String name) {
		return Objects.requireNonNull(Bukkit.getPlayer(name), name + " is not online");
	}

	/**
	 * Handlers run in registration order only, unlike Bukkit, which runs them by EventPriority.
	 */
	private void call(Object event) throws Exception {
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				handler.method().invoke(handler.listener(), event);
			}
		}
	}

	private void broadcast(String message) {
		if (message != null) {
			print(message);
			players.values().forEach(player -> player.sendMessage(message));
		}
	}

	private void command(CommandSender sender, String[] words) {
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
		} else if (!command.plugin().onCommand(sender, command.command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.usage().replace("<command>", words[0]));
		}
	}

	public void print(String line) {
		out.println(line);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Returns the server itself, where Bukkit hands out a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(listener, method));
			}
		}
	}

	/**
	 * Tasks run only when a tick action advances the counter, the plugin is ignored and nothing is
	 * returned. Bukkit's scheduler ticks by itself and returns a BukkitTask.
	 */
	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(ticks + Math.max(1, delay), tick -> new ArrayList<>()).add(task);
	}

	/**
	 * Returns the server itself, not a separate ScoreboardManager.
	 */
	public Server getScoreboardManager() {
		return this;
	}

	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
