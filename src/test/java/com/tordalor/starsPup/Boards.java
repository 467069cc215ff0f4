package com.tordalor.starsPup;

import com.tordalor.starsPup.wages.PopStar;

import stubs.Device;

/**
 * Lays a saved board, level and score, and continues it from the menu as a player would. Rows are
 * given top first and fill the board from the bottom: B blue, G green, P purple, R red, Y yellow,
 * . empty.
 */
final class Boards {

	static void continueWith(Device device, int level, long score, String... rows) {
		char[] data = new char[100];
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 10; y++) {
				char star = y < rows.length ? rows[rows.length - 1 - y].charAt(x) : '.';
				data[x * 10 + y] = star == '.' ? '9' : (char) ('0' + "BGPRY".indexOf(star));
			}
		}
		StarPup.setting.saveStarGrid(new String(data));
		StarPup.setting.setStarGridAlive(true);
		StarPup.setting.saveLevel(level);
		StarPup.setting.saveScore(score);
		device.tap(240, 335);
		device.run(0.5f);
	}

	/** The board's live score, as PopStar.pause stores it. */
	static long score() {
		PopStar.score.saveData();
		return StarPup.setting.getSaveScore();
	}

	static void tapStar(Device device, int column, int row) {
		device.tap(24 + 48 * column, 24 + 48 * row);
	}
}
