/*
 * Help dialog: a full-screen group that draws a shadow, panel, title, two help images, three prop
 * icons and fixed text lines at set coordinates, then a close button. Its only state is the
 * textures and strings read in the constructor. It is detached by its close button or by
 * Menu.onBackPressed, and the same instance stays in Menu.help for later use.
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

public class MenuHelp extends Group {
	private Button close;
	private ClickListener listener;
	private Texture shadow, help_bg, title_bg, title_help,help_1,help_2;
	private Texture paint, bomb,rainbow;
	private BitmapFont black_font;
	private String text_1 = "玩法:点击颜色连接在一起的星星消除分数达到目标即可通关。";
	private String text_2 = "消灭的星星越多得到的分数越高。";
	private String text_3 = "道具:";
	private String text_4 = "炸弹:消除选中星星的周围9个星星。";
	private String text_5 = "刷子:可以随意的改变选中星星的颜色。";
	private String text_6 = "旋转:使用以后所有的星星颜色随机改变。";
	/**
	 * Drawn once under each of the three prop lines.
	 */
	private String text_7 = "（每次消耗5枚钻石）";
	private String text_8 = "";
	private String text_9 = "";

	public MenuHelp() {
		// Full-screen bounds let the group take touches that miss its close button, so the menu
		// beneath it does not respond while help is open.
		setBounds(0, 0, StarPup.width, StarPup.height);
		shadow = StarPup.assets.dialog_shadow;
		help_bg = StarPup.assets.dialog_bg;
		black_font = StarPup.assets.black_font;
		title_bg = StarPup.assets.dialog_title_bg;
		title_help = StarPup.assets.dialog_title_help;
		help_1=StarPup.assets.dialog_help_1;
		help_2=StarPup.assets.dialog_help_2;
		paint = StarPup.assets.prop_paint;
		bomb = StarPup.assets.prop_bomb;
		rainbow=StarPup.assets.prop_rainbow;
		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					// Only detaches the dialog; nothing is reset, so attaching it again shows the
					// same content.
					MenuHelp.this.remove();
				}
			}
		};

		TextureRegionDrawable up;
		up = new TextureRegionDrawable(
				new TextureRegion(StarPup.assets.dialog_close));
		close = new Button(up, up);
		// At y 690 the close button sits on the title strip, which is drawn from y 630 to 760.
		close.setBounds(320, 690, 48, 48);
		close.addListener(listener);
		addActor(close);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Drawn before super.draw so the close button ends up above the panel.
		batch.draw(shadow, 0, 0, StarPup.width, StarPup.height);
		batch.draw(help_bg, 20, 100, 440, 600);
		batch.draw(title_bg, 17, 630, 446, 130);
		batch.draw(title_help, 185, 695, 110, 54);
		batch.draw(help_1, 160, 480, 160, 100);
		batch.draw(help_2, 160, 345, 160, 100);
		
		// The icon rows are 60 apart, as are the text pairs beside them at y 340/320, 280/260 and
		// 220/200.
		batch.draw(bomb, 50, 295, 48, 48);
		batch.draw(paint, 50, 235, 48, 48);
		batch.draw(rainbow, 50, 175, 48, 48);
		// black_font is shared with MenuCdkey, which uses 0.8, so every scale is set here before
		// use: 0.6 for the intro, 0.5 for the prop lines, then 0.6 again.
		black_font.getData().setScale(0.6f);
		// Wraps left-aligned within 380 wide from y 630; text_2 starts lower at 475 to leave room
		// for the first help image.
		black_font.draw(batch, text_1, 50, 630, 380, Align.left, true);
		black_font.draw(batch, text_2, 50, 475, 380, Align.left, true);
		black_font.draw(batch, text_3, 50, 375, 100, Align.left, true);
		black_font.getData().setScale(0.5f);
		black_font.draw(batch, text_4, 110, 340, 360, Align.left, true);
		black_font.draw(batch, text_7, 110, 320, 360, Align.left, true);
		black_font.draw(batch, text_5, 110, 280, 360, Align.left, true);
		black_font.draw(batch, text_7, 110, 260, 360, Align.left, true);
		black_font.draw(batch, text_6, 110, 220, 360, Align.left, true);
		black_font.draw(batch, text_7, 110, 200, 360, Align.left, true);
		black_font.getData().setScale(0.6f);
		black_font.draw(batch, text_8, 50, 165, 360, Align.left, true);
		black_font.draw(batch, text_9, 50, 140, 360, Align.left, true);
		super.draw(batch, parentAlpha);
	}
}
