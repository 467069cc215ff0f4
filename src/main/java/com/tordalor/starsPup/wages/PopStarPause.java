/*
 * Full-screen pause dialog: adding it to a group pauses the music player and the game screen and
 * calls the launcher's pause-over and banner methods, and removing it undoes the first two. Its
 * four buttons share one click listener. Three of them only remove the dialog, while the back
 * button also pauses the screen and shows the menu.
 */
package com.tordalor.starsPup.wages;

import com.tordalor.starsPup.AndroidLauncher;
import com.tordalor.starsPup.StarPup;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class PopStarPause extends Group {
	
	private Texture shadow;
	private Texture pause_bg;
	private Texture title_bg;
	private Texture title_pause;
	private Button close;
	private Button keep;
	private Button keep_circle;
	private Button back;
	private ClickListener listener;

	public PopStarPause() {
		// Covering the whole screen means touches outside the buttons still hit this group, so
		// actors beneath the dialog do not receive them.
		setBounds(0,0,StarPup.width,StarPup.height);
		shadow = StarPup.assets.dialog_shadow;
		pause_bg = StarPup.assets.dialog_bg;
		title_bg = StarPup.assets.dialog_title_bg;
		title_pause = StarPup.assets.dialog_title_pause;
		
		initButton();
	}
	
	private void initButton() {
		// One listener serves all four buttons and tells them apart by comparing the listener
		// actor with each field; the fields are assigned below, before any click can arrive.
		listener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				final Actor actor = event.getListenerActor();
				if(actor==close){
					remove();
					AndroidLauncher.getInstance().showbannerapp(1);
				}else if(actor==keep_circle){
					remove();
					AndroidLauncher.getInstance().showbannerapp(1);
				}else if(actor==keep){
					remove();
					AndroidLauncher.getInstance().showbannerapp(1);
				}else if(actor==back){
					// remove() triggers setParent(null), which resumes the player and calls
					// setPause(false) before the menu screen is shown.
					StarPup.screen.pause();
					remove();
					Menu.showScreen();
				}
			}
		};
		TextureRegionDrawable closeDrawable = new TextureRegionDrawable(new TextureRegion(StarPup.assets.dialog_close));
		close = new Button(closeDrawable,closeDrawable);
		close.setBounds(320, 490, 48, 48);
		close.addListener(listener);
		addActor(close);
		
		TextureRegionDrawable backDrawable = new TextureRegionDrawable(new TextureRegion(StarPup.assets.dialog_pause_back));
		back = new Button(backDrawable,backDrawable);
		back.setBounds(65, 215, 164, 64);
		back.addListener(listener);
		addActor(back);
		
		TextureRegionDrawable keepCircleDrawable = new TextureRegionDrawable(new TextureRegion(StarPup.assets.dialog_pause_keep_circle));
		keep_circle = new Button(keepCircleDrawable,keepCircleDrawable);
		keep_circle.setBounds(170, 300, 140, 140);
		keep_circle.addListener(listener);
		addActor(keep_circle);

		TextureRegionDrawable keepDrawable = new TextureRegionDrawable(new TextureRegion(StarPup.assets.dialog_pause_keep));
		keep = new Button(keepDrawable,keepDrawable);
		keep.setBounds(251, 215, 164, 64);
		keep.addListener(listener);
		addActor(keep);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		// The group sits at 0,0, so these positions share the buttons' coordinates; the panel,
		// title band and title are drawn before super.draw so the buttons appear on top of them.
		batch.draw(shadow,0,0,StarPup.width,StarPup.height);
		batch.draw(pause_bg,50,200,380,360);
		
		batch.draw(title_bg,17,430,446,130);
		batch.draw(title_pause,185,495,110,54);
		
		super.draw(batch, parentAlpha);
	}

	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);

		// 显示暂停界面的时候停止音乐，并且停止游戏
		if (parent == null) {
			StarPup.player.resume();
			StarPup.screen.setPause(false);
			AndroidLauncher.getInstance().showbannerapp(1);
		} else {
			StarPup.player.pause();
			StarPup.screen.setPause(true);
			AndroidLauncher.getInstance().showpauseoverads();
			AndroidLauncher.getInstance().showbannerapp(0);
		}
	}
}
