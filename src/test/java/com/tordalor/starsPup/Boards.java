package com.tordalor.starsPup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.tordalor.starsPup.wages.PopStar;
import com.tordalor.starsPup.wages.PopStarStar;

import stubs.Device;

/**
 * Lays a saved board, level and score, and continues it from the menu as a player would. Rows are
 * given top first and fill the board from the bottom: B blue, G green, P purple, R red, Y yellow,
 * . empty.
 */
final class Boards {

	static void continueWith(Device device, int level, long score, String... rows) {
		String board = rows(rows);
		char[] data = new char[100];
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 10; y++) {
				char star = board.charAt((9 - y) * 11 + x);
				data[x * 10 + y] = star == '.' ? '9' : (char) ('0' + "BGPRY".indexOf(star));
			}
		}
		StarPup.setting.saveStarGrid(new String(data));
		StarPup.setting.setStarGridAlive(true);
		StarPup.setting.saveLevel(level);
		StarPup.setting.saveScore(score);
		device.tap(240, 335);
		device.run(0.6f);
	}

	/** Plays level 3 from no score to a round end 1700 points short of its target of 4500. */
	static void loseLevelThree(Device device) {
		continueWith(device, 3, 0, "BGR", "BYP");
		tapStar(device, 0, 0);
		device.run(3);
	}

	/** The board's live score, as PopStar.pause stores it. */
	static long score() {
		PopStar.score.saveData();
		return StarPup.setting.getSaveScore();
	}

	static void tapStar(Device device, int column, int row) {
		device.tap(24 + 48 * column, 24 + 48 * row);
	}

	/** The board as Device.board() shows it, from rows given as continueWith takes them. */
	static String rows(String... rows) {
		StringBuilder board = new StringBuilder();
		for (int row = rows.length - 10; row < rows.length; row++) {
			board.append(String.format("%-10s", row < 0 ? "" : rows[row]).replace(' ', '.')).append('\n');
		}
		return board.toString();
	}

	static int stars() {
		return 100 - Device.board().replaceAll("[^.]", "").length();
	}

	static PopStarStar star(int column, int row) {
		for (Actor actor : PopStar.starWorld.getChildren()) {
			if (actor instanceof PopStarStar && actor.isVisible() && ((PopStarStar) actor).getGridX() == column
					&& ((PopStarStar) actor).getGridY() == row) {
				return (PopStarStar) actor;
			}
		}
		return null;
	}

	/** Whether an actor of the given class is on the screen's stage, as the board's banners are. */
	static boolean shows(String className) {
		for (Actor actor : PopStar.prop.getStage().getActors()) {
			if (actor.getClass().getSimpleName().equals(className)) {
				return true;
			}
		}
		return false;
	}
}
