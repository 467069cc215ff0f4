/*
 * Holds every texture, font, sound and the music track as public fields and loads them all in one
 * loadAssets call. Each image and font page gets linear filtering through setFilter, so it stays
 * smooth when the stretched stage scales it. The fields stay null until loadAssets runs, which
 * StarPup.create does right after creating this object.
 */
package com.tordalor.starsPup;

import static com.badlogic.gdx.Gdx.audio;
import static com.badlogic.gdx.Gdx.files;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class StarsAssets {

	/**
	 * Background images: the first two load from JPEG files, the other two from PNG files.
	 */
	public Texture bg_menu, bg_popstar, bg_menu_title, bg_menu_new;
	/**
	 * Five star colours, each with a plain and a heart texture, loaded from the matching star_
	 * files.
	 */
	public Texture star_blue, star_red, star_green, star_purple, star_yellow, star_blue_heart, star_red_heart,
			star_green_heart, star_purple_heart, star_yellow_heart;
	/**
	 * Prompt images, each read from image/ under the field's own name.
	 */
	public Texture prompt_zhan, prompt_niub, prompt_diaozhatian, prompt_level_clear;
	/**
	 * Button images, each read from image/ under the field's own name.
	 */
	public Texture button_start, button_ctnu, button_shop, button_sound_on, button_sound_off, button_help, button_cdkey,
			button_present;
	/**
	 * Prop images, each read from image/ under the field's own name.
	 */
	public Texture prop_diamond, prop_diamond_bg, prop_add, prop_pause, prop_bomb, prop_paint, prop_rainbow,
			prop_paint_bg, prop_paint_arrow, prop_paint_back;
	/**
	 * Each dialog_ field is read from a file in image/ named with applog_ in place of dialog_, so
	 * field and file names differ in that prefix.
	 */
	public Texture dialog_bg, dialog_bg1, dialog_bg2, dialog_bg4, dialog_close, dialog_shadow, dialog_lingqu,
			dialog_zengsong, dialog_text_bg, dialog_title_bg, dialog_title_cdkey, dialog_title_help, dialog_title_lottery,
			dialog_title_pause, dialog_title_present, dialog_title_shop, dialog_title_privilege;
	public Texture dialog_pause_back, dialog_pause_keep, dialog_pause_keep_circle;
	public Texture dialog_over_title, dialog_over_keep;
	public Texture dialog_help_1, dialog_help_2;
	public Texture dialog_shop_item, dialog_shop_money;
	/**
	 * Short effects as libGDX Sound objects, which are decoded into memory so they can start at
	 * once and overlap.
	 */
	public Sound sound_beep, sound_clear, sound_coin, sound_coinsin, sound_combo_1, sound_combo_2, sound_combo_3,
			sound_fireworks_01, sound_fireworks_02, sound_fireworks_03, sound_landing, sound_nextgame, sound_pop,
			sound_propbomb, sound_proppaint, sound_proprainbow, sound_readygo, sound_select;
	/**
	 * As a libGDX Music it is streamed from the file rather than held in memory;
	 * GamePlayer.playMusic loops whatever track it is given.
	 */
	public Music music_bgm;
	/**
	 * Three bitmap fonts, each built from a .fnt glyph description and one .png page.
	 */
	public BitmapFont white_font, black_font, blue_font;

	/**
	 * Package-private factory, so only code in this package creates the instance; StarPup keeps it
	 * in a static field.
	 */
	static StarsAssets create() {
		return new StarsAssets();
	}

	private StarsAssets() {
	}

	/**
	 * Loads in order (fonts, audio, then textures by group); a missing or unreadable file throws a
	 * GdxRuntimeException at that point and leaves every later field null.
	 */
	public void loadAssets() {
		// flip false keeps glyphs upright for a y-up camera such as the OrthographicCamera each
		// stage uses.
		white_font = new BitmapFont(files.internal("font/white_font.fnt"), files.internal("font/white_font.png"), false);
		// The font page is filtered like the images, because glyphs are scaled along with the
		// stage too.
		setFilter(white_font.getRegion().getTexture());
		black_font = new BitmapFont(files.internal("font/black_font.fnt"), files.internal("font/black_font.png"), false);
		setFilter(black_font.getRegion().getTexture());
		blue_font = new BitmapFont(files.internal("font/blue_font.fnt"), files.internal("font/blue_font.png"), false);
		setFilter(blue_font.getRegion().getTexture());
		// Audio is read from internal files under music/, all in Ogg format, through the same
		// files handle as the fonts.
		music_bgm = audio.newMusic(files.internal("music/bgm.ogg"));
		sound_beep = audio.newSound(files.internal("music/beep.ogg"));
		sound_clear = audio.newSound(files.internal("music/clear.ogg"));
		sound_coin = audio.newSound(files.internal("music/coin.ogg"));
		sound_coinsin = audio.newSound(files.internal("music/coinsin.ogg"));
		sound_combo_1 = audio.newSound(files.internal("music/combo_1.ogg"));
		sound_combo_2 = audio.newSound(files.internal("music/combo_2.ogg"));
		sound_combo_3 = audio.newSound(files.internal("music/combo_3.ogg"));
		sound_fireworks_01 = audio.newSound(files.internal("music/fireworks_01.ogg"));
		sound_fireworks_02 = audio.newSound(files.internal("music/fireworks_02.ogg"));
		sound_fireworks_03 = audio.newSound(files.internal("music/fireworks_03.ogg"));
		sound_landing = audio.newSound(files.internal("music/landing.ogg"));
		sound_nextgame = audio.newSound(files.internal("music/nextgame.ogg"));
		sound_pop = audio.newSound(files.internal("music/pop.ogg"));
		sound_propbomb = audio.newSound(files.internal("music/propbomb.ogg"));
		sound_proppaint = audio.newSound(files.internal("music/proppaint.ogg"));
		sound_proprainbow = audio.newSound(files.internal("music/proprainbow.ogg"));
		sound_readygo = audio.newSound(files.internal("music/readygo.ogg"));
		sound_select = audio.newSound(files.internal("music/select.ogg"));
		// Texture(String) treats the path as an internal file, the same as files.internal above.
		bg_menu = new Texture("image/bg_menu.jpg");
		bg_popstar = new Texture("image/bg_popstar.jpg");
		bg_menu_title = new Texture("image/bg_menu_title.png");
		bg_menu_new = new Texture("image/bg_menu_new.png");
		// Filters are set after each group loads; a texture skipped here keeps libGDX's default
		// Nearest filter and looks blocky when scaled.
		setFilter(bg_menu);
		setFilter(bg_popstar);
		setFilter(bg_menu_title);
		setFilter(bg_menu_new);
		star_blue = new Texture("image/star_blue.png");
		star_blue_heart = new Texture("image/star_blue_heart.png");
		star_green = new Texture("image/star_green.png");
		star_green_heart = new Texture("image/star_green_heart.png");
		star_purple = new Texture("image/star_purple.png");
		star_purple_heart = new Texture("image/star_purple_heart.png");
		star_red = new Texture("image/star_red.png");
		star_red_heart = new Texture("image/star_red_heart.png");
		star_yellow = new Texture("image/star_yellow.png");
		star_yellow_heart = new Texture("image/star_yellow_heart.png");
		setFilter(star_blue);
		setFilter(star_blue_heart);
		setFilter(star_green);
		setFilter(star_green_heart);
		setFilter(star_purple);
		setFilter(star_purple_heart);
		setFilter(star_red);
		setFilter(star_red_heart);
		setFilter(star_yellow);
		setFilter(star_yellow_heart);
		prompt_zhan = new Texture("image/prompt_zhan.png");
		prompt_niub = new Texture("image/prompt_niub.png");
		prompt_diaozhatian = new Texture("image/prompt_diaozhatian.png");
		prompt_level_clear = new Texture("image/prompt_level_clear.png");
		setFilter(prompt_zhan);
		setFilter(prompt_niub);
		setFilter(prompt_diaozhatian);
		setFilter(prompt_level_clear);
		button_start = new Texture("image/button_start.png");
		button_ctnu = new Texture("image/button_ctnu.png");
		button_shop = new Texture("image/button_shop.png");
		button_sound_on = new Texture("image/button_sound_on.png");
		button_sound_off = new Texture("image/button_sound_off.png");
		button_help = new Texture("image/button_help.png");
		button_cdkey = new Texture("image/button_cdkey.png");
		button_present = new Texture("image/button_present.png");
		setFilter(button_start);
		setFilter(button_ctnu);
		setFilter(button_shop);
		setFilter(button_sound_on);
		setFilter(button_sound_off);
		setFilter(button_help);
		setFilter(button_cdkey);
		setFilter(button_present);
		prop_diamond = new Texture("image/prop_diamond.png");
		prop_diamond_bg = new Texture("image/prop_diamond_bg.png");
		prop_add = new Texture("image/prop_add.png");
		prop_pause = new Texture("image/prop_pause.png");
		prop_bomb = new Texture("image/prop_bomb.png");
		prop_paint = new Texture("image/prop_paint.png");
		prop_rainbow = new Texture("image/prop_rainbow.png");
		prop_paint_bg = new Texture("image/prop_paint_bg.png");
		prop_paint_arrow = new Texture("image/prop_paint_arrow.png");
		prop_paint_back = new Texture("image/prop_paint_back.png");
		setFilter(prop_diamond);
		setFilter(prop_diamond_bg);
		setFilter(prop_add);
		setFilter(prop_pause);
		setFilter(prop_bomb);
		setFilter(prop_paint);
		setFilter(prop_rainbow);
		setFilter(prop_paint_bg);
		setFilter(prop_paint_arrow);
		setFilter(prop_paint_back);
		// The file names use the applog_ prefix while the fields use dialog_.
		dialog_bg = new Texture("image/applog_bg.png");
		dialog_bg1 = new Texture("image/applog_bg1.png");
		dialog_bg2 = new Texture("image/applog_bg2.png");
		dialog_bg4 = new Texture("image/applog_bg4.png");
		dialog_close = new Texture("image/applog_close.png");
		dialog_shadow = new Texture("image/applog_shadow.png");
		dialog_lingqu = new Texture("image/applog_lingqu.png");
		dialog_zengsong = new Texture("image/applog_zengsong.png");
		dialog_text_bg = new Texture("image/applog_text_bg.png");
		dialog_title_bg = new Texture("image/applog_title_bg.png");
		dialog_title_cdkey = new Texture("image/applog_title_cdkey.png");
		dialog_title_help = new Texture("image/applog_title_help.png");
		dialog_title_lottery = new Texture("image/applog_title_lottery.png");
		dialog_title_pause = new Texture("image/applog_title_pause.png");
		dialog_title_present = new Texture("image/applog_title_present.png");
		dialog_title_privilege = new Texture("image/applog_title_privilege.png");
		dialog_title_shop = new Texture("image/applog_title_shop.png");
		setFilter(dialog_bg);
		setFilter(dialog_bg1);
		setFilter(dialog_bg2);
		setFilter(dialog_bg4);
		setFilter(dialog_close);
		setFilter(dialog_shadow);
		setFilter(dialog_lingqu);
		setFilter(dialog_zengsong);
		setFilter(dialog_text_bg);
		setFilter(dialog_title_bg);
		setFilter(dialog_title_cdkey);
		setFilter(dialog_title_help);
		setFilter(dialog_title_lottery);
		setFilter(dialog_title_pause);
		setFilter(dialog_title_present);
		setFilter(dialog_title_privilege);
		setFilter(dialog_title_shop);
		dialog_pause_back = new Texture("image/applog_pause_back.png");
		dialog_pause_keep = new Texture("image/applog_pause_keep.png");
		dialog_pause_keep_circle = new Texture("image/applog_pause_keep_circle.png");
		setFilter(dialog_pause_back);
		setFilter(dialog_pause_keep);
		setFilter(dialog_pause_keep_circle);
		dialog_over_title = new Texture("image/applog_over_title.png");
		dialog_over_keep = new Texture("image/applog_over_keep.png");
		setFilter(dialog_over_title);
		setFilter(dialog_over_keep);
		dialog_help_1 = new Texture("image/applog_help_1.png");
		dialog_help_2 = new Texture("image/applog_help_2.png");
		setFilter(dialog_help_1);
		setFilter(dialog_help_2);
		dialog_shop_item = new Texture("image/applog_shop_item.png");
		dialog_shop_money = new Texture("image/applog_shop_money.png");
		setFilter(dialog_shop_item);
		setFilter(dialog_shop_money);
	}

	/**
	 * Linear for both minification and magnification blends neighbouring texels, so art drawn
	 * larger or smaller than its pixel size comes out smooth instead of blocky.
	 */
	private void setFilter(Texture texture) {
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

}
