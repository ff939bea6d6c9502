package me.selrebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String play(String... lines) throws Exception {
		return Server.play(folder.getRoot(), "target/classes", lines);
	}

	/**
	 * The config must already exist, so a server has to run first; every occurrence of the text is
	 * replaced.
	 */
	private String edit(String from, String to) throws Exception {
		Path config = folder.getRoot().toPath().resolve("plugins/CustomJoin/config.yml");
		Files.writeString(config, Files.readString(config).replace(from, to));
		return Files.readString(config);
	}

	@Test
	public void enableWritesEveryDefaultAndKeepsEdits() throws Exception {
		String printed = play();
		assertTrue(printed.contains("§aPlugin enabled!") && printed.contains("§cPlugin disabled!"));
		String config = edit("has joined the server!", "is here");
		for (String key : new String[] { "Prefix: '&7[&cCustom&rJoin&7]'", "NoPermission:", "Whisper:", "Join:", "Quit:" }) {
			assertTrue(key, config.contains(key));
		}
		// Counts occurrences as the number of pieces minus one: one enable switch each under
		// Whisper, Join and Quit.
		assertEquals(3, config.split("EnableMessage: true").length - 1);
		assertTrue(play("join Alice").contains("§7[§cCustom§rJoin§7] §cAlice §ris here §e[1/20]"));
	}

	@Test
	public void joinBroadcastsFilledMessageOrLogsWhenOff() throws Exception {
		assertTrue(play("join Alice", "join Bob").contains("[Alice] §7[§cCustom§rJoin§7] §cBob §rhas joined the server! §e[2/20]"));
		edit("Join:\n    EnableMessage: true", "Join:\n    EnableMessage: false");
		String printed = play("join Alice");
		assertTrue(printed.contains("§7[INFO] Alice joined"));
		assertFalse(printed.contains("has joined"));
	}

	@Test
	public void whisperReachesOnlyTheJoinerFifteenTicksLaterUnlessOff() throws Exception {
		// Alice joins at tick 0, so her whisper is due at tick 15, after Bob's join at tick 14.
		// Bob's would be due at tick 29, which this run never reaches.
		String printed = play("join Alice", "tick 14", "join Bob", "tick 1");
		assertTrue(printed.indexOf("[Alice] §7[§cCustom§rJoin§7] §fWelcome §eAlice!") > printed.indexOf("Bob §rhas joined"));
		assertFalse(printed.contains("Welcome §eBob") || printed.contains("[Bob] §7[§cCustom§rJoin§7] §fWelcome"));
		edit("Whisper:\n    EnableMessage: true", "Whisper:\n    EnableMessage: false");
		assertFalse(play("join Alice", "tick 15").contains("Welcome"));
	}

	@Test
	public void quitBroadcastsFilledMessageOrLogsWhenOff() throws Exception {
		// The harness removes Bob only after his quit event, so 1/20 means the plug-in leaves the
		// quitting player out of the count.
		assertTrue(play("join Alice", "join Bob", "quit Bob").contains("[Alice] §7[§cCustom§rJoin§7] §cBob §rhas left the server! §e[1/20]"));
		edit("Quit:\n    EnableMessage: true", "Quit:\n    EnableMessage: false");
		String printed = play("join Alice", "quit Alice");
		assertTrue(printed.contains("§7[INFO] Alice left"));
		assertFalse(printed.contains("has left"));
	}

	@Test
	public void bothCommandsOpenTheMenuForPlayersOnly() throws Exception {
		String printed = play("join Alice", "Alice /cj", "Alice /customjoin", "/cj");
		String menu = "Alice: opened §cCustom§fJoin (27 slots) | 11 BOOK §4Info §c» §fInfos about the plugin! | 15 PAPER §4Reload §c» §fReloades the Config.yml!\n";
		assertTrue(printed.contains(menu + menu + "§7[§cCustom§rJoin§7] §fYou must be a player!"));
	}

	@Test
	public void infoClickClosesTheMenuAndShowsTheInfo() throws Exception {
		String printed = play("join Alice", "Alice /cj", "click Alice 11");
		assertTrue(printed.contains("Alice: closed the inventory\n[Alice] §f§m------------------------------\n[Alice]  §fName: §cCustomJoin"));
	}

	@Test
	public void reloadClickRereadsTheFileForOpsOnly() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// One server stays running, so the file can be edited mid-test and only the reload click
		// can bring the edit in.
		Server server = new Server(folder.getRoot(), new PrintStream(out, true, StandardCharsets.UTF_8));
		server.load("target/classes");
		server.handle("join Alice", "join Bob", "op Alice", "Bob /cj", "click Bob 15", "click Bob 4", "Alice /cj");
		edit("has joined the server!", "is here");
		// Carl joins before Alice's reload and still gets the old text; Dave joins after it and
		// gets the new one.
		server.handle("join Carl", "click Alice 15", "join Dave");
		String printed = out.toString(StandardCharsets.UTF_8);
		assertTrue(printed.contains("[Bob] §7[§cCustom§rJoin§7] §cIm sorry, but you dont have permissions"));
		assertTrue(printed.contains("Carl §rhas joined"));
		assertTrue(printed.contains("Alice: closed the inventory\n[Alice] §7[§cCustom§rJoin§7] §fConfig reloaded!"));
		assertTrue(printed.contains("Dave §ris here"));
		// No "took" means each click on a filled slot was cancelled, because the harness prints
		// that line for any uncancelled click on an item.
		assertFalse(printed.contains("took"));
		// No "error" also means Bob's menu was still open for his slot 4 click, since a click
		// reads the clicker's open inventory.
		assertFalse(printed.contains("error"));
	}
}
