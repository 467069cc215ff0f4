/*
 * Application entry point that keeps the shared game services in static fields and passes each
 * lifecycle call to the GameScreen. Extending Gdx lets other classes reach the platform handles
 * through StarPup, such as StarPup.input and StarPup.gl.
 */
package com.tordalor.starsPup;

import com.tordalor.starsPup.wages.Menu;
import com.tordalor.starsPup.wages.PopStar;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

public class StarPup extends Gdx implements ApplicationListener {

	/**
	 * Logical screen size used by every MultiScreen stage, whatever the real window size.
	 */
	public final static int width = 480, height = 800;
	public static GameScreen screen;
	public static StarsAssets assets;
	public static GamePlayer player;
	public static GameSetting setting;

	public static void onBackPressed() {
		screen.onBackPressed();
	}

	public static boolean exist(Object obj) {
		return obj != null;
	}

	@Override
	public void create() {
		screen = GameScreen.create();
		player = GamePlayer.create();
		// Must come after the player is created, since GameSetting's constructor sets
		// StarPup.player's enabled flag.
		setting = GameSetting.create();
		assets = StarsAssets.create();
		assets.loadAssets();
		// Assets are loaded before the first screen is shown, since screens build from these
		// fields.
		Menu.showScreen();
	}

	@Override
	public void render() {
		screen.render();
	}

	@Override
	public void pause() {
		screen.pause();
	}

	@Override
	public void resume() {
		screen.resume();
	}

	@Override
	public void resize(int width, int height) {
		screen.resize(width, height);
	}

	@Override
	public void dispose() {
		// The showing screen's stage and the music are released before the references are dropped;
		// the Menu and PopStar exits run afterwards.
		screen.dispose();
		player.dispose();
		screen = null;
		player = null;
		setting = null;
		assets = null;
		Menu.exit();
		PopStar.exit();
	}
}
