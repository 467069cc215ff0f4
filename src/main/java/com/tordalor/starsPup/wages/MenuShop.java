/*
 * Full-screen shop dialog that lays out five purchase buttons over a panel and prints the player's
 * stored diamond count. Only the fifth button is shown and enabled. Clicks are routed by actor
 * name. "close" removes the dialog and calls showbannerapp(1), while "item_i" calls Billing with
 * mai[i]+song[i] and order(i+1) on AndroidLauncher. The constructor stores the instance in the
 * static menu_shop so other code can reach the latest dialog. The shown count is re-read from
 * StarPup.setting at construction, on every attach to a parent, and in obtainDiamond.
 */
package com.tordalor.starsPup.wages;

import com.tordalor.starsPup.AndroidLauncher;
import com.tordalor.starsPup.StarPup;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class MenuShop extends Group {
	public static MenuShop menu_shop;
	private Texture shadow;
	private Texture dialog_bg1;
	private Texture title_bg;
	private Texture title_shop;
	private Texture diamond;
	private Texture zengsong;
	private Texture shop_item;
	private BitmapFont white_font;
	private BitmapFont black_font;
	private Button close;
	private ClickListener listener;
	/**
	 * The initial 8 is replaced by the stored amount in the constructor.
	 */
	private long diamondAmount = 8;
	/**
	 * mai and song are parallel arrays indexed by item number, and the value billed for an item is
	 * their sum. For example, item 4 gives 8+4=12 and item 0 gives 15+10=25.
	 */
	public static int[] mai = new int[]{15, 30, 50, 100, 8};
	public static int[] song = new int[]{10, 25, 50, 80, 4};
	private double[] money = new double[]{0.99, 1.49, 1.99, 2.49, 0.00};
	
	public MenuShop() {
		setBounds(0,0,StarPup.width,StarPup.height);
		diamondAmount = StarPup.setting.getDiamondAmount();
		white_font = StarPup.assets.white_font;
		black_font = StarPup.assets.black_font;
		shadow = StarPup.assets.dialog_shadow;
		dialog_bg1 = StarPup.assets.dialog_bg1;
		title_bg = StarPup.assets.dialog_title_bg;
		title_shop = StarPup.assets.dialog_title_shop;
		diamond = StarPup.assets.prop_diamond;
		zengsong = StarPup.assets.dialog_zengsong;
		shop_item = StarPup.assets.dialog_shop_item;
		initButton();
		// This is assigned after initButton, so the static reference only ever points at a fully
		// built dialog.
		menu_shop=this;
	}
	
	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Every button that carries this listener is given a name, so key is never null
				// here.
				String key = event.getListenerActor().getName();
				if(key.equals("close")) {
					remove();
					AndroidLauncher.getInstance().showbannerapp(1);
				}else if(key.equals("item_0")) {
					// Items 0 and 1 call Billing before order, while items 2 to 4 call order
					// first.
					AndroidLauncher.sInstance.Billing(mai[0]+song[0], "MenuShop");
					AndroidLauncher.getInstance().order(1);
				}else if(key.equals("item_1")) {
					AndroidLauncher.sInstance.Billing(mai[1]+song[1], "MenuShop");
					AndroidLauncher.getInstance().order(2);
				}else if(key.equals("item_2")) {
					AndroidLauncher.getInstance().order(3);
					AndroidLauncher.sInstance.Billing(mai[2]+song[2], "MenuShop");
				}else if(key.equals("item_3")) {
					AndroidLauncher.getInstance().order(4);
					AndroidLauncher.sInstance.Billing(mai[3]+song[3], "MenuShop");
				}else if(key.equals("item_4")) {
					AndroidLauncher.getInstance().order(5);
					AndroidLauncher.sInstance.Billing(mai[4]+song[4], "MenuShop");
				}
			}
		};
		
		TextureRegion close_tr = new TextureRegion(StarPup.assets.dialog_close);
		TextureRegionDrawable close_trd = new TextureRegionDrawable(close_tr);
		close = new Button(close_trd, close_trd);
		close.setBounds(370, 660, 48, 48);
		close.setName("close");
		close.addListener(listener);
		addActor(close);
		
		TextureRegion item_tr = new TextureRegion(StarPup.assets.dialog_shop_money);
		TextureRegionDrawable item_trd = new TextureRegionDrawable(item_tr);
		for(int i = 0; i < 5; i++) {
			Button item = new Button(item_trd, item_trd);
			item.setName("item_"+i);
			// Buttons stack downward 90 pixels apart: i=0 sits at y 550 and i=4 at y 190.
			item.setBounds(175, 550-i*90, 144, 72);
			item.addListener(listener);
			// only the last item is offered
			if(i!=4){
				// The hidden items still get their names and the listener, so their branches in
				// clicked stay wired.
				item.setVisible(false);
				item.setDisabled(true);
			}
			addActor(item);
		}
	}
	
	/**
	 * The stored amount is re-read before adding, so a value saved elsewhere since the dialog
	 * opened is not overwritten. For example, stored 12 plus count 25 saves and shows 37.
	 */
	public void obtainDiamond(int count) {
		diamondAmount = StarPup.setting.getDiamondAmount();
		diamondAmount+=count;
		StarPup.setting.setDiamondAmount(diamondAmount);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0,0,StarPup.width,StarPup.height);

		batch.draw(dialog_bg1, 17, 110, 440, 640);
		batch.draw(title_bg, 17, 630, 446, 130);
		batch.draw(title_shop, 185, 695, 110, 54);
		
		// Children are drawn before the "Own:" line, so that text sits above the buttons.
		super.draw(batch, parentAlpha);
		
		white_font.getData().setScale(0.9f);
		black_font.getData().setScale(0.9f);
		
		black_font.getData().setScale(0.7f);
		black_font.draw(batch, "Own:", 150, 170);
		batch.draw(diamond, 216, 140, 48, 40);
		// Concatenating with an empty string turns the long into its decimal text.
		black_font.draw(batch, ""+diamondAmount, 300, 170);
		black_font.draw(batch, "", 120, 135);
	}

	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		if(parent != null) {
			diamondAmount = StarPup.setting.getDiamondAmount();
		}
	}
}
