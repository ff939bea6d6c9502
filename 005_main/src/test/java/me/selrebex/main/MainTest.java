/*
 * Checks the German EasyDay messages: an op sets day (time 0), night (13000) and clear weather,
 * and a non-op is refused.
 */
package me.selrebex.main;

import static org.junit.Assert.assertTrue;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void opSetsDayNightAndSunOthersAreRefused() throws Exception {
		// Tick 100 moves the world clock off its starting 0 before /day sets it.
		String printed = Server.play(folder.getRoot(), "target/classes", "join Alice", "join Bob", "op Alice", "tick 100", "Alice /day", "Alice /night", "rain", "Alice /sun", "Bob /day");
		assertTrue(printed.contains("world: time 0\n[Alice] §a[§eEasyDay§a] §rZeit auf §c0§r gesetzt!"));
		assertTrue(printed.contains("world: time 13000\n"));
		assertTrue(printed.contains("world: thunder false\nworld: storm false\n[Alice] §a[§eEasyDay§a] §rWechsle zu §csonnigem §rWetter!"));
		assertTrue(printed.contains("[Bob] §a[§eEasyDay§a] §rDu hast §ckeine §rRechte"));
	}
}
