/*
 * Top-of-screen prop bar: it shows the bomb, paint, rainbow, pause, diamond and add buttons plus
 * the diamond balance, and records the prop mode the player picked in propType for other code to
 * read through getPropType. The balance is cached in diamondAmount from StarPup.setting. The
 * constructor, obtainDiamond, Diamond, spendDiamond and reset refresh it, and each method that
 * changes it writes the new value back to the setting. When a prop needs more diamonds than the
 * cached balance, the bar opens either Menu.shop or PopStar.youhun on this group's parent, chosen
 * by the launcher's gamepresentpurchased flag.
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

public class PopStarProp extends Group {
	private Button bomb;
	private Button paint;
	private Button rainbow;
	private Button pause;
	private Button diamond;
	private Button add;
	private BitmapFont white_font;
	
	public static final int prop_normal = 0;
	public static final int prop_bomb = 1;
	public static final int prop_paint = 2;
	public static final int prop_rainbow = 3;
	
	private ClickListener listener;
	
	/**
	 * Stays prop_normal until a prop click sets it; setPropTypeToNormal clears only this field,
	 * while reset also reloads the balance and removes the prompt.
	 */
	private int propType;
	public int getPropType() {
		return propType;
	}
	public void setPropTypeToNormal(){
		propType = prop_normal;
	}
	
	private PropPrompt prompt;
	private Texture diamond_bg;
	private long diamondAmount = 0;
	private String digits;
	
	public PopStarProp() {
		prompt = new PropPrompt();
		setBounds(0,480,480,320);
		diamondAmount = StarPup.setting.getDiamondAmount();
		white_font = StarPup.assets.white_font;
		diamond_bg = StarPup.assets.prop_diamond_bg;
		
		initButton();
	}
	
	private void initButton() {
		// The prop and shop branches call getParent(), so this group must be attached to a parent
		// when a button is clicked.
		listener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				final Actor actor = event.getListenerActor();
				if(actor==bomb){
					// Clicks do nothing while starsAlive() is false. A second click on the active
					// bomb cancels it; otherwise a cached balance of at least 2 selects it, e.g.
					// balance 3 selects bomb and balance 1 takes the shop path. Nothing is
					// deducted here.
					if(PopStar.starWorld.starsAlive()){
						if(propType == prop_bomb){
							// 再次点击，取消功能
							propType = prop_normal;
							fadePrompt();
						}else if(diamondAmount >= 2){
							propType = prop_bomb;
							prompt.setDetails("Bomb 3×3 stars");
							prompt.setX(115);
							PopStar.score.fadePrompt();
							PopStarProp.this.addActor(prompt);
						}else{
							// 点开充值商店
							if(AndroidLauncher.getInstance().gamepresentpurchased){
								getParent().addActor(Menu.shop);
							}else{
								getParent().addActor(PopStar.youhun);
							}
						}
					}
				}else if(actor==paint){
					if(PopStar.starWorld.starsAlive()){
						if(propType == prop_paint){
							// 再次点击，取消功能
							propType = prop_normal;
							fadePrompt();
						}else if(diamondAmount >= 2){
							propType = prop_paint;
							prompt.setDetails("Select star to change color");
							prompt.setX(40);
							PopStar.score.fadePrompt();
							PopStarProp.this.addActor(prompt);
						}else{
							// 点开充值商店
							if(AndroidLauncher.getInstance().gamepresentpurchased){
								getParent().addActor(Menu.shop);
							}else{
								getParent().addActor(PopStar.youhun);
							}
						}
					}
				}else if(actor==rainbow){
					if(PopStar.starWorld.starsAlive()){
						// Unlike bomb and paint, rainbow has no toggle: with 2 or more diamonds it
						// sets the mode, shows its prompt and immediately calls rainbowClearStars.
						if(diamondAmount >= 2){
							propType = prop_rainbow;
							prompt.setDetails("Pay 2 diamonds to rotate");
							prompt.setX(45);
							PopStar.score.fadePrompt();
							PopStarProp.this.addActor(prompt);
							PopStar.starWorld.rainbowClearStars();
						}else{
							// 点开充值商店
							if(AndroidLauncher.getInstance().gamepresentpurchased){
								getParent().addActor(Menu.shop);
							}else{
								getParent().addActor(PopStar.youhun);
							}
						}
					}
				}else if(actor==pause){
					StarPup.onBackPressed();
				}else if(actor==diamond){
					//  点开充值商店
					if(AndroidLauncher.getInstance().gamepresentpurchased){
						getParent().addActor(Menu.shop);
					}else{
						getParent().addActor(PopStar.youhun);
					}
				}else if(actor==add){
					//  点开充值商店
					if(AndroidLauncher.getInstance().gamepresentpurchased){
					getParent().addActor(Menu.shop);
					}else{
						getParent().addActor(PopStar.youhun);
					}
				}
			}
		};
		TextureRegionDrawable bombDrawable = new TextureRegionDrawable(new TextureRegion(StarPup.assets.prop_bomb));
		bomb = new Button(bombDrawable,bombDrawable);
		bomb.addListener(listener);
		bomb.setBounds(291,110,48,48);
		addActor(bomb);
		
		TextureRegionDrawable paintDrawable = new TextureRegionDrawable(new TextureRegion(StarPup.assets.prop_paint));
		paint = new Button(paintDrawable,paintDrawable);
		paint.addListener(listener);
		paint.setBounds(354,110,48,48);
		addActor(paint);
		
		TextureRegionDrawable rainbowDrawable = new TextureRegionDrawable(new TextureRegion(StarPup.assets.prop_rainbow));
		rainbow = new Button(rainbowDrawable,rainbowDrawable);
		rainbow.addListener(listener);
		rainbow.setBounds(417,110,48,48);
		addActor(rainbow);
		
		// 这里的暂停是代替返回键
		TextureRegionDrawable pauseDrawable = new TextureRegionDrawable(new TextureRegion(StarPup.assets.prop_pause));
		pause = new Button(pauseDrawable,pauseDrawable);
		pause.addListener(listener);
		pause.setBounds(32,110,48,48);
		addActor(pause);

		TextureRegionDrawable diamondDrawable = new TextureRegionDrawable(new TextureRegion(StarPup.assets.prop_diamond));
		diamond = new Button(diamondDrawable,diamondDrawable);
		diamond.addListener(listener);
		diamond.setBounds(310,195,48,48);
		addActor(diamond);
		
		TextureRegionDrawable addDrawable = new TextureRegionDrawable(new TextureRegion(StarPup.assets.prop_add));
		add = new Button(addDrawable,addDrawable);
		add.addListener(listener);
		add.setBounds(430,195,48,48);
		addActor(add);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
	    // These texture draws use stage coordinates, while children are drawn relative to the
	    // group at y 480: the diamond button at local (310,195) lands at (310,675), at the left
	    // end of this 155-wide background.
	    batch.draw(diamond_bg, 315, 675, 155, 48);
		super.draw(batch, parentAlpha);

		// The scale is set on every draw because the font is a shared asset object whose scale
		// persists between calls.
		white_font.getData().setScale(0.9f);
		digits = diamondAmount+"";
		// Shifts left by 10 per digit so longer balances grow leftward: "25" draws at x 380, "125"
		// at x 370.
		white_font.draw(batch, digits, 400-digits.length()*10, 710);
	}
	
	/**
	 * Prompt text drawn as a child of this group, so its x and the fixed y 65 are relative to the
	 * group, about y 545 on screen.
	 */
	class PropPrompt extends Actor{
		private String details = "";
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(0.9f);
			white_font.draw(batch, details, getX(), 65);
		}
		
		public void setDetails(String details){
			this.details = details;
		}
	}
	
	public void fadePrompt(){
		prompt.remove();
	}
	
	/**
	 * Rereads the stored balance before adding so a stale cache does not overwrite the stored
	 * value, then saves it; e.g. stored 5 plus amount 3 saves 8.
	 */
	public void obtainDiamond(int amount){
		diamondAmount = StarPup.setting.getDiamondAmount();
		diamondAmount += amount;
		StarPup.setting.setDiamondAmount(diamondAmount);
	}

	/**
	 * Same update as obtainDiamond, except that it returns the count it was given.
	 */
	public int Diamond(int count){
		
			diamondAmount = StarPup.setting.getDiamondAmount();
			diamondAmount += count;
			StarPup.setting.setDiamondAmount(diamondAmount);
			
		
		return count;
	}
	
	/**
	 * Reloads the stored balance, then deducts and saves only if the balance covers the amount:
	 * stored 3 with amount 2 saves 1 and returns true. Stored 1 leaves the balance unchanged, adds
	 * PopStar.youhun to the parent and returns false, whatever gamepresentpurchased is.
	 */
	public boolean spendDiamond(int amount){
		boolean ok = false;
		diamondAmount = StarPup.setting.getDiamondAmount();
		if(diamondAmount>=amount){
			diamondAmount -= amount;
			StarPup.setting.setDiamondAmount(diamondAmount);
			ok = true;
		}else{
			getParent().addActor(PopStar.youhun);
		}
		return ok;
	}
	
	public void reset(){
		diamondAmount = StarPup.setting.getDiamondAmount();
		propType = prop_normal;
		fadePrompt();
	}
}
