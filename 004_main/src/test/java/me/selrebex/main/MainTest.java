package me.selrebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

	@Test
	public void dayAndNightAreRefusedWhileTheirOwnOrTheOtherTimeStands() throws Exception {
		// The world clock starts at 0, so tick 100 lets the first /day through. A second /day at
		// time 0 is refused, and /night at 0 is refused too. Tick 5 moves the clock to 5, so
		// /night sets 21000, and then /day at 21000 is refused. The exact match from the first
		// world line on means nothing else printed, stop included.
		String printed = play("join Alice", "op Alice", "tick 100", "Alice /day", "Alice /day", "Alice /night", "tick 5", "Alice /night", "Alice /day");
		assertEquals("world: time 0\n[Alice] Set the time to 0\n"
				+ "[Alice] In your world is already the time the plugin would set. Please wait a moment (anti-spam)\n"
				+ "[Alice] You're not allowed to use the command while there's the time set to 0 ticks in your world (anti-spam)\n"
				+ "world: time 21000\n[Alice] Set the time to 21000\n"
				+ "[Alice] You're not allowed to use the command while there's the time set to 21000 ticks in your world (anti-spam)\n",
				printed.substring(printed.indexOf("world:")));
	}

	@Test
	public void configIsCopiedOnceAndASwitchSetFalseStopsItsRefusal() throws Exception {
		play();
		Path config = folder.getRoot().toPath().resolve("plugins/EasyDay/config.yml");
		assertTrue(Files.readString(config).contains("  Anti-Spam_DayNight: true\n  Anti-Spam_Switch: true\n  Anti-Spam_Sun: true"));
		// With the day/night switch off, a second /day at time 0 goes through; afterwards the file
		// still holds the edit.
		Files.writeString(config, Files.readString(config).replace("Anti-Spam_DayNight: true", "Anti-Spam_DayNight: false"));
		assertFalse(play("join Alice", "op Alice", "Alice /day", "Alice /day").contains("anti-spam"));
		assertTrue(Files.readString(config).contains("Anti-Spam_DayNight: false"));
	}

	@Test
	public void sunIsRefusedInClearWeatherAndClearsRain() throws Exception {
		String printed = play("join Alice", "op Alice", "Alice /sun", "rain", "Alice /sun");
		assertTrue(printed.contains("[Alice] It's not thundering or raining in your world (anti-spam)\nworld: thunder false\nworld: storm false\n[Alice] Changing to clear weather"));
	}

	@Test
	public void othersGetNoPermissionAndTheConsoleIsRefused() throws Exception {
		String printed = play("join Bob", "Bob /day", "Bob /night", "Bob /sun", "/day");
		// Bob is no op, so each of his three commands is refused. The console's /day is refused as
		// the last printed line, and no world change happens.
		assertEquals(3, printed.split("\\[Bob\\] §cI'm sorry, but you do not have permission").length - 1);
		assertTrue(printed.endsWith("This command can only be used by players\n"));
		assertFalse(printed.contains("world:"));
	}
}
