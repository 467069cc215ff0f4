/*
 * Plays the real game through stubs.Device, tapping stage points and letting wall-clock time pass,
 * then checks the board, score, level, diamonds and dialogs. Most tests lay a board with
 * Boards.continueWith, which saves a grid, level and score and taps Continue, then tap stars by
 * grid cell with Boards.tapStar. Because device.run waits in real seconds, each wait must outlast
 * the animation it covers. Diamond counts start from the fresh-install 20, so costs show as 18 or
 * 15.
 */
package com.tordalor.starsPup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.tordalor.starsPup.wages.Menu;
import com.tordalor.starsPup.wages.PopStar;
import com.tordalor.starsPup.wages.PopStarProp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubs.Device;

/** The board's jobs, played from the menu with taps. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {

	private final Device device = Device.start();

	@Test
	public void soundButtonSilencesTheGameAndTheChoiceIsKeptAcrossLaunches() {
		// In these tests, stage point (62, 212) is the menu's sound toggle; one tap turns off both
		// the player and the background music.
		device.tap(62, 212);
		assertFalse(StarPup.player.isEnabled());
		assertFalse(StarPup.assets.music_bgm.isPlaying());
		// A second launch in the same test keeps the saved settings, so the silence must survive
		// it and the toggle must come back unchecked.
		Device next = Device.start();
		assertFalse(StarPup.player.isEnabled());
		assertFalse(StarPup.assets.music_bgm.isPlaying());
		Button sound = (Button) Menu.screen.getStage().hit(62, 212, true);
		assertFalse(sound.isChecked());
		next.tap(62, 212);
		assertTrue(StarPup.setting.isPlayerEnabled());
		assertTrue(StarPup.assets.music_bgm.isPlaying());
		assertTrue(sound.isChecked());
	}

	@Test
	public void newGameDropsAHundredStarsAtLevelOneAndSavesItWhenTheyLand() {
		// A stale last score of 500 must be reset to 0 by a new game.
		StarPup.setting.saveLastScore(500);
		device.tap(240, 435);
		// After one second the stars are still falling, so neither the board nor the saved level
		// has changed yet.
		device.run(1);
		assertEquals(0, Boards.stars());
		assertEquals(0, StarPup.setting.getSaveLevel());
		device.run(2);
		assertEquals(100, Boards.stars());
		assertEquals(1, StarPup.setting.getSaveLevel());
		assertEquals(0, StarPup.setting.getLastScore());
	}

	@Test
	public void continueWithoutALiveBoardStartsAfreshFromLevelZeroOrPlaysTheNextRound() {
		// With no saved board, Continue at (240, 335) starts level 1 just as a new game does.
		device.tap(240, 335);
		device.run(3);
		assertEquals(1, StarPup.setting.getSaveLevel());
		assertEquals(100, Boards.stars());
		// Pause, then return to the menu, to set up the second case.
		device.tap(56, 614);
		device.tap(147, 247);
		// A dead saved board at level 2 makes Continue move on to level 3, keeping 2600 as its
		// starting score.
		StarPup.setting.setStarGridAlive(false);
		StarPup.setting.saveLevel(2);
		StarPup.setting.saveScore(2600);
		device.tap(240, 335);
		device.run(3);
		assertEquals(3, StarPup.setting.getSaveLevel());
		assertEquals(2600, StarPup.setting.getLastScore());
		assertEquals(100, Boards.stars());
	}

	@Test
	public void poppingAPairScoresTwentyDropsTheStarsAboveAndClosesTheEmptyColumn() {
		// A bottom row of BBYGG with a lone Y above column 0; tapping the single Y at column 2
		// must leave the board unchanged.
		Boards.continueWith(device, 1, 0, "Y", "BBYGG");
		Boards.tapStar(device, 2, 0);
		assertEquals(Boards.rows("Y", "BBYGG"), Device.board());
		// Popping the B pair drops the Y to column 0's floor and empties column 1, which closes so
		// that Y, Y, G and G sit side by side.
		Boards.tapStar(device, 0, 0);
		device.run(0.8f);
		assertEquals(20, Boards.score());
		assertEquals(Boards.rows("YYGG"), Device.board());
	}

	@Test
	public void aBigGroupPassingTheTargetShowsTheBannerAndBadgeAndTapsWaitForItsAnimation() {
		// Starting from 990, popping the five B stars adds 125 to reach 1115, which passes level
		// 1's target and raises the Prompt and LevelClear actors.
		Boards.continueWith(device, 1, 990, "RR", "BBBBBGY");
		Boards.tapStar(device, 0, 0);
		// This tap on the R pair comes while the pop animates and must be ignored, so both R stars
		// survive into the final board.
		Boards.tapStar(device, 0, 1);
		device.run(0.3f);
		assertTrue(Boards.shows("Prompt"));
		assertTrue(Boards.shows("LevelClear"));
		device.run(0.8f);
		assertEquals(1115, Boards.score());
		assertEquals(Boards.rows("RRGY"), Device.board());
	}

	@Test
	public void aClearedRoundEarnsTheBonusAndGoesOnToTheNextLevel() {
		// A lone pair: popping it scores 20 and emptying the board brings the last score to 2020,
		// after which level 2 starts with a full board.
		Boards.continueWith(device, 1, 0, "BB");
		Boards.tapStar(device, 0, 0);
		device.run(5.2f);
		assertEquals(2, StarPup.setting.getSaveLevel());
		assertEquals(2020, StarPup.setting.getLastScore());
		assertEquals(100, Boards.stars());
	}

	@Test
	public void keepingAfterGameOverSpendsFiveAndReplaysTheLevelFromItsStartingScore() {
		// 2600 is level 3's starting score, which keeping must restore; the lost round itself ends
		// at 1700.
		StarPup.setting.saveLastScore(2600);
		Boards.loseLevelThree(device);
		assertNotNull(PopStar.over.getParent());
		// (240, 198) is game over's keep button, which spends 5 of the 20 diamonds.
		device.tap(240, 198);
		assertNull(PopStar.over.getParent());
		assertEquals(15, StarPup.setting.getDiamondAmount());
		device.run(3);
		assertEquals(3, StarPup.setting.getSaveLevel());
		assertEquals(2600, Boards.score());
		assertEquals(100, Boards.stars());
	}

	@Test
	public void theGameOverCountdownSpendsFiveByItselfAndLevelOneStartsOver() {
		// After the B pair goes, the columns close into alternating colours with no pair left, so
		// the round ends short of its target.
		Boards.continueWith(device, 1, 0, "..RGRG", "BBGRGRGRGR");
		Boards.tapStar(device, 0, 0);
		device.run(3);
		assertNotNull(PopStar.over.getParent());
		// The dialog is still up at ten seconds and gone by twelve, when the countdown spends the
		// 5 diamonds itself.
		device.run(7);
		assertNotNull(PopStar.over.getParent());
		device.run(2);
		assertNull(PopStar.over.getParent());
		assertEquals(15, StarPup.setting.getDiamondAmount());
		device.run(3);
		assertEquals(1, StarPup.setting.getSaveLevel());
		assertEquals(0, Boards.score());
	}

	@Test
	public void keepingShortOfDiamondsOpensTheGiftAndCloseGoesBackToTheMenu() {
		// Four diamonds is one short of the keep price, so the keep tap opens the gift over game
		// over and spends nothing.
		StarPup.setting.setDiamondAmount(4);
		Boards.loseLevelThree(device);
		device.tap(240, 198);
		assertNotNull(PopStar.youhun.getParent());
		assertNotNull(PopStar.over.getParent());
		assertEquals(4, StarPup.setting.getDiamondAmount());
		device.tap(384, 574);
		device.tap(429, 494);
		assertTrue(StarPup.screen.getScreen() instanceof Menu);
	}

	@Test
	public void theBombArmsAndDisarmsThenClearsTheThreeByThreeForTwoDiamonds() {
		Boards.continueWith(device, 1, 0, "GGGGG", "RRRRR", "YYYYY");
		// (315, 614) is the bomb: a second tap disarms it back to prop type 0, and a third arms it
		// again.
		device.tap(315, 614);
		device.tap(315, 614);
		assertEquals(0, PopStar.prop.getPropType());
		device.tap(315, 614);
		// Bombing column 1, row 1 clears the 3x3 block in columns 0 to 2, and columns 3 and 4
		// close leftward; bombed stars score nothing.
		Boards.tapStar(device, 1, 1);
		device.run(0.8f);
		assertEquals(Boards.rows("GG", "RR", "YY"), Device.board());
		assertEquals(18, StarPup.setting.getDiamondAmount());
		assertEquals(0, Boards.score());
	}

	@Test
	public void paintRecoloursTheChosenStarForTwoDiamondsAndBackCancelsForFree() {
		Boards.continueWith(device, 1, 0, "BBR");
		// (378, 614) arms paint, and picking the R star opens the colour panel, whose (418, 140)
		// button closes it at no charge.
		device.tap(378, 614);
		Boards.tapStar(device, 2, 0);
		assertTrue(Boards.shows("PaintStarColorPanel"));
		device.tap(418, 140);
		assertFalse(Boards.shows("PaintStarColorPanel"));
		assertEquals(20, StarPup.setting.getDiamondAmount());
		device.tap(378, 614);
		Boards.tapStar(device, 2, 0);
		// (58, 140) picks blue, which turns the R into B for 2 diamonds and disarms the prop.
		device.tap(58, 140);
		assertEquals(Boards.rows("BBB"), Device.board());
		assertEquals(18, StarPup.setting.getDiamondAmount());
		assertEquals(0, PopStar.prop.getPropType());
	}

	@Test
	public void rainbowRecoloursEveryStarForTwoDiamondsAndEndsTheRoundWithNoPairLeft() {
		Boards.continueWith(device, 1, 0, "BB");
		// Seeding libGDX's shared random makes the rainbow's colours repeatable; with this seed
		// the pair becomes Y and B, leaving no move.
		MathUtils.random.setSeed(2);
		device.tap(441, 614);
		assertEquals(Boards.rows("YB"), Device.board());
		assertEquals(18, StarPup.setting.getDiamondAmount());
		assertFalse(PopStar.starWorld.starsAlive());
	}

	@Test
	public void rainbowTappedWhileRowsPopArmsTheRainbowAndNotThePaint() {
		Boards.continueWith(device, 1, 0, "YYYYYYYYYY", "BBBBBBBBBB", "BBBBBBBBBB");
		// Popping the bottom B row starts a long animation; the rainbow tapped during it is armed
		// without charge, and a later star tap must not open the paint panel.
		Boards.tapStar(device, 0, 0);
		device.tap(441, 614);
		device.run(2.5f);
		Boards.tapStar(device, 0, 0);
		assertFalse(Boards.shows("PaintStarColorPanel"));
		assertEquals(PopStarProp.prop_rainbow, PopStar.prop.getPropType());
		assertEquals(20, StarPup.setting.getDiamondAmount());
	}

	@Test
	public void aNewGameLeftForTheMenuAndStartedAgainTakesNoPropUntilItsStarsLand() {
		// A game left for the menu and started again must take no rainbow before its new stars
		// land, so neither diamonds nor score change.
		device.tap(240, 435);
		device.run(3);
		device.tap(56, 614);
		device.tap(147, 247);
		device.tap(240, 435);
		device.tap(441, 614);
		device.run(0.5f);
		assertEquals(20, StarPup.setting.getDiamondAmount());
		assertEquals(0, Boards.score());
	}

	@Test
	public void pauseFreezesTheBoardAndItsButtonsOrTheBackKeyResume() {
		Boards.continueWith(device, 1, 0, "YYYYYYYYYY", "BBBBBBBBBB");
		// Pausing while the B row pops must freeze it mid-animation, so a second later the board
		// is unchanged and still shows B.
		Boards.tapStar(device, 0, 0);
		device.tap(56, 614);
		assertNotNull(PopStar.pause.getParent());
		assertFalse(StarPup.assets.music_bgm.isPlaying());
		assertTrue(ShadowLog.getLogsForTag("AdService").toString().contains("pause ad"));
		String frozen = Device.board();
		device.run(1);
		assertEquals(frozen, Device.board());
		assertTrue(frozen.contains("B"));
		// The pause dialog's three resume buttons; after each one, back reopens pause.
		float[][] resumes = {{333, 247}, {240, 370}, {344, 514}};
		for (float[] button : resumes) {
			device.tap(button[0], button[1]);
			assertNull(PopStar.pause.getParent());
			assertTrue(StarPup.assets.music_bgm.isPlaying());
			device.back();
			assertNotNull(PopStar.pause.getParent());
		}
		// Back while paused resumes too, after which the B row's pop finishes and only the Y row
		// remains.
		device.back();
		assertNull(PopStar.pause.getParent());
		device.run(1.5f);
		assertEquals(Boards.rows("YYYYYYYYYY"), Device.board());
	}

	@Test
	public void backToTheMenuFromPauseSavesTheScoreAndTheBoard() {
		Boards.continueWith(device, 2, 2600, "R", "YYBB");
		// The YY pair adds 20 to reach 2620, and the R falls into column 0 beside the closed-up B
		// pair.
		Boards.tapStar(device, 0, 0);
		device.run(0.8f);
		device.tap(56, 614);
		device.tap(147, 247);
		assertTrue(StarPup.screen.getScreen() instanceof Menu);
		assertEquals(2620, StarPup.setting.getSaveScore());
		assertTrue(StarPup.setting.starGridAlive());
		device.tap(240, 335);
		device.run(0.8f);
		assertEquals(Boards.rows("RBB"), Device.board());
		assertEquals(2620, Boards.score());
	}

	@Test
	public void theLargestGroupPulsesTwoSecondsAfterTheLastTap() {
		Boards.continueWith(device, 1, 0, "BBB", "GGYR");
		// Tapping the lone Y pops nothing but restarts the hint's two-second wait, after which the
		// three B stars of row 1 pulse and the G pair does not.
		Boards.tapStar(device, 2, 0);
		device.run(1.2f);
		assertFalse(Boards.star(0, 1).hasActions());
		device.run(1.4f);
		for (Actor star : new Actor[] {Boards.star(0, 1), Boards.star(1, 1), Boards.star(2, 1)}) {
			assertTrue(star.hasActions());
		}
		assertFalse(Boards.star(0, 0).hasActions());
	}

	@Test
	public void theActivitysPauseSavesTheBoardWhichContinueBringsBackOnTheNextLaunch() {
		// A new game's board must survive an activity pause and a fresh launch, then come back
		// through Continue at level 1.
		device.tap(240, 435);
		device.run(3);
		String board = Device.board();
		device.pause();
		assertFalse(StarPup.assets.music_bgm.isPlaying());
		device.resume();
		assertTrue(StarPup.assets.music_bgm.isPlaying());
		Device next = Device.start();
		next.tap(240, 335);
		next.run(0.8f);
		assertEquals(board, Device.board());
		assertEquals(1, StarPup.setting.getSaveLevel());
	}
}
