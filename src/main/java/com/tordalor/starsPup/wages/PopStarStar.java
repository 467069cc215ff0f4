/*
 * One cell of a grid of 48-pixel star tiles. It holds a colour code, grid coordinates and a heart
 * flag, and draws the matching texture, which static switches choose from the colour code. rebirth
 * gives the cell a random colour, places it at its grid slot and makes it visible. reset puts it
 * back in that slot after animations. showScore launches the cell's own floating score label into
 * its parent.
 */
package com.tordalor.starsPup.wages;

import com.tordalor.starsPup.StarPup;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class PopStarStar extends Actor {

    //五彩星星
        public static final int color_blue = 0;
        public static final int color_red = 3;
        public static final int color_yellow = 4;
        public static final int color_green = 1;
        public static final int color_purple= 2;

    /**
     * Colour code matched against the constants above; rebirth draws from 0 to 4 inclusive, so all
     * five colours can come up.
     */
    private int color = 0;
    private Score score = new Score();
    /**
     * Set by showHeart and cleared only by rebirth; while it is set, draw uses the heart version
     * of the same colour.
     */
    private boolean showHeart = false;

    private int gridX = 0;
    private int gridY = 0;

    public PopStarStar(){
            setSize(48, 48);
        // Stays hidden until rebirth first gives it a colour and a slot.
        setVisible(false);
    }

    public int getStarColor(){
        return color;
    }

    public void setStarColor(int color){
        this.color = color;
    }

    public int getGridX() {
        return gridX;
    }

    public int getGridY() {
        return gridY;
    }

    public void setGridX(int gridX) {
        this.gridX = gridX;
    }

    public void setGridY(int gridY) {
        this.gridY = gridY;
    }

    public void showHeart(){
        showHeart = true;
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(showHeart){
            batch.draw(getHeartTexture(this), getX(), getY(), getWidth(), getHeight());
        }else{
            batch.draw(getTexture(this), getX(), getY(), getWidth(), getHeight());
        }
    }

    //五彩星
        private static Texture getTexture(PopStarStar star) {
            Texture tile;
            // An unknown colour code falls back to the blue texture. getHeartTexture does the same
            // with the blue heart.
            switch (star.getStarColor()) {
                case color_blue:
                    tile = StarPup.assets.star_blue;
                    break;
                case color_red:
                    tile = StarPup.assets.star_red;
                    break;
                case color_yellow:
                    tile = StarPup.assets.star_yellow;
                    break;
                case color_green:
                    tile = StarPup.assets.star_green;
                    break;
                case color_purple:
                    tile = StarPup.assets.star_purple;
                    break;
                default:
                    tile = StarPup.assets.star_blue;
                    break;
            }
            return tile;
        }

    //单心星
        private static Texture getHeartTexture(PopStarStar star) {
            Texture tile;
            switch (star.getStarColor()) {
                case color_blue:
                    tile = StarPup.assets.star_blue_heart;
                    break;
                case color_red:
                    tile = StarPup.assets.star_red_heart;
                    break;
                case color_yellow:
                    tile = StarPup.assets.star_yellow_heart;
                    break;
                case color_green:
                    tile = StarPup.assets.star_green_heart;
                    break;
                case color_purple:
                    tile = StarPup.assets.star_purple_heart;
                    break;
                default:
                    tile = StarPup.assets.star_blue_heart;
                    break;
            }
            return tile;
        }


    /**
     * The shown value is number * 10 - 5, so 1 shows 5 and 3 shows 25. Each star owns one label,
     * so a second call clears the running flight and restarts it from the star. The label flies to
     * (120, 607), near where the running score is drawn, and then removes itself. The star must
     * already be in a parent.
     */
    public void showScore(int number){
        score.clearActions();
        score.setPosition(getX(), getY());
        score.setScore((number * 10 - 5) + "");
        MoveToAction move = Actions.moveTo(120, 607, 0.5f);
        Action call_remove = Actions.run(new Runnable() {
            @Override
            public void run() {
                score.remove();
            }
        });
        score.addAction(sequence(move, call_remove));
        getParent().addActor(score);
    }

    public void reset(){
        clearActions();
        // Cancels any moves in progress and snaps the tile back to the pixel position of its grid
        // slot, for example slot (2, 5) at (96, 240).
        setBounds(gridX * 48, gridY * 48, 48f, 48f);
    }

    public void rebirth(int x, int y){
            // Clearing the actions first stops an animation still running from the cell's last use
            // from moving it out of its new slot.
            clearActions();
            color = MathUtils.random(0, 4);
            gridX = x;
            gridY = y;
            setPosition(gridX * 48, gridY * 48);
            setSize(48f, 48f);
            showHeart = false;
            setVisible(true);
    }

    /**
     * Zero-sized label whose text is drawn 24 pixels in from its position, half a tile, so it
     * starts at the centre of the star it came from.
     */
    private class Score extends Actor{
        private String score;
        private BitmapFont white_font = StarPup.assets.white_font;

        public Score(){
                setSize(0, 0);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            white_font.getData().setScale(1.4f);
            white_font.draw(batch, score, getX() + 24, getY() + 24);
        }

        public void setScore(String score){
            this.score = score;
        }
    }
}
