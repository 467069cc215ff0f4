/*
 * Full-screen background actor that draws the menu image and title at fixed coordinates, then one
 * text line in white_font.
 */
package com.tordalor.starsPup.wages;

import com.tordalor.starsPup.StarPup;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MenuBg extends Actor {
	private Texture bg_menu,bg_menu_title;
	private BitmapFont white_font;
	private String text_1 = "";

	public MenuBg() {
		setBounds(0, 0, StarPup.width, StarPup.height);

		white_font = StarPup.assets.white_font;
		bg_menu = StarPup.assets.bg_menu;
		bg_menu_title = StarPup.assets.bg_menu_title;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(bg_menu, 0, 0, StarPup.width, StarPup.height);
		batch.draw(bg_menu_title, 105, 530, 270, 60);
		// The scale lives on the shared font data, so it is set again before each draw rather than
		// once in the constructor.
		white_font.getData().setScale(0.6f);
		white_font.draw(batch, text_1, 10, 780);

	}
}
