/*
 * Builds the main menu screen once and keeps it and all its parts in static fields, so other menu
 * actors can reach them, as MenuButton does with Menu.shop and Menu.present. showScreen creates
 * the screen on first use, makes it current and calls the launcher's ad and banner methods. Only
 * the background, buttons and fireworks are attached at start; the dialogs are attached on demand
 * and detached by back presses.
 */
package com.tordalor.starsPup.wages;

import com.tordalor.starsPup.AndroidLauncher;
import com.tordalor.starsPup.GameScreen;
import com.tordalor.starsPup.StarPup;

public class Menu extends GameScreen.MultiScreen {
	public static Menu screen;
	public static MenuButton button;
	public static MenuBg bg;
	public static MenuFirework firework;
	public static MenuHelp help;
	public static MenuCdkey cdkey;
	public static MenuShop shop;
	public static MenuPresent present;
	public static void showScreen() {
		// Built once per exit cycle, so the constructor's playMusic call runs only on the first
		// display.
		if (screen == null)
			screen = new Menu();
		StarPup.screen.setScreen(screen);
		AndroidLauncher.getInstance().show_ads(); 
		AndroidLauncher.getInstance().showbannerapp(0);
	}

	public static void exit() {
		// Only the screen reference is cleared; the static parts stay until the next Menu
		// constructor replaces them.
		screen = null;
	}

	private Menu() {
		bg = new MenuBg();
		button = new MenuButton();
		firework = new MenuFirework();
		help = new MenuHelp();
		cdkey = new MenuCdkey();
		shop = new MenuShop();
		present=new MenuPresent();
		
		addActor(bg);
		addActor(button);
		addActor(firework);

		StarPup.player.playMusic(StarPup.assets.music_bgm);
	}

	@Override
	public void onBackPressed() {
		// Back closes help, then cdkey, then shop, then the gift, one per press. The exit prompt
		// shows only when none of these is attached.
		if (help.getParent() != null) {
			help.remove();
		} else if (cdkey.getParent() != null) {
			cdkey.remove();
		} else if (shop.getParent() != null) {
			shop.remove();
		} else if (present.getParent() != null) {
			present.remove();
		} else {
			AndroidLauncher.sInstance.showiconexit();
		}
	}
}
