/*
 * Keeps the stage number, target and running score, draws them as HUD text, and runs the banners
 * shown between stages. updateScore adds points after each elimination. showSurplus grants the
 * end-of-stage bonus and slides in a reward panel that then calls starWorld.clearAll. nextLevel
 * slides that panel out and calls start, which either moves to the next stage with stage and
 * target banners before regrowing the grid, or ends the game. Progress goes through
 * StarPup.setting. The nested prompt actors read the outer fields every frame, so changing score,
 * level or target changes what they show at once.
 */
package com.tordalor.starsPup.wages;

import com.tordalor.starsPup.AndroidLauncher;
import com.tordalor.starsPup.StarPup;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class PopStarScore extends Actor {

    /**
     * Scratch string that the nested prompts reuse to count the digits of the number they draw, so
     * they can shift their text left by 15 pixels per digit.
     */
    private String digits;
    private long score = 0;
    private long bestScore = 0;

    private long target = 0;//目标分数
    private int level = 0;//关数
    /**
     * The number actually drawn as the score; act moves it toward score a step each frame so gains
     * count up instead of jumping.
     */
    private long shownScore = 0;
    private int surplus = 0;//剩余的星星
    private int awardScore = 0;//通过奖励
    /**
     * Size of the latest elimination, kept so HitPrompt and showPrompt can read it after
     * updateScore returns.
     */
    private int findStarSum = 0;

    private HitPrompt hitPrompt = new  HitPrompt();
    private SurplusPrompt surplusPrompt = new SurplusPrompt();
    private LevelPrompt levelPrompt = new LevelPrompt();
    private TargetPrompt targetPrompt = new TargetPrompt();
    private LevelClear levelClear = new LevelClear();
    private Prompt prompt = new Prompt();

    /**
     * One font shared by every text-drawing actor here; its scale stays set between draws, so each
     * draw sets the scale it needs before drawing text.
     */
    private BitmapFont white_font = StarPup.assets.white_font;

    public PopStarScore(){
        // Zero bounds are enough because draw writes at fixed screen coordinates and never uses
        // this actor's position or size.
        setBounds(0, 0, 0, 0);
    }

    /**
     * Restores level and score from settings and sets both score and shownScore, so the restored
     * total shows at once without counting up.
     */
    public void loadSaveData(){
        level = StarPup.setting.getSaveLevel();
        score = StarPup.setting.getSaveScore();
        shownScore = StarPup.setting.getSaveScore();
        if(level == 1){//特殊处理
            target = 1000;
        }else {
            // Quadratic target per stage: level 2 gives 40 + 3900 - 1440 = 2500 and level 3 gives
            // 90 + 5850 - 1440 = 4500; level 1 would give 520, so it is set to 1000 above.
            target = level * 10 * level + level * 1950 - 1440;
        }
    }

    public void saveData(){
        StarPup.setting.saveScore(score);
    }

    public void nextLevelComplete(){
        // The score stored here is the one forcedPass later reads back with getLastScore.
        StarPup.setting.saveLastScore(score);
        StarPup.setting.saveLevel(level);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        //分数
        white_font.getData().setScale(0.9f);
        // bestScore is only refreshed in reset, so a new best made during play does not show here
        // until the next reset.
        white_font.draw(batch, "BEST SCORE:" + bestScore, 120, 670);

        //关数
        white_font.draw(batch, "STAGE:" + level, 20, 710);
        //目标
        white_font.draw(batch, "TARGET:" + target, 145, 710);

        white_font.getData().setScale(1.4f);
        white_font.draw(batch, shownScore + "", 120, 630);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Counts up fast and then slowly. After a gain from 0 to 125 it goes 0, 40, 80, and since
        // 80 + 60 is not below 125 it then adds 1 per frame until it reaches 125.
        if(shownScore + 60L< score){
            shownScore += 40;
        }else if(shownScore < score){
            shownScore += 1;
        }else {
            // Also covers shownScore being above score, for example after forcedPass restores a
            // lower score; the value then snaps straight down.
            shownScore = score;
        }
    }

    public void updateScore(int findStarSum){
        PopStar.prop.fadePrompt();
        this.findStarSum = findStarSum;
        // Points grow with the square of the group size: 5 stars give 5*5*5 = 125 and 10 stars
        // give 500.
        score += findStarSum * findStarSum * 5;
        // Checking for no parent adds the level-clear badge only once per stage; start removes it
        // so it can appear again in the next stage.
        if( (score > target) && (levelClear.getParent() == null)){
            getParent().addActorAfter(PopStar.starWorld, levelClear);
            StarPup.player.playSound(StarPup.assets.sound_nextgame);
        }
        getParent().addActor(hitPrompt);
    }

    public void showSurplus(int surplus){
        this.surplus = surplus;
        if(surplus < 10){
            // The bonus falls with the square of the stars left: 0 left gives 2000, 3 give 2000 -
            // 180 = 1820, 9 give 2000 - 1620 = 380, and 10 or more give nothing.
            awardScore = 2000 - surplus * surplus * 20;
            score += awardScore;
        }else {
            awardScore = 0;
        }
        Action call_clearAll = Actions.run(new Runnable() {
            @Override
            public void run() {
                PopStar.starWorld.clearAll();
            }
        });
        // Clearing first stops any sequence still running from an earlier stage, so the panel
        // always starts from x = 480 and ends by calling clearAll.
        surplusPrompt.clearActions();
        surplusPrompt.setPosition(480, 0);
        surplusPrompt.addAction(sequence(
                moveTo(0, 0, 0.4f),
                call_clearAll
        ));
        getParent().addActor(surplusPrompt);
    }

    public void nextLevel(){
        Action call_start = Actions.run(new Runnable() {
            @Override
            public void run() {
                start();
                surplusPrompt.remove();
            }
        });
        surplusPrompt.clearActions();
        // The wait before sliding out shortens as more stars are left: 0 left waits 1.2s and 10
        // left wait 0.4s. At 15 the formula would reach 0 or less, so that case skips the delay.
        if(surplus < 15){
            surplusPrompt.addAction(sequence(
                    delay(1.2f - surplus * 0.08f),
                    moveTo(-480, 0, 0.4f),
                    call_start));
        }else {
            surplusPrompt.addAction(sequence(
                    moveTo(-480, 0, 0.4f),
                    call_start));
        }
        getParent().addActor(surplusPrompt);
    }

    /**
     * Also the first call of a new game: after reset, level and target are 0, so a score of 0
     * meets the target and the stage becomes 1 with target 1000.
     */
    public void start(){
        PopStar.score.fadePrompt();
        PopStar.prop.fadePrompt();
        levelClear.remove();

        if(score >= target){
            level ++;
            if(level == 1){
                target = 1000;
            }else {
                target = level * 10 * level + level * 1950 - 1440;
            }

            // Runs when the target banner finishes: it regrows the grid and takes both banners
            // off.
            Action call_start = Actions.run(new Runnable() {
                @Override
                public void run() {
                    PopStar.starWorld.birthGridStar();
                    levelPrompt.remove();
                    targetPrompt.remove();
                }
            });
            Action call_player_readygo = Actions.run(new Runnable() {
                @Override
                public void run() {
                    StarPup.player.playSound(StarPup.assets.sound_readygo);
                }
            });

            // The two banners share one timeline. The stage banner slides in from 0 to 0.4s, holds
            // until 1.6s and leaves by 2.0s. The target banner enters from 0.4 to 0.8s, plays the
            // ready sound at 0.8s, leaves from 1.6 to 2.0s and then fires call_start.
            levelPrompt.clearActions();
            levelPrompt.setPosition(480, 0);
            levelPrompt.addAction(sequence(
                    moveTo(0, 0, 0.4f, Interpolation.pow2In),
                    delay(1.2f),
                    moveTo(-480, 0, 0.4f, Interpolation.pow2Out)
            ));
            getParent().addActor(levelPrompt);

            targetPrompt.setPosition(480, 0);
            targetPrompt.clearActions();
                            targetPrompt.addAction(sequence(
                            delay(0.4f),
                            moveTo(0, 0, 0.4f, Interpolation.pow2In),
                    //ready go!
                            call_player_readygo,
                            delay(0.8f),
                            moveTo(-480, 0, 0.4f, Interpolation.pow2Out),
                    //gametime startnow
                            call_start
                    ));
                        getParent().addActor(targetPrompt);
            AndroidLauncher.getInstance().showpauseoverads();
        }else {
            // Game over: the best score is stored if it was beaten, and the saved level is set to
            // 0 before the over screen is added and the score is submitted.
            if(score > StarPup.setting.getBestScore()){
                StarPup.setting.saveBestScore(score);
            }
            StarPup.setting.saveLevel(0);
            getParent().addActor(PopStar.over);

            AndroidLauncher.getInstance().submitscores(score);
        }

    }

    public void forcedPass(){
        //level:0,1，都是重新开始。
        if(level < 2){
            level = 0;
            score = 0;
            target = 0;
        }else {
            //通过上一关回滚数据并且重现开始
            score = StarPup.setting.getLastScore();
            level --;
            if(level == 1){
                target = 1000;
            }else {
                target = level * 10 * level + level * 1950 - 1440;
            }
        }
        start();
    }

    public void fadePrompt() {
        hitPrompt.remove();
    }

    public void reset() {
        // Only resets the values the HUD shows; surplus, awardScore and findStarSum keep their old
        // values until the next updateScore or showSurplus.
        bestScore = StarPup.setting.getBestScore();
        score = 0;
        target = 0;
        level = 0;
        shownScore = 0;

        hitPrompt.clearActions();
        hitPrompt.remove();

        surplusPrompt.clearActions();
        surplusPrompt.remove();

        levelPrompt.clearActions();
        levelPrompt.remove();

        targetPrompt.clearActions();
        targetPrompt.remove();

        levelClear.clearActions();
        levelClear.remove();

        prompt.clearActions();
        prompt.remove();
    }

    public void showPrompt(){
        // The combo banner and fireworks only appear for groups of 5 or more, with a firework
        // count of (int)(findStarSum * 1.2); for example, 7 stars give 8.
        if(findStarSum > 4){
            getParent().addActor(prompt);
            PopStar.firework.add((int)(findStarSum * 1.2f));
        }
    }

    class HitPrompt extends Actor {

        public HitPrompt(){
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            white_font.getData().setScale(1.1f);
            // Recomputes the points from findStarSum with the same formula as updateScore instead
            // of storing them.
            white_font.draw(batch, findStarSum + " COMBO " + ( findStarSum * findStarSum * 5) + " SCORES ", 95, 545);
        }
    }


    class SurplusPrompt extends Actor{

        @Override
        public void draw(Batch batch, float parentAlpha) {
            white_font.getData().setScale(1.8f);
            // Because the x position uses getX, the text moves with the panel's slide; an award of
            // 1820 has 4 digits, so it starts at getX() + 95.
            digits = awardScore + "";
            white_font.draw(batch, "REWARD " + awardScore + " ", getX() + 155 - digits.length() * 15, 460);

            digits = surplus + "";
            white_font.draw(batch, "LEFT " + surplus  + " STARS", getX() + 100 - digits.length() * 15, 380);
        }
    }

    class LevelPrompt extends Actor{

        @Override
        public void draw(Batch batch, float parentAlpha) {
            white_font.getData().setScale(1.8f);

            digits = level  + "";
            white_font.draw(batch, "STAGE" + level, getX() + 185 - digits.length() * 15, 460);
        }
    }

    class TargetPrompt extends Actor{

        @Override
        public void draw(Batch batch, float parentAlpha) {
            white_font.getData().setScale(1.6f);

            digits = target  + "";
            white_font.draw(batch, "TARGET " + target, getX() + 150 - digits.length() * 15, 380);
        }
    }

    class LevelClear extends Actor{
        private Texture levelClear = StarPup.assets.prompt_level_clear;

        private Color color;

        public LevelClear(){
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // The copy is taken before tinting, so the batch colour can be put back and later
            // draws are not faded by this actor's alpha.
            color = batch.getColor().cpy();
            batch.setColor(getColor());
            batch.draw(levelClear, getX(), getY(), getWidth(), getHeight());
            batch.setColor(color);
        }

        @Override
        protected void setParent(Group parent) {
            // setParent runs on every add and again with null on removal, so each time the badge
            // is added it restarts the same animation: blink, then shrink to 130x80 and move to
            // (310, 515).
            super.setParent(parent);
            if(parent != null){
                clearActions();
                setSize(260, 160);
                setPosition(110, 320);
                addAction(sequence(
                        fadeIn(0.1f),
                        repeat(4, sequence(fadeOut(0.04f), fadeIn(0.04f))),
                        parallel(
                                moveTo(310, 515, 0.3f, Interpolation.pow2In),
                                sizeTo(130, 80, 0.3f)
                        )
                ));
            }
        }
    }

    class Prompt extends Actor{
        private Texture prompt;

        private Color color;

        @Override
        public void draw(Batch batch, float parentAlpha) {
            color = batch.getColor().cpy();
            batch.setColor(getColor());
            batch.draw(prompt, getX(), getY(), getWidth(), getHeight());
            batch.setColor(color);
        }

        @Override
        protected void setParent(Group parent) {
            super.setParent(parent);
            // The texture is only chosen here, so this actor must be added to a parent before its
            // draw can run.
            if(parent != null){
                clearActions();
                Action call_remove = Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        remove();
                    }
                });
                // MathUtils.random(1, 3) includes both ends, so all three variants can occur. Each
                // variant shrinks to height 186 at y = 307 and is centred across a 480-wide area:
                // 51 + 378 + 51, 94 + 292 + 94 and 114 + 252 + 114 all equal 480.
                switch (MathUtils.random(1, 3)){
                    case 1:
                        setSize(480, 236);
                        setPosition(0, 282);
                        prompt = StarPup.assets.prompt_diaozhatian;
                        addAction(sequence(
                                fadeIn(0.1f),
                                repeat(4, sequence(fadeOut(0.04f), fadeIn(0.04f))),
                                parallel(
                                        moveTo(51, 307, 0.3f),
                                        sizeTo(378, 186, 0.3f)
                                ),
                                fadeOut(0.5f),
                                call_remove
                        ));
                        StarPup.player.playSound(StarPup.assets.sound_combo_3);
                        break;
                    case 2:
                        setSize(480, 300);
                        setPosition(0, 250);
                        prompt = StarPup.assets.prompt_niub;
                        addAction(sequence(
                                fadeIn(0.1f),
                                repeat(4, sequence(fadeOut(0.04f), fadeIn(0.04f))),
                                parallel(
                                        moveTo(94, 307, 0.3f),
                                        sizeTo(292, 186, 0.3f)
                                ),
                                fadeOut(0.5f),
                                call_remove
                        ));
                        StarPup.player.playSound(StarPup.assets.sound_combo_2);
                        break;
                    case 3:
                        prompt = StarPup.assets.prompt_zhan;
                        setSize(480, 356);
                        setPosition(0, 222);
                        addAction(sequence(
                                fadeIn(0.1f),
                                repeat(4, sequence(fadeOut(0.04f), fadeIn(0.04f))),
                                parallel(
                                        moveTo(114, 307, 0.3f),
                                        sizeTo(252, 186, 0.3f)
                                ),
                                fadeOut(0.5f),
                                call_remove
                        ));
                        StarPup.player.playSound(StarPup.assets.sound_combo_1);
                        break;
                }
            }
        }
    }
}
