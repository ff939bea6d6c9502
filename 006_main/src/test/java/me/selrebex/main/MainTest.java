package me.selrebex.main;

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

	private Path config() {
		return folder.getRoot().toPath().resolve("plugins/AdvancedScoreboard/config.yml");
	}

	@Test
	public void enableWritesEveryKeyAndKeepsEdits() throws Exception {
		Server.play(folder.getRoot(), "target/classes");
		String text = Files.readString(config());
		for (String key : new String[] { "Prefix_Front", "Prefix_Back", "No_Permissions", "DisplayName", "Score1", "Score15", "Score15_Text" }) {
			assertTrue(key, text.contains("  " + key + ":"));
		}
		Files.writeString(config(), text.replace("Score15: false", "Score15: true"));
		assertTrue(Server.play(folder.getRoot(), "target/classes", "join Alice").contains("Alice: sidebar §6§lScoreboard | 15 §7Line 15 | 4"));
		assertTrue(Files.readString(config()).contains("Score15: true"));
	}

	@Test
	public void joinShowsTheEnabledLinesHighestFirst() throws Exception {
		assertTrue(Server.play(folder.getRoot(), "target/classes", "join Alice").contains("Alice: sidebar §6§lScoreboard | 4 §7Line 4 | 3 §7Line 3 | 2 §7Line 2 | 1 §7Line 1\n"));
	}

	@Test
	public void reloadRebuildsEverySidebarFromTheFileForOpsAndTheConsole() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// One server stays running, so the file edit takes effect only through the reload command.
		Server server = new Server(folder.getRoot(), new PrintStream(out, true, StandardCharsets.UTF_8));
		server.load("target/classes");
		server.handle("join Alice", "join Bob", "op Alice", "Bob /as");
		Files.writeString(config(), Files.readString(config()).replace("Score9: false", "Score9: true").replace("Line 2", "Second"));
		server.handle("Alice /as", "Alice /advancedscoreboard", "/as");
		String printed = out.toString(StandardCharsets.UTF_8);
		assertTrue(printed.contains("[Bob] §7[§cAdvancedScoreboard§7]§7 §cYou do not have permission to perform this command!"));
		String sidebar = "sidebar §6§lScoreboard | 9 §7Line 9 | 4 §7Line 4 | 3 §7Line 3 | 2 §7Second | 1 §7Line 1\n";
		String reload = "[Alice] §7[§cAdvancedScoreboard§7]§7 §7Config reloaded!\nAlice: " + sidebar + "Bob: " + sidebar
				+ "[Alice] §7[§cAdvancedScoreboard§7]§7 §7Scoreboard reloaded!\n[Alice] §7[§cAdvancedScoreboard§7]§7 English: To reload the prefix, please reload the whole server!\n"
				+ "[Alice] §7[§cAdvancedScoreboard§7]§7 §7German: Um den Prefix zu reloaden, bitte reloade den ganzen server!\n";
		assertTrue(printed.contains(reload + reload + "§7[§cAdvancedScoreboard§7]§7 §7Config reloaded!\nAlice: " + sidebar));
	}
}
