/*
 * Wraps the "setting" preferences store with typed getters and setters, and each setter flushes at
 * once so the value is written to storage. The constructor seeds defaults on first launch and
 * copies the stored sound choice into StarPup.player, so the player must exist before this object
 * is made.
 */
package com.tordalor.starsPup;

import com.badlogic.gdx.Preferences;

public class GameSetting {

	private String preferencesName;
	private Preferences preferences;

	public static GameSetting create() {
		return new GameSetting();
	}

	private GameSetting() {
		preferencesName = "setting";
		preferences = StarPup.app.getPreferences(preferencesName);
		// Seeds 20 diamonds and sound on; this runs only on the first launch because isFirstRun
		// records the launch as it checks.
		if (isFirstRun()) {
			setDiamondAmount(20L);
			setPlayerEnabled(true);
		}
		// A missing key reads as false, but first-run seeding stores true, so sound starts
		// enabled.
		if (isPlayerEnabled()) {
			StarPup.player.setEnabled(true);
		} else {
			StarPup.player.setEnabled(false);
		}
	}

	/**
	 * Has a side effect: it reads the flag (false if never written) and then stores true, so it
	 * returns true only on the first call ever and false on every later call.
	 */
	public boolean isFirstRun() {
		boolean hasRun = preferences.getBoolean("FirstRun");
		preferences.putBoolean("FirstRun", true);
		preferences.flush();
		return !hasRun;
	}

	public void setPlayerEnabled(boolean enabled) {
		preferences.putBoolean("PlayerEnabled", enabled);
		preferences.flush();
	}

	public boolean isPlayerEnabled() {
		return preferences.getBoolean("PlayerEnabled");
	}

	public void saveBestScore(long score) {
		preferences.putLong("BestScore", score);
		preferences.flush();
	}

	public long getBestScore() {
		return preferences.getLong("BestScore");
	}

	public void saveLastScore(long score) {
		preferences.putLong("LastScore", score);
		preferences.flush();
	}

	public long getLastScore() {
		return preferences.getLong("LastScore");
	}

	public void setDiamondAmount(long amount) {
		preferences.putLong("DiamondAmount", amount);
		preferences.flush();
	}

	public void fadePresent() {
		preferences.putBoolean("fadePresent", true);
		preferences.flush();
	}

	/**
	 * Inverted: the present shows until fadePresent has stored its flag once.
	 */
	public boolean showPresent() {
		return !preferences.getBoolean("fadePresent");
	}

	public long getDiamondAmount() {
		return preferences.getLong("DiamondAmount");
	}

	public int getSaveLevel() {
		return preferences.getInteger("Level");
	}

	public void saveLevel(int level) {
		preferences.putInteger("Level", level);
		preferences.flush();
	}

	public void saveScore(long score) {
		preferences.putLong("Score", score);
		preferences.flush();
	}

	public long getSaveScore() {
		return preferences.getLong("Score");
	}

	public void saveStarGrid(String data) {
		preferences.putString("StarGrid", data);
		preferences.flush();
	}

	public String getSaveStarGrid() {
		return preferences.getString("StarGrid");
	}

	public boolean starGridAlive() {
		return preferences.getBoolean("StarGridAlive");
	}

	public void setStarGridAlive(boolean alive) {
		preferences.putBoolean("StarGridAlive", alive);
		preferences.flush();
	}
}
