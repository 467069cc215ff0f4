/*
 * Modal dialog for entering a redeem code: a full-screen group that draws a shadow, panel, title
 * and instruction text, then a close button and a claim button. The text field is a native view
 * owned by AndroidLauncher, shown or hidden from setParent as the dialog is attached or detached.
 * Claiming reads the field's text, shows it in a toast after the text_2 prefix and closes the
 * dialog.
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

public class MenuCdkey extends Group {
	private Button close;
	private Button lingqu;
	private ClickListener listener;
	private Texture shadow, cdkey_bg, title_bg, title_cdkey,text_bg;
	private String text_1 = "请在下方输入获得的兑换码然后点击领取按钮即可取回购买的钻石。";
	private String text_2="输入内容测试:";
	private BitmapFont black_font;

	public MenuCdkey() {
		// Full-screen bounds let the group take touches that miss its buttons, so menu controls
		// beneath it are not hit while it is open.
		setBounds(0, 0, StarPup.width, StarPup.height);
		black_font = StarPup.assets.black_font;
		shadow = StarPup.assets.dialog_shadow;
		cdkey_bg = StarPup.assets.dialog_bg;
		title_bg = StarPup.assets.dialog_title_bg;
		title_cdkey = StarPup.assets.dialog_title_cdkey;
		text_bg=StarPup.assets.dialog_text_bg;
		
		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					// remove() sets the parent to null, which runs setParent below and hides the
					// native input.
					MenuCdkey.this.remove();
				}
				else if (actor == lingqu) {
					// The text is read before remove() leads to fadeCdkeyInput.
					String inputStr = AndroidLauncher.cdkeyInput.getText();
					AndroidLauncher.showToast(text_2+inputStr);
					MenuCdkey.this.remove();
				}
			}
		};

		TextureRegionDrawable up;
		up = new TextureRegionDrawable(
				new TextureRegion(StarPup.assets.dialog_close));
		close = new Button(up, up);
		close.setBounds(335, 630, 48, 48);
		close.addListener(listener);
		addActor(close);
		
		up = new TextureRegionDrawable(
				new TextureRegion(StarPup.assets.dialog_lingqu));
		lingqu = new Button(up, up);
		lingqu.setBounds(110, 290, 260, 90);
		lingqu.addListener(listener);
		addActor(lingqu);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Drawn before super.draw so the buttons end up above the panel; the shadow covers the
		// whole menu behind.
		batch.draw(shadow, 0, 0, StarPup.width, StarPup.height);
		batch.draw(cdkey_bg, 50, 275, 380, 365);
		batch.draw(title_bg, 17, 570, 446, 130);
		batch.draw(title_cdkey, 140, 635, 200, 60);
		batch.draw(text_bg, 100, 410, 280, 52);
		// black_font is shared with MenuHelp, which sets its own scales, so 0.8 is set each frame;
		// text_1 wraps within a width of 290 starting at y 570.
		black_font.getData().setScale(0.8f);
		black_font.draw(batch, text_1, 100, 570, 290, Align.left, true);
		super.draw(batch, parentAlpha);
	}
	
	// The native code input field is shown while this dialog is attached to the stage
	@Override
	protected void setParent(Group parent) {
	  // The parent is updated first; a null parent means the dialog was just removed.
	  super.setParent(parent);
	  if (parent == null) {
		  AndroidLauncher.fadeCdkeyInput();
	  } else {
		  AndroidLauncher.showCdkeyInput();
	  }
	}
}
