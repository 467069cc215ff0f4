/*
 * Full-screen actor that draws the bg_popstar texture stretched to StarPup.width by StarPup.height
 * each frame; it has no input or update logic.
 */
package com.tordalor.starsPup.wages;

import com.tordalor.starsPup.StarPup;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class PopStarBg extends Actor {
	private Texture bg_popstar;

	public PopStarBg() {
		setBounds(0,0,StarPup.width,StarPup.height);
		bg_popstar = StarPup.assets.bg_popstar;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(bg_popstar, 0,0,StarPup.width,StarPup.height);
	}

}
