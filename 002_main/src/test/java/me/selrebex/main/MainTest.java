package me.selrebex.main;

import static org.junit.Assert.assertTrue;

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
	public void specTeleportsOpsInSpectatorModeAndExplainsRefusals() throws Exception {
		String printed = play("join Alice", "join Bob", "op Alice", "Alice /spec bob", "Alice /spec Carl", "Alice /spec", "Alice /spec Bob Carl", "Bob /spec Alice");
		assertTrue(printed.contains("Alice: game mode SPECTATOR\nAlice: teleported to Bob\n[Alice] §c[§aEasySpec§c] §rSuccessfully teleported to §cBob §rin Spec-Mode!\n[Alice] §c[§aEasySpec§c] §rTo exit the Spec-Mode enter: §c/specleave\n"));
		assertTrue(printed.contains("[Alice] §c[§aEasySpec§c] §cThis player is not online!"));
		// With no argument and with two arguments the usage line prints once each. The "[Bob]"
		// right after shows that nothing else came between.
		assertTrue(printed.contains("[Alice] §c[§aEasySpec§c] §rUsage: §c/spec <Player>\n[Alice] §c[§aEasySpec§c] §rUsage: §c/spec <Player>\n[Bob]"));
		assertTrue(printed.contains("[Bob] §c[§aEasySpec§c] §cI'm sorry but you don't have permissions"));
	}

	@Test
	public void specleaveSwitchesOpsToAdventureOnly() throws Exception {
		String printed = play("join Alice", "join Bob", "op Alice", "Alice /specleave", "Bob /specleave");
		assertTrue(printed.contains("Alice: game mode ADVENTURE\n[Alice] §c[§aEasySpec§c] §rYou §cleft §rthe Spec-Mode\n"));
		assertTrue(printed.contains("[Bob] §c[§aEasySpec§c] §cI'm sorry but you don't have permissions"));
	}

	@Test
	public void consoleIsRefused() throws Exception {
		String printed = play("join Alice", "/spec Alice", "op Alice", "Alice /specleave");
		assertTrue(printed.contains("\n§c[§aEasySpec§c] §cYou must be a player!\n"));
		assertTrue(printed.contains("Alice: game mode ADVENTURE"));
	}
}
