/*
 * Checks a first launch: the menu screen, 20 diamonds, sound enabled, looping background music,
 * and a menu ad logged first by AdService.
 */
package com.tordalor.starsPup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tordalor.starsPup.wages.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubs.Device;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartShowsTheMenuWithTwentyDiamondsSoundOnAndMusic() {
		Device.start();
		assertTrue(StarPup.screen.getScreen() instanceof Menu);
		assertEquals(20, StarPup.setting.getDiamondAmount());
		assertTrue(StarPup.setting.isPlayerEnabled());
		assertTrue(StarPup.assets.music_bgm.isPlaying());
		assertTrue(StarPup.assets.music_bgm.isLooping());
		assertEquals("menu ad", ShadowLog.getLogsForTag("AdService").get(0).msg);
	}
}
