// Stand-in for the Bukkit API, for running these plug-ins without a Minecraft server.
package org.bukkit.scoreboard;

public class Score {

	final String entry;
	Integer score;

	Score(String entry) {
		this.entry = entry;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
