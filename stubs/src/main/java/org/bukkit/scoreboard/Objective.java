// Stand-in for the Bukkit API, for running these plug-ins without a Minecraft server.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

	private final Map<String, Score> scores = new LinkedHashMap<>();
	private String displayName = "";
	DisplaySlot displaySlot;

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setDisplaySlot(DisplaySlot displaySlot) {
		this.displaySlot = displaySlot;
	}

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, Score::new);
	}

	/** The title, then each entry that has a score, highest first. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(displayName);
		scores.values().stream().filter(s -> s.score != null).sorted((a, b) -> b.score - a.score)
				.forEach(s -> text.append(" | ").append(s.score).append(" ").append(s.entry));
		return text.toString();
	}
}
