/*
 * Checks the rules beneath the board tests with small hand-laid boards: how a group spreads, how
 * stars fall and columns close, and the end-of-round bonus against a level's target.
 */
package com.tordalor.starsPup;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Device;

/** The rules that the board's jobs rest on: groups, falling, column closing, bonus and targets. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private final Device device = Device.start();

	@Test
	public void aGroupFollowsSameColouredNeighboursAroundCornersButNeverDiagonally() {
		// The tapped B joins five stars through edge neighbours, scoring 125, while the B at
		// column 2, row 0 touches the group only diagonally and stays.
		Boards.continueWith(device, 1, 0, "GBB", "BBG", "BRBYY");
		Boards.tapStar(device, 0, 0);
		device.run(1);
		assertEquals(125, Boards.score());
		assertEquals(Boards.rows("..G", "GRBYY"), Device.board());
	}

	@Test
	public void starsFallIntoEveryGapAndEachEmptyColumnClosesToTheLeft() {
		Boards.continueWith(device, 1, 0, "GBYBG", "RBBBRYY");
		Boards.tapStar(device, 1, 0);
		device.run(1);
		assertEquals(Boards.rows("G.G", "RYRYY"), Device.board());
	}

	@Test
	public void nineStarsLeftEarnThreeHundredEightyAndReachingTheTargetExactlyPasses() {
		// After the pair's 20, nine stars remain and the bonus is 380, which brings 2100 to
		// exactly 2500 and still passes to level 3.
		Boards.continueWith(device, 2, 2100, "..R", "BBGRGRGRGR");
		Boards.tapStar(device, 0, 0);
		device.run(5.5f);
		assertEquals(3, StarPup.setting.getSaveLevel());
		assertEquals(2500, StarPup.setting.getLastScore());
	}
}
