/*
 * Main menu controls, held in one full-screen Group and routed through one shared ClickListener
 * that tells the sender apart by event.getListenerActor(). Start and continue open PopStar in
 * their modes. Shop and the present icon attach dialogs from Menu's static fields to this group's
 * parent, and sound switches music and saves the choice to settings. The present and cdkey icons
 * are plain Actors that pulse through endless size-and-move actions; the present is added only
 * when settings allow and can be removed through fadePresent.
 */
package com.tordalor.starsPup.wages;

import com.tordalor.starsPup.AndroidLauncher;
import com.tordalor.starsPup.StarPup;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class MenuButton extends Group {
	private Button start;
	private Button ctnu;
	private Button shop;
	private Button help;
	private Button sound;
	private Button cdkey;
	private ClickListener listener;
	private Texture present,bg_menu_new,cdkeytext;
	private Actor presentActor,cdkeyActor;
	public MenuButton() {
		setBounds(0, 0, StarPup.width, StarPup.height);
		present = StarPup.assets.button_present;
		cdkeytext=StarPup.assets.button_cdkey;
		bg_menu_new = StarPup.assets.bg_menu_new;
		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();

				if (actor == start) {
					PopStar.showScreen(PopStar.Mode_NewGame);
					AndroidLauncher.getInstance().showbannerapp(1);
				} else if (actor == ctnu) {
					PopStar.showScreen(PopStar.Mode_CtnuGame);
					AndroidLauncher.getInstance().showbannerapp(1);
				} else if (actor == shop) {
					// getParent() is the menu screen, so the shop is drawn above these buttons;
					// addActor first detaches an actor from its current parent, so a second click
					// moves the same shop to the top instead of adding it twice.
					getParent().addActor(Menu.shop);
					AndroidLauncher.getInstance().showbannerapp(1);
				} else if (actor == help) {
					AndroidLauncher.getInstance().getleaderboards();
				}
				else if (actor == sound) {
					// Button's own listener was added in its constructor, before this one, so the
					// checked state is already toggled here: checked means sound was just turned
					// on.
					if (sound.isChecked()) {
						StarPup.player.setEnabled(true);
						StarPup.player.playMusic(StarPup.assets.music_bgm);
						StarPup.setting.setPlayerEnabled(true);
					} else {
						StarPup.player.setEnabled(false);
						StarPup.player.stopMusic();
						StarPup.setting.setPlayerEnabled(false);
					}
				} else if (actor == cdkeyActor) {
					AndroidLauncher.getInstance().showiconmore();
				} else if (actor == presentActor) {
					// Once the present purchase flag is set, the icon opens the shop instead of
					// the gift dialog.
					if (AndroidLauncher.getInstance().menupresentpurchased) {
						getParent().addActor(Menu.shop);
					} else {
						getParent().addActor(Menu.present);
					}
				}
			}
		};

		TextureRegionDrawable up, down;

		// Each button gets the same drawable for up and down, so a press does not change its look.
		up = new TextureRegionDrawable(
				new TextureRegion(StarPup.assets.button_start));
		start = new Button(up, up);

		up = new TextureRegionDrawable(
				new TextureRegion(StarPup.assets.button_ctnu));
		ctnu = new Button(up, up);

		up = new TextureRegionDrawable(
				new TextureRegion(StarPup.assets.button_shop));
		shop = new Button(up, up);

		up = new TextureRegionDrawable(
				new TextureRegion(StarPup.assets.button_help));
		help = new Button(up, up);

		up = new TextureRegionDrawable(
				new TextureRegion(StarPup.assets.button_cdkey));
		cdkey = new Button(up, up);

		// up and down show "sound off", the checked state shows "sound on"
		up = new TextureRegionDrawable(new TextureRegion(
				StarPup.assets.button_sound_off));
		down = new TextureRegionDrawable(new TextureRegion(
				StarPup.assets.button_sound_on));
		sound = new Button(up, up, down);

		// The listener is added further down, so restoring the checked state here does not run the
		// toggle branch above.
		if (StarPup.setting.isPlayerEnabled()) {
			sound.setChecked(true);
		}
		presentActor = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(present, getX(), getY(), getWidth(), getHeight());
			}
		};
		
		// Over one second the icon shrinks from 104x94 at (370,440) to 83x75 at (380.5,449.5) and
		// then grows back; both keep the centre at (422,487), so it pulses in place.
		Action xiao = Actions.parallel(Actions.sizeTo(83, 75, 1f),Actions.moveTo( 380.5f, 449.5f,1f));
		Action da = Actions.parallel(Actions.sizeTo(104, 94, 1f),Actions.moveTo(370, 440, 1f));
		presentActor.addAction(Actions.forever(Actions.sequence(xiao, da)));

		
		cdkeyActor = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(cdkeytext, getX(), getY(), getWidth(), getHeight());
			}
		};
		// Same pulse centred at (422,377); the first shrink starts from the 77x67 bounds set
		// below, and later cycles start from 104x94.
		Action xiaoCdkey = Actions.parallel(Actions.sizeTo(83, 75, 1f),Actions.moveTo( 380.5f, 339.5f,1f));
		Action daCdkey = Actions.parallel(Actions.sizeTo(104, 94, 1f),Actions.moveTo(370, 330, 1f));
		cdkeyActor.addAction(Actions.forever(Actions.sequence(xiaoCdkey, daCdkey)));
		
		start.setBounds(106, 400, 268, 71);
		ctnu.setBounds(106, 300, 268, 71);
		shop.setBounds(106, 200, 268, 71);
		help.setBounds(30, 110, 64, 64);
		sound.setBounds(30, 180, 64, 64);
		cdkeyActor.setBounds(380, 330, 77, 67);
		presentActor.setBounds(370, 440, 104, 94);
		start.addListener(listener);
		ctnu.addListener(listener);
		shop.addListener(listener);
		help.addListener(listener);
		sound.addListener(listener);
		cdkeyActor.addListener(listener);
		presentActor.addListener(listener);

		addActor(start);
		addActor(ctnu);
		addActor(shop);
		addActor(help);
		addActor(sound);
		addActor(cdkeyActor);
		
		// The listener is registered whether or not the icon is attached, so it can be attached
		// later and still respond.
		if (StarPup.setting.showPresent()) {
			addActor(presentActor);
		}
		
		
	}

	/**
	 * Detaching also stops the pulse, since actions run only while the actor is acted on by a
	 * parent.
	 */
	public void fadePresent() {
		presentActor.remove();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The badge is drawn after the children at (320,250) to (374,275), so it sits over the
		// shop button's top-right corner.
		super.draw(batch, parentAlpha);
		batch.draw(bg_menu_new, 320, 250, 54, 25);
	}
}
