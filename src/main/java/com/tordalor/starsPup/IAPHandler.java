package com.tordalor.starsPup;

import com.tordalor.starsPup.wages.Menu;
import com.tordalor.starsPup.wages.MenuShop;
import com.tordalor.starsPup.wages.PopStar;

/**
 * Credits a paid purchase once, on the game's thread, through the dialog that asked for it. A
 * gift also sets its purchased flag, and the menu gift goes for good.
 */
public class IAPHandler {

	public void credit(final AndroidLauncher context, final int diamonds, final String from) {
		StarPup.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (from.equals("PopStarYouhun")) {
					context.gamepresentpurchased = true;
					PopStar.prop.obtainDiamond(diamonds);
				} else {
					MenuShop.menu_shop.obtainDiamond(diamonds);
					if (from.equals("MenuPresent")) {
						context.menupresentpurchased = true;
						StarPup.setting.fadePresent();
						Menu.button.fadePresent();
					}
				}
			}
		});
	}
}
