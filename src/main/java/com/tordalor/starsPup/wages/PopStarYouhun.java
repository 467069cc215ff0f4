/*
 * Full-screen dialog group. Its own draw paints a shade, a panel, a title, diamond icons and text,
 * then super.draw draws the child buttons and the pulsing icon on top. One click listener serves
 * both buttons and tells them apart by the actor it is attached to. close only removes the dialog,
 * while lingqu calls AndroidLauncher.sInstance.PopStarYouhunBilling(180, "PopStarYouhun") and then
 * removes it.
 */
package com.tordalor.starsPup.wages;

import com.tordalor.starsPup.AndroidLauncher;
import com.tordalor.starsPup.StarPup;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

//充值对话框
public class PopStarYouhun extends Group{

    private Button close;
    private Button lingqu;

    private ClickListener listener;

    private Texture shadow;
    private Texture dialog_bg;
    private Texture title_bg;
    private Texture title_privilege;
    private Texture zengsong;
    private Texture diamond;

    private String text_1 = "The chance that you can get 20 diamond is 25 per cent!";

    private BitmapFont black_font;
    private BitmapFont white_font;

    public PopStarYouhun(){
        // The full-screen bounds make the group itself the hit target for touches that miss its
        // buttons.
        setBounds(0, 0, StarPup.width, StarPup.height);

        black_font = StarPup.assets.black_font;
        white_font = StarPup.assets.white_font;
        shadow = StarPup.assets.dialog_shadow;
        dialog_bg = StarPup.assets.dialog_bg2;
        title_bg = StarPup.assets.dialog_title_bg;
        title_privilege = StarPup.assets.dialog_title_privilege;
        zengsong = StarPup.assets.dialog_zengsong;
        diamond = StarPup.assets.prop_diamond;

        initButton();
    }

    private void initButton(){
        listener = new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // getListenerActor returns the button this shared listener was added to, which is
                // why comparing it with the two fields picks the branch.
                Actor actor = event.getListenerActor();
                    if(actor == close){
                    remove();
                }
                else if(actor == lingqu){
                            // The dialog is removed right after the call; nothing here waits for
                            // or checks a result.
                            AndroidLauncher.sInstance.PopStarYouhunBilling(180, "PopStarYouhun");
                            remove();
                }
            }
        };

        TextureRegionDrawable drawable;

        //close
        drawable=new TextureRegionDrawable(new TextureRegion(StarPup.assets.dialog_close));
        close=new Button(drawable,drawable);
        close.setBounds(360, 550, 48, 48);
        close.addListener(listener);
        addActor(close);

        //lingqu
        drawable=new TextureRegionDrawable(new TextureRegion(StarPup.assets.dialog_lingqu));
        lingqu=new Button(drawable,drawable);
        lingqu.setBounds(110, 210, 260, 90);
        lingqu.addListener(listener);
        addActor(lingqu);

        // pulsing gift icon
        Actor zengsong = new Actor(){
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.draw(PopStarYouhun.this.zengsong, getX(), getY(), getWidth(), getHeight());
            }
        };
        zengsong.setBounds(100, 350, 146, 146);
        // Shrinking from 146 to 100 while moving by 23, half of the 46-pixel size change, keeps
        // the icon centred at (173, 423); the forever loop takes 2 seconds per pulse.
        Action xiao = parallel(sizeTo(100, 100, 1f), moveTo(123, 373, 1f));
        Action da = parallel(sizeTo(146, 146, 1f), moveTo(100, 350, 1f));
        zengsong.addAction(forever(sequence(xiao, da)));
        addActor(zengsong);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Everything drawn here comes before super.draw, so the buttons and the icon always appear
        // above the panel.
        batch.draw(shadow, 0, 0, StarPup.width, StarPup.height);
        batch.draw(dialog_bg, 50, 200, 380, 400);

        batch.draw(title_bg, 17, 510, 446, 130);
        batch.draw(title_privilege, 153, 575, 174, 54);

        batch.draw(diamond, 250, 430, 48, 48);
        batch.draw(diamond, 274, 380, 48, 48);

        black_font.getData().setScale(1f);
        white_font.getData().setScale(1f);
        black_font.draw(batch, "Free ", 250, 520);
        white_font.draw(batch, "15 ", 300, 460);
        white_font.draw(batch, "5 ", 324, 420);

        black_font.getData().setScale(0.5f);
        // Drawn at half scale and wrapped to a 240-pixel width, so the sentence breaks over
        // several left-aligned lines inside the panel.
        black_font.draw(batch, text_1, 130, 335, 240, Align.left, true);

        super.draw(batch, parentAlpha);
    }
}
