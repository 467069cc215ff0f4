/*
 * Full-screen dialog that draws a dimmed backdrop, a panel with a title, a diamond icon, the
 * figure 20 and a wrapped notice, with two buttons on top. One click listener is shared by both
 * buttons and tells them apart by identity. The close button only removes the group from its
 * parent. The lingqu button passes 20 and the tag "MenuPresent" to AndroidLauncher's Billing and
 * then removes the group. Every texture and font comes from StarPup.assets in the constructor, so
 * those assets must be loaded before the dialog is built.
 */
package com.tordalor.starsPup.wages;

import com.tordalor.starsPup.AndroidLauncher;
import com.tordalor.starsPup.StarPup;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class MenuPresent extends Group {
	private BitmapFont blue_font;
	private BitmapFont black_font;
	private BitmapFont white_font;
	private Texture shadow;
	private Texture dialog_bg;
	private Texture title_bg;
	private Texture dialog_title_present;
	private Texture diamond;
	private Button close;
	private Button lingqu;
	private ClickListener listener;
	private String text_1 = "Each only have one chance to get this gift!";

	public MenuPresent() {
		// Full-screen bounds make the group itself the hit target for taps that miss both buttons,
		// so those taps do not reach actors beneath the dialog.
		setBounds(0,0,StarPup.width,StarPup.height);
		black_font = StarPup.assets.black_font;
		blue_font = StarPup.assets.blue_font;
		white_font = StarPup.assets.white_font;
		shadow = StarPup.assets.dialog_shadow;
		dialog_bg = StarPup.assets.dialog_bg2;
		title_bg = StarPup.assets.dialog_title_bg;
		dialog_title_present = StarPup.assets.dialog_title_present;
		diamond = StarPup.assets.prop_diamond;
		initButton();
	}
	
	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// getListenerActor returns the button this listener was added to, not an inner
				// child, so comparing with == is enough to pick the branch.
				Actor actor = event.getListenerActor();
				if(actor == close) {
					remove();
				} else if(actor == lingqu) {
		    		 // Billing runs before remove, so the dialog is still attached while that call
		    		 // executes.
		    		 AndroidLauncher.sInstance.Billing(20, "MenuPresent");
		    		 remove();
				}
			}
		};
		
		TextureRegion close_tr = new TextureRegion(StarPup.assets.dialog_close);
		TextureRegionDrawable close_trd = new TextureRegionDrawable(close_tr);
		// The same drawable is used for the up and down states, so pressing the button shows no
		// visual change.
		close = new Button(close_trd, close_trd);
		close.setBounds(330, 570, 48, 48);
		close.addListener(listener);
		addActor(close);
		
		TextureRegion lingqu_tr = new TextureRegion(StarPup.assets.dialog_lingqu);
		TextureRegionDrawable lingqu_trd = new TextureRegionDrawable(lingqu_tr);
		lingqu = new Button(lingqu_trd, lingqu_trd);
		lingqu.setBounds(110, 210, 260, 90);
		lingqu.addListener(listener);
		addActor(lingqu);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0,0,StarPup.width,StarPup.height);
		
		batch.draw(dialog_bg, 50, 200, 380, 400);
		batch.draw(title_bg, 17, 510, 446, 130);
		batch.draw(dialog_title_present, 153, 575, 174, 54);
		batch.draw(diamond, 270, 422,48,48);
		
		// The fonts are shared objects from StarPup.assets, so each draw sets the scale it needs
		// before drawing rather than relying on an earlier value.
		white_font.getData().setScale(1.2f);
		white_font.draw(batch, "20", 210, 465);
		
		black_font.getData().setScale(1.0f);
		white_font.getData().setScale(1.0f);
		white_font.draw(batch, "All is Free ", 140, 420);
		
		black_font.getData().setScale(0.5f);
		// The text wraps within a 280-pixel width starting at x 110, so a long notice flows onto
		// extra lines instead of leaving the panel.
		black_font.draw(batch, text_1, 110, 325, 280, Align.left, true);
		
		// Children are drawn after the panel art, so the two buttons appear on top of it.
		super.draw(batch, parentAlpha);

	}

}
