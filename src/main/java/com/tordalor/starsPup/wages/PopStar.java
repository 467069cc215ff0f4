/*
 * Star-popping game screen that keeps its sub-actors in static fields so other classes reach them
 * as PopStar.score, PopStar.prop and so on. A single screen is created lazily in showScreen and
 * reused until exit clears it. Each showScreen call switches StarPup.screen to that screen and
 * then runs start with the requested mode. The constructor attaches bg, firework, starWorld, prop
 * and score in that order, which is also their draw order. The back key toggles pause, while over
 * and youhun are only created here.
 */
package com.tordalor.starsPup.wages;

import com.tordalor.starsPup.GameScreen;
import com.tordalor.starsPup.StarPup;

public class PopStar extends GameScreen.MultiScreen {
	public static PopStarBg bg;
	public static PopStarFirework firework;
	public static PopStarWorld starWorld;
	public static PopStarProp prop;
	public static PopStarScore score;
	public static PopStarPause pause;
	public static PopStarOver over;
	public static PopStarYouhun youhun;

    /**
     * Compared by value in start; any other mode number only resets score, starWorld and prop.
     */
    public static int Mode_NewGame = 0;//新游戏
    public static int Mode_CtnuGame = 1; //继续游戏

    private static PopStar screen;

    public static void showScreen(int theStartMode) {
        if (screen == null) {
            screen = new PopStar();
        }
        StarPup.screen.setScreen(screen);

        screen.start(theStartMode);
    }

    public static void exit() {
        // Clearing the reference makes the next showScreen build a new screen, which also replaces
        // every static actor field.
        screen = null;
    }

    private PopStar() {
       	bg = new PopStarBg();
       	firework = new PopStarFirework();
       	starWorld = new PopStarWorld();
       	prop = new PopStarProp();
       	score = new PopStarScore();
       	pause = new PopStarPause();
       	over = new PopStarOver();
       	youhun = new PopStarYouhun();
        addActor(bg);
        addActor(firework);
        addActor(starWorld);
        addActor(prop);
        addActor(score);
    }

    public void start(int theStartMode) {
    	// All three parts are reset on every start before the mode decides what to restore.
    	score.reset();
        starWorld.reset();
        prop.reset();
        if (theStartMode == Mode_NewGame) {
        	StarPup.setting.saveLevel( 0);
        	score.start();
        } else if (theStartMode == Mode_CtnuGame) {
            // A saved level of 0 means there is no progress to continue, so the score starts
            // fresh.
            if(StarPup.setting.getSaveLevel() == 0){
            	score.start();
            }else{
            	// With a live saved grid, both the board and the score are restored. Otherwise
            	// only the score data is loaded before starting, and the board stays as just
            	// reset.
            	if(StarPup.setting.starGridAlive()){
            		starWorld.loadSaveData();
            		score.loadSaveData();
            	}else{
            		score.loadSaveData();
            		score.start();
            	}
            }
        }
    }

    @Override
    public void pause() {
    	score.saveData();
    	starWorld.saveData();
    }

    @Override
    public void onBackPressed() {
    	// pause is attached only while it has no parent, so repeated back presses alternate
    	// between showing and hiding it.
    	if (pause.getParent() == null) {
    		addActor(pause);
    	} else {
    		pause.remove();
    	}
    }
}
