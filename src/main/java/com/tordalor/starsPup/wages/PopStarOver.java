/*
 * Game-over dialog that offers to continue for 5 diamonds and runs a 10-second countdown that
 * tries the same spend automatically when it expires. Close removes the dialog and calls
 * Menu.showScreen. Keep stops the countdown and, if PopStar.prop.spendDiamond(5) returns true,
 * calls PopStar.score.forcedPass and removes the dialog. Every attach or detach resets the
 * countdown through setParent.
 */
package com.tordalor.starsPup.wages;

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

public class PopStarOver extends Group {
	/**
	 * duration holds the seconds left as a float and time is its truncated whole value. A time of
	 * 0 means the countdown is stopped.
	 */
	private float duration = 10.0f;
	private int time = 10;
	private BitmapFont white_font;
	private BitmapFont black_font;
	private Texture shadow;
	private Texture over_bg;
	private Texture title;
	private Button close;
	private Button keep;
	private ClickListener listener;
	private String text_1 = "Continue to next\uff01";
	private String text_2 = "5 Diamonds are needed!";

	public PopStarOver() {
		setBounds(0,0,StarPup.width,StarPup.height);
		white_font = StarPup.assets.white_font;
		black_font = StarPup.assets.black_font;
		shadow = StarPup.assets.dialog_shadow;
		over_bg = StarPup.assets.dialog_bg;
		title = StarPup.assets.dialog_over_title;
		initButton();
	}
	
	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if(actor == close) {
					remove();
					Menu.showScreen();
				} else if(actor == keep) {
					// Zeroing time first stops the countdown whether or not the spend succeeds.
					// After a failed spend the dialog stays open with no automatic attempt.
					time=0;
					if(PopStar.prop.spendDiamond(5)){
						PopStar.score.forcedPass();
						remove();
					}
				}
			}
		};
		TextureRegion close_tr = new TextureRegion(StarPup.assets.dialog_close);
		TextureRegionDrawable close_trd = new TextureRegionDrawable(close_tr);
		close = new Button(close_trd, close_trd);
		close.setBounds(405, 470, 48, 48);
		close.addListener(listener);
		addActor(close);
		
		TextureRegion keep_tr = new TextureRegion(StarPup.assets.dialog_over_keep);
		TextureRegionDrawable keep_trd = new TextureRegionDrawable(keep_tr);
		keep = new Button(keep_trd, keep_trd);
		keep.setBounds(84, 145, 312, 106);
		keep.addListener(listener);
		addActor(keep);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0,0,StarPup.width,StarPup.height);
		
		batch.draw(over_bg, 50, 110, 380, 350);
		batch.draw(title, 103, 380, 274, 228);
		
		black_font.getData().setScale(1.4f);
		black_font.draw(batch, text_1, 160, 330, 200, Align.left, true);
		
		super.draw(batch, parentAlpha);
		
		// The shared fonts are put back to scale 1.0 and 0.5 after use, because other dialogs draw
		// with the same objects.
		black_font.getData().setScale(1.0f);
		white_font.getData().setScale(0.5f);
		white_font.draw(batch, text_2, 160, 145);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// countdown; when it runs out, try to continue automatically
		if(time!=0){
			duration-=delta;
			// Truncation makes time reach 0 once duration falls below 1. For example, 0.98 becomes
			// 0 about 9 seconds after the reset.
			time=(int)duration;
			if(time==0){
				// This attempt runs only once, because time stays 0 afterwards even when the spend
				// fails.
				if(PopStar.prop.spendDiamond(5)){
					PopStar.score.forcedPass();
					remove();
				}
			}
		}
	}
	
	@Override
	protected void setParent(Group parent) {
		// This runs on both attach and removal, so each showing starts again from 10 seconds.
		super.setParent(parent);
		duration=10.0f;
		time=10;
	}
	
}
