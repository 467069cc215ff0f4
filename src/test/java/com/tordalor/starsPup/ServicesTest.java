/*
 * Checks that menu and board taps reach the launcher's billing, ads, games and code-field
 * services, and what each answer does to diamonds, dialogs and icons. Billing answers unpaid after
 * each Device.start until a test calls BillingService.setPaid(true). Outcomes are read from
 * settings, stage hits, Robolectric's log, toast and dialog shadows, and the code field's view.
 */
package com.tordalor.starsPup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tordalor.starsPup.wages.Menu;
import com.tordalor.starsPup.wages.MenuShop;
import com.tordalor.starsPup.wages.PopStar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.BillingService;
import stubs.Device;

/** The menu's and the board's calls on the launcher's services. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	private final Device device = Device.start();

	@Test
	public void shopItemCreditsTwelveOnlyWhenPaidAndTheShopShowsThem() throws Exception {
		// (240, 235) opens the shop and (247, 226) buys its item, which credits nothing while
		// billing answers unpaid.
		device.tap(240, 235);
		device.tap(247, 226);
		assertEquals(20, StarPup.setting.getDiamondAmount());
		BillingService.setPaid(true);
		device.tap(247, 226);
		assertEquals(32, StarPup.setting.getDiamondAmount());
		// The shop's shown count is a private field, so it is read by reflection to check that it
		// reached 32.
		java.lang.reflect.Field shown = MenuShop.class.getDeclaredField("diamondAmount");
		shown.setAccessible(true);
		assertEquals(32L, shown.get(Menu.shop));
		device.tap(394, 684);
		assertNull(Menu.shop.getParent());
	}

	@Test
	public void menuGiftPaidCreditsTwentyAndTheGiftIconGoesForGood() {
		// (422, 487) is the menu's gift icon, and (354, 594) closes the gift unpaid.
		device.tap(422, 487);
		assertNotNull(Menu.present.getParent());
		device.tap(354, 594);
		assertNull(Menu.present.getParent());
		BillingService.setPaid(true);
		device.tap(422, 487);
		device.tap(240, 255);
		assertEquals(40, StarPup.setting.getDiamondAmount());
		assertTrue(AndroidLauncher.getInstance().menupresentpurchased);
		// Once the gift is bought, the point where its icon sat hits Menu.button, both now and
		// after a fresh launch.
		assertSame(Menu.button, Menu.screen.getStage().hit(422, 487, true));
		Device.start();
		assertSame(Menu.button, Menu.screen.getStage().hit(422, 487, true));
	}

	@Test
	public void inGameGiftPaidCreditsTheBoardAndThenThePlusButtonOpensTheShop() {
		StarPup.setting.setDiamondAmount(0);
		// With no diamonds, the bomb opens the in-game gift; once paid, it credits 180 and closes,
		// and the bomb then arms.
		device.tap(240, 435);
		device.run(3);
		device.tap(315, 614);
		assertNotNull(PopStar.youhun.getParent());
		BillingService.setPaid(true);
		device.tap(240, 255);
		assertNull(PopStar.youhun.getParent());
		assertEquals(180, StarPup.setting.getDiamondAmount());
		device.tap(315, 614);
		assertEquals(1, PopStar.prop.getPropType());
		device.tap(454, 699);
		assertSame(PopStar.prop.getParent(), Menu.shop.getParent());
	}

	@Test
	public void aGameShortOfItsTargetEndsKeepingTheBestScoreAndTheLeaderboardShowsIt() {
		// The lost level-3 round ends at 1700, which replaces the saved best of 1200 and resets
		// the saved level to 0.
		StarPup.setting.saveBestScore(1200);
		Boards.loseLevelThree(device);
		assertNotNull(PopStar.over.getParent());
		assertEquals(1700, StarPup.setting.getBestScore());
		assertEquals(0, StarPup.setting.getSaveLevel());
		device.tap(429, 494);
		// (429, 494) leaves game over for the menu, and (62, 142) opens the leaderboard, whose log
		// line must carry 1700.
		device.tap(62, 142);
		assertEquals("leaderboard: [1700]", ShadowLog.getLogsForTag("GamesService").get(1).msg);
	}

	@Test
	public void backClosesOneMenuDialogAPressThenAsksToExitAndConfirmingQuits() {
		// Back closes the most recently added dialog first, one per press, and asks to exit only
		// when none is left.
		device.tap(240, 235);
		Menu.screen.addActor(Menu.help);
		Menu.screen.addActor(Menu.cdkey);
		device.back();
		assertNull(Menu.help.getParent());
		device.back();
		assertNull(Menu.cdkey.getParent());
		assertNotNull(Menu.shop.getParent());
		device.back();
		assertNull(Menu.shop.getParent());
		device.back();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		device.confirm();
		assertTrue(device.activity.isFinishing());
	}

	@Test
	public void theCodeDialogShowsTheFieldAndItsClaimToastsTheTypedText() {
		// The content view's first child is the launcher's FrameLayout, and the code field is that
		// layout's second child.
		ViewGroup layout = (ViewGroup) device.activity.findViewById(android.R.id.content);
		EditText field = (EditText) ((ViewGroup) layout.getChildAt(0)).getChildAt(1);
		assertEquals(View.GONE, field.getVisibility());
		Menu.screen.addActor(Menu.cdkey);
		device.frame();
		assertEquals(View.VISIBLE, field.getVisibility());
		field.setText("STAR7");
		// Here (240, 335) is the code dialog's claim button; its toast must end with the typed
		// text, and the field hides again.
		device.tap(240, 335);
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith(":STAR7"));
		assertEquals(View.GONE, field.getVisibility());
		assertNull(Menu.cdkey.getParent());
	}

	@Test
	public void theHelpDialogClosesAndTheCodeIconAsksForTheMoreOffer() {
		Menu.screen.addActor(Menu.help);
		device.tap(344, 714);
		assertNull(Menu.help.getParent());
		device.tap(420, 375);
		assertTrue(ShadowLog.getLogsForTag("AdService").toString().contains("more offer"));
	}
}
