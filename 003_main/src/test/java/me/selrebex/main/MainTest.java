package me.selrebex.main;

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
	public void specTeleportsOpsInSpectatorModeAndExplainsRefusals() throws Exception {
		String printed = play("join Alice", "join Bob", "op Alice", "Alice /spec bob", "Alice /spec Carl", "Alice /spec", "Alice /spec Bob Carl", "Bob /spec Alice");
		assertTrue(printed.contains("Alice: game mode SPECTATOR\nAlice: teleported to Bob\n[Alice] §a[§6EasySpec§a] §rSucessfully teleported in Spec-Mode!\n[Alice] §a[§6EasySpec§a] §rTo left the Spec-Mode"));
		assertTrue(printed.contains("[Alice] §a[§6EasySpec§a] §cThis player is not online!"));
		assertTrue(printed.contains("[Alice] §a[§6EasySpec§a] §rUsage: §c/spec <Player>\n[Alice] §a[§6EasySpec§a] §rUsage: §c/spec <Player>\n"));
		assertTrue(printed.contains("[Bob] §a[§6EasySpec§a] §cYou do not have permissions"));
	}

	@Test
	public void specleaveSwitchesOpsToAdventureOnly() throws Exception {
		String printed = play("join Alice", "join Bob", "op Alice", "Alice /specleave", "Bob /specleave");
		assertTrue(printed.contains("Alice: game mode ADVENTURE\n[Alice] §a[§6EasySpec§a] §rYou §cleft §rthe Spec-Mode!\n"));
		assertTrue(printed.contains("[Bob] §a[§6EasySpec§a] §cYou do not have permissions"));
	}

	@Test
	public void messagesComeFromTheConfigFile() throws Exception {
		// The first start writes the config. Each of the six message keys sits two spaces in,
		// under a parent key, and begins with the prefix.
		play();
		Path config = folder.getRoot().toPath().resolve("plugins/EasySpec/config.yml");
		String text = Files.readString(config);
		for (String key : new String[] { "usage", "howtospecleave", "nopermission", "succesfullyteleported", "playernotonline", "specmodeleft" }) {
			assertTrue(key, text.contains("  " + key + ": '&a[&6EasySpec&a]"));
		}
		Files.writeString(config, text.replace("&rYou &cleft &rthe Spec-Mode!", "&rBack to normal"));
		// The changed message shows on the next start, so enabling keeps an edited file.
		assertTrue(play("join Alice", "op Alice", "Alice /specleave").contains("[Alice] §a[§6EasySpec§a] §rBack to normal"));
	}

	@Test
	public void bothInfoCommandsShowTheInfoScreen() throws Exception {
		// Alice is no op here, so the info screen needs no permission; two identical screens show
		// that /easyspec acts as /es.
		String printed = play("join Alice", "Alice /es", "Alice /easyspec");
		String info = "[Alice] §a-------§6EasySpec§a-------\n[Alice] §r Author: §cExampleAuthor\n[Alice] §r Version: §c2.0.1\n[Alice] §r All messages can be\n[Alice] §r edited in §cConfig.yml\n[Alice] §a-------§6EasySpec§a-------\n";
		assertTrue(printed.contains(info + info));
	}

	@Test
	public void consoleIsRefused() throws Exception {
		String printed = play("join Alice", "/es", "Alice /es");
		assertTrue(printed.contains("\n§a[§6EasySpec§a] §cYou must be a player!\n"));
		assertTrue(printed.contains("[Alice] §r Version: §c2.0.1"));
	}
}
