/*
 * Runs a 10 by 10 board of colored star actors in 48-pixel cells. A tap flood-fills the touching
 * group of one color and pops it with staggered particle effects; the remaining stars then fall
 * down their columns, non-empty columns slide left, and the board is checked for any remaining
 * move. The 100 stars are created once and reused, with visibility deciding whether a cell is
 * filled, and updateGrid rebuilds the grid lookup from them before each pass. The counter
 * actionSum tracks pending scripted animations: gravity, the left shift, the dead-end check and
 * new taps all wait for it to reach zero, so the closing runs of the animations move the chain
 * forward. A timer in act pulses the largest group as a hint, and a nested panel recolors one star
 * for the paint prop.
 */
package com.tordalor.starsPup.wages;

import com.tordalor.starsPup.StarPup;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.SnapshotArray;

public class PopStarWorld extends Group {
	/**
	 * Holds all 100 star actors for the life of the world; slot i*10+j is the star that rebirth is
	 * given i and j. Popped stars are hidden rather than removed, so they stay children and come
	 * back on the next rebirth.
	 */
	private PopStarStar[] stars = new PopStarStar[100];
	/**
	 * Lookup of visible stars by column, then row, with null for an empty cell. It is only correct
	 * right after updateGrid, so it must be rebuilt after stars move or hide and before it is
	 * read.
	 */
	private PopStarStar[][] grid = new PopStarStar[10][10];
	/**
	 * Scratch list filled by the flood fill and the bomb, with findStarSum as its fill count; 100
	 * slots are enough because findPosition stops any cell from being added twice.
	 */
	private PopStarStar[] findStars = new PopStarStar[100];
	/**
	 * Visited marks for the flood fill, indexed like grid; clearTips clears them, and so does the
	 * start of each hint scan.
	 */
	private boolean[][] findPosition = new boolean[10][10];
	/**
	 * Output of the hint scan: entry k holds the size of a group of two or more stars and where it
	 * starts in findStars. On 100 cells there can be at most 50 such groups.
	 */
	private int[][] starGroup = new int[100][2];
	/**
	 * Set when the last drop-in animation ends and cleared by notClear on a dead end or by reset;
	 * saveData writes the grid and act shows hints only while it is true.
	 */
	private boolean starsAlive = false;
	/**
	 * Seconds since the last hint or tap. act shows a hint once it passes 8; clearTips sets it to
	 * 6, so a hint comes at least 2 seconds after a tap, and a hint sets it to 0, so the next one
	 * comes 8 seconds later.
	 */
	private float duration = 6;
	private int findStarSum = 0;
	/**
	 * Count of scripted actions started but not yet at their closing run: scheduling one adds 1
	 * and its run subtracts 1. The run that brings the count to zero triggers the next stage, and
	 * taps are ignored until then.
	 */
	private int actionSum = 0;
	private PaintStarColorPanel paintPanel = new PaintStarColorPanel();
	private PopStarStarTouchListener popStarStarTouchListener = new PopStarStarTouchListener();
	
	private ParticleEffect effect_blue;
	private ParticleEffect effect_green;
	private ParticleEffect effect_purple;
	private ParticleEffect effect_red;
	private ParticleEffect effect_yellow;
	
	private ParticleEffectPool effectPool_blue;
	private ParticleEffectPool effectPool_green;
	private ParticleEffectPool effectPool_purple;
	private ParticleEffectPool effectPool_red;
	private ParticleEffectPool effectPool_yellow;
	
	/**
	 * Live particle effects; a snapshot array so that draw can remove finished effects while it
	 * loops over them.
	 */
	private SnapshotArray<PooledEffect> particleChildren  = new SnapshotArray<PooledEffect>(true, 4, PooledEffect.class);
	
	
	public PopStarWorld(){
		initStars();
		initParticleEffect();
		// The bounds hold exactly 10 cells of 48 pixels each way; a cell's pixel corner is its
		// column times 48 and its row times 48, with row 0 at the bottom.
		setBounds(0, 0, 480, 480);
	}
	
	private void initStars(){
		for(int i = 0;i < 10;i++){
			for(int j = 0;j < 10;j++){
				stars[i*10 + j] = new PopStarStar();
				// One shared listener serves all 100 stars and finds the tapped star through the
				// event's listener actor.
				stars[i*10 + j].addListener(popStarStarTouchListener);
				addActor(stars[i*10 + j]);
			}
		}
	}
	
	private void initParticleEffect(){
		effect_blue = new ParticleEffect();
		effect_green = new ParticleEffect();
		effect_purple = new ParticleEffect();
		effect_red = new ParticleEffect();
		effect_yellow = new ParticleEffect();
		
		effect_blue.load(StarPup.files.internal("particle/star_blue"), StarPup.files.internal("particle"));
		effect_green.load(StarPup.files.internal("particle/star_green"), StarPup.files.internal("particle"));
		effect_purple.load(StarPup.files.internal("particle/star_purple"), StarPup.files.internal("particle"));
		effect_red.load(StarPup.files.internal("particle/star_red"), StarPup.files.internal("particle"));
		effect_yellow.load(StarPup.files.internal("particle/star_yellow"), StarPup.files.internal("particle"));
		
		// Each pool starts with room for 8 free effects and keeps at most 15 free ones; obtain
		// builds a copy of the loaded template when none is free.
		effectPool_blue = new ParticleEffectPool(effect_blue, 8, 15);
		effectPool_green = new ParticleEffectPool(effect_green, 8, 15);
		effectPool_purple = new ParticleEffectPool(effect_purple, 8, 15);
		effectPool_red = new ParticleEffectPool(effect_red, 8, 15);
		effectPool_yellow = new ParticleEffectPool(effect_yellow, 8, 15);
	}
	
	/**
	 * Restores the board from the saved string, reading one character per cell at index i*10+j for
	 * the star given i and j by rebirth. '9' marks an empty cell and any other character is parsed
	 * as a decimal color digit, so the string needs at least 100 characters, and a non-digit other
	 * than '9' makes parseInt throw. Every present star then drops from y 800 to its cell over 0.3
	 * seconds, and the last landing sets starsAlive.
	 */
	public void loadSaveData(){
		String saveData = StarPup.setting.getSaveStarGrid();
		char[] colors = saveData.toCharArray();
		for(int i = 0;i < 10;i++){
			for(int j = 0;j < 10;j++){
				stars[i*10 + j].rebirth(i, j);
				char color = colors[i*10 + j];
				if(color == '9'){
					stars[i*10 + j].setVisible(false);
				}else{
					stars[i*10 + j].setStarColor(Integer.parseInt(String.valueOf(color)));
				}
			}
		}	
		
		updateGrid();
		// The loops read grid[j][i], so i walks rows and j walks columns; all drops start
		// together, so this order does not change when stars land.
		for(int i = 0;i < 10;i++){
			for(int j = 0;j < 10;j++){
					// Cells hidden for '9' are null here and get no animation, so actionSum counts
					// only present stars.
					if(StarPup.exist(grid[j][i])){
						final PopStarStar star = grid[j][i];
						star.setPosition(star.getGridX()*48, 800);
						final Action moveAction = Actions.moveTo(star.getGridX()*48, star.getGridY()*48, 0.3f);
						Action cutAction = Actions.run(new Runnable(){
							@Override
							public void run() {
								actionSum--;
								if(actionSum == 0){
									starsAlive = true;
								}
							}
						});
						star.addAction(Actions.sequence(moveAction, cutAction));
						actionSum++;
					}
				}
			}
	}
	
	/**
	 * Writes the grid as 100 characters, column by column with rows from the bottom up, appending
	 * each color as its decimal text and '9' for an empty cell. loadSaveData reads one character
	 * per cell, so the round trip holds only for single-digit colors other than 9. When play is
	 * not live, only the alive flag is stored and saveStarGrid is not called.
	 */
	public void saveData(){
		if(starsAlive){
			StarPup.setting.setStarGridAlive(true);
			String saveData = "";
			for(int i = 0;i < 10;i++){
				for(int j = 0;j < 10;j++){
					if(StarPup.exist(grid[i][j])){
						saveData += grid[i][j].getStarColor();
					}else{
						saveData += '9';
					}
				}	
			}
			StarPup.setting.saveStarGrid(saveData);
		}else{
			StarPup.setting.setStarGridAlive(false);
		}
	}
	
	public boolean starsAlive(){
		return starsAlive;
	}
	
	/**
	 * Rebirths all 100 stars in their slots and drops each from y 800 to its cell over 0.3
	 * seconds. The grid reads need every star visible after rebirth, since a null cell would throw
	 * here. The landing that brings actionSum to zero opens play and tells the score the level is
	 * ready.
	 */
	public void birthGridStar(){
		for(int i = 0;i < 10;i++){
			for(int j = 0;j < 10;j++){
				stars[i*10 + j].rebirth(i, j);
			}
		}	
		
		updateGrid();
		for(int i = 0;i < 10;i++){
			for(int j = 0;j < 10;j++){
				final PopStarStar star = grid[j][i];
				star.setPosition(star.getGridX()*48, 800);
				final Action moveAction = Actions.moveTo(star.getGridX()*48, star.getGridY()*48, 0.3f);
				Action cutAction = Actions.run(new Runnable(){
					@Override
					public void run() {
						actionSum--;
						if(actionSum == 0){
							starsAlive = true;
							PopStar.score.nextLevelComplete();
						}
					}
				});
				star.addAction(Actions.sequence(moveAction, cutAction));
				actionSum++;
			}
		}		
	}
	
	/**
	 * Handles a normal tap by flood-filling the same-color group around star. A group of two or
	 * more is scored at once and popped one member every 0.08 seconds in sorted order; a lone star
	 * is left alone. For a group of 5, pops fire at 0, 0.08, 0.16, 0.24 and 0.32 seconds, and
	 * showScore receives 1 through 5.
	 */
	private void clearSameColorStar(final PopStarStar star){
		if(actionSum == 0){
			// clearTips rebuilds grid and clears the visited marks before the fill reads them.
			clearTips();
			findStarSum = 0;
			// The tapped star is marked and listed first, so the recursive fill never adds it
			// again.
			findPosition[star.getGridX()][star.getGridY()] = true;
			findStars[findStarSum++] = star;
			findSameColorStar(star);

			if(findStarSum > 1){
				sortFindStars();
				for(int i = 0 ;i < findStarSum; i++){
					final PopStarStar starStar = findStars[i];	
					final int number = i + 1;

					starStar.showHeart();
					Action waitShow = Actions.delay(i * 0.08f);
					Action showParticleEffect = Actions.run(new Runnable(){
						@Override
						public void run() {
							showParticleEffect(starStar);
							starStar.setVisible(false);
							StarPup.player.playSound(StarPup.assets.sound_pop);
							starStar.showScore(number);
							actionSum--;
							if(actionSum == 0){
								PopStar.score.showPrompt();
							}
							// Every pop calls gravity, but gravity proceeds only for the pop that
							// brought actionSum to zero, and that pop has already shown the
							// prompt.
							gridGravity();
						}
						
					});
					starStar.addAction(Actions.sequence(waitShow, showParticleEffect));
					actionSum++;

				}
				// Pops are still pending here, so actionSum is above zero and this call returns
				// without work.
				gridGravity();
				PopStar.score.updateScore(findStarSum);
				
			}
		}
	}

	/**
	 * Once no actions are pending, drops the stars in each column onto the lowest empty rows. The
	 * scan up a column notes the first empty row, and every star above it takes the next free row,
	 * so the stars stay in order. With stars in rows 0, 2 and 3 and row 1 empty, the star in row 2
	 * moves to row 1 and the one in row 3 to row 2. Each fall's run calls gridShiftLeft, which
	 * proceeds only after the last fall.
	 */
	private void gridGravity(){
		if(actionSum == 0){
			updateGrid();
			for(int i = 0;i < 10;i++){
				int actMoveSum = 0;
				int movePosition = -1;
				for(int j = 0;j < 10;j++){
					// Stars below the first gap are already resting and are skipped; once
					// movePosition is set, it stays set for the rest of the column.
					if(movePosition == -1){
						if(!StarPup.exist(grid[i][j])){
							movePosition = j;
						}else{
							movePosition = -1;
						}

					}else{
						final PopStarStar star = grid[i][j];	
						if(StarPup.exist(star)){
							star.setGridY(movePosition + actMoveSum);
							Action moveAction = Actions.moveTo(star.getGridX()*48, star.getGridY()*48,
									((star.getY() - star.getGridY()*48)/48.0f)*0.1f);
							Action cutAction = Actions.run(new Runnable() {
								@Override
								public void run() {
									actionSum--;
									gridShiftLeft();
								}
							});
							star.addAction(Actions.sequence(moveAction, cutAction));
							actionSum++;
							actMoveSum++;
						}
					}
				}	
			}	
			// This direct call makes the shift happen even when no star had to fall.
			gridShiftLeft();
		}
	}
	
	/**
	 * Closes empty columns by moving each later non-empty column left onto the first empty one,
	 * keeping their order. A column counts as empty when its bottom cell is empty, which holds
	 * once gravity has packed the columns downward. With stars only in columns 0 and 3, column 3
	 * becomes column 1. Each move takes 0.1 seconds per column crossed, and its run calls
	 * notClear, which proceeds after the last move.
	 */
	private void gridShiftLeft(){
		if(actionSum == 0){
			updateGrid();
			int actMoveSum = 0;
			int movePosition = -1;
			for(int i = 0;i < 10;i++){
				if(movePosition == -1){
					if(!StarPup.exist(grid[i][0])){
						movePosition = i;
					}else{
						movePosition = -1;
					}

				}else{
					if(StarPup.exist(grid[i][0])){
						for(int j = 0 ; j < 10 ; j++){
						final PopStarStar star = grid[i][j];	
						if(StarPup.exist(star)){
							star.setGridX(movePosition + actMoveSum);
							Action moveAction = Actions.moveTo(star.getGridX()*48, star.getGridY()*48,
									((star.getX() - star.getGridX()*48)/48.0f)*0.1f);
							Action cutAction = Actions.run(new Runnable() {
								@Override
								public void run() {
									actionSum--;
									notClear();
								}
							});
							star.addAction(Actions.sequence(moveAction, cutAction));
							actionSum++;
						}
					}
						// Only non-empty columns advance the target, so a run of several empty
						// columns closes in one pass.
						actMoveSum++;
					}
				}
			}		
			// This direct call covers the case where no column had to move.
			notClear();
		}
	}
	
	/**
	 * Once no actions are pending, looks for two same-color stars side by side or stacked; finding
	 * one returns and leaves play going. Checking only the right and upper neighbor of each cell
	 * covers every adjacent pair once. If no pair exists, play ends and the count of remaining
	 * stars goes to showSurplus.
	 */
	private void notClear(){
		if(actionSum == 0){
			updateGrid();
			for(int i = 0 ; i < 10 ; i++){
				for(int j = 0 ; j < 10 ; j++){
					if(StarPup.exist(grid[i][j])){
						if(i < 9){
							if(StarPup.exist(grid[i+1][j])){
								if(grid[i][j].getStarColor() == grid[i+1][j].getStarColor()){
									return;
								}
							}
						}
						
						if(j < 9){
							if(StarPup.exist(grid[i][j+1])){
								if(grid[i][j].getStarColor() == grid[i][j+1].getStarColor()){
									return;
								}
							}
						}
					}
				}
			}
			
			starsAlive = false;	
			int surplus = 0;
			for(int i = 0 ; i < 10 ; i++){
				for(int j = 9 ; j >= 0 ; j--){
					if(StarPup.exist(grid[i][j])){
						surplus++;
					}
				}
			}
				
			PopStar.score.showSurplus(surplus);
		}
	}
	
	/**
	 * Pops all remaining stars one after another, column by column and from the top row down, each
	 * with a particle effect and sound, and starts the next level when the last one has popped. It
	 * reads grid as it stands, without rebuilding it.
	 */
	public void clearAll(){
		for(int i = 0 ; i < 10 ; i++){
			for(int j = 9 ; j >= 0 ; j--){
				if(StarPup.exist(grid[i][j])){
					final PopStarStar star = grid[i][j];	
					Action showParticleEffect = Actions.run(new Runnable(){
						@Override
						public void run() {
							showParticleEffect(star);
							StarPup.player.playSound(StarPup.assets.sound_pop);
							star.setVisible(false);
							actionSum--;
							if(actionSum == 0){
								PopStar.score.nextLevel();
							}
						}
						
					});
					// The delay uses the running count, so with actionSum zero on entry the stars
					// pop at 0, 0.08, 0.16 seconds and so on.
					star.addAction(Actions.sequence(Actions.delay(0.08f*actionSum), showParticleEffect));
					actionSum++;
				}
			}	
		}	
		
		// With no stars left, the next level still starts, but through an action on this group, so
		// it runs on the next act rather than inside this call.
		if(actionSum == 0){
			addAction(Actions.run(new Runnable(){
				@Override
				public void run() {
					PopStar.score.nextLevel();
				}
				
			}));
		}
	
	}

	/**
	 * Depth-first flood fill over the four neighbors: each unvisited, present neighbor of the same
	 * color is marked, appended to findStars and searched in turn. The marks stop revisits, so
	 * each cell is added at most once and the recursion goes at most 100 levels deep. It needs a
	 * fresh grid and findPosition cleared for the cells to be searched.
	 */
	private void findSameColorStar(PopStarStar star){
		if(star.getGridX() > 0){
			if(!findPosition[star.getGridX() - 1][star.getGridY()]){
				PopStarStar findStar = grid[star.getGridX() - 1][star.getGridY()];
				if(StarPup.exist(findStar)){
					if(findStar.getStarColor() == star.getStarColor()){
						findPosition[star.getGridX() - 1][star.getGridY()] = true;
						findStars[findStarSum++] = findStar;
						findSameColorStar(findStar);
					}
				}
			}
		}
		
		if(star.getGridX() < 9){
			if(!findPosition[star.getGridX() + 1][star.getGridY()]){
				PopStarStar findStar = grid[star.getGridX() + 1][star.getGridY()];
				if(StarPup.exist(findStar)){
					if(findStar.getStarColor() == star.getStarColor()){
						findPosition[star.getGridX() + 1][star.getGridY()] = true;
						findStars[findStarSum++] = findStar;
						findSameColorStar(findStar);
					}
				}
			}
		}
		
		if(star.getGridY() > 0){
			if(!findPosition[star.getGridX()][star.getGridY() - 1]){
				PopStarStar findStar = grid[star.getGridX()][star.getGridY() - 1];
				if(StarPup.exist(findStar)){
					if(findStar.getStarColor() == star.getStarColor()){
						findPosition[star.getGridX()][star.getGridY() - 1] = true;
						findStars[findStarSum++] = findStar;
						findSameColorStar(findStar);
					}
				}
			}
		}
		
		if(star.getGridY() < 9){
			if(!findPosition[star.getGridX()][star.getGridY() + 1]){
				PopStarStar findStar = grid[star.getGridX()][star.getGridY() + 1];
				if(StarPup.exist(findStar)){
					if(findStar.getStarColor() == star.getStarColor()){
						findPosition[star.getGridX()][star.getGridY() + 1] = true;
						findStars[findStarSum++] = findStar;
						findSameColorStar(findStar);
					}
				}
			}
		}
	}
	
	/**
	 * Bubble sort of the first findStarSum entries by actor x, then by y when x is equal, so pops
	 * run column by column from the left and from the bottom up within a column.
	 */
	private void sortFindStars(){

		for (int i = 0; i < findStarSum - 1; i++) {
			for (int j = 0; j < findStarSum - 1 - i; j++) {
				if(findStars[j].getX() > findStars[j+1].getX()){
					PopStarStar temp = findStars[j];
					findStars[j] = findStars[j + 1];
					findStars[j + 1] = temp;
				}else if(findStars[j].getX() == findStars[j + 1].getX()){
					if(findStars[j].getY() > findStars[j + 1].getY()){
						PopStarStar temp = findStars[j];
						findStars[j] = findStars[j + 1];
						findStars[j + 1] = temp;
					}
				}
			}
		}										
						
	
	}

	
	/**
	 * Bomb prop: removes the tapped star and every present star in the 3 by 3 block around it at
	 * once, with particle effects and no staggered actions. It then returns the prop to normal,
	 * charges 2 diamonds and runs gravity straight away, since actionSum is still zero.
	 */
	private void bombClearStars(final PopStarStar star){
		if(actionSum == 0){
			clearTips();
			findStarSum = 0;
			for(int i = star.getGridX()-1; i <= star.getGridX()+1 ; i++){
				for(int j = star.getGridY()-1; j <= star.getGridY()+1 ; j++){
					// Clips the block to the board, so a tap in a corner takes at most 4 stars.
					if(i > -1 && i < 10 && j > -1 && j < 10){
						if(StarPup.exist(grid[i][j])){
							findStars[findStarSum++] = grid[i][j];
						}
					}
				}
			}
			
			if(findStarSum > 0){
				for(int i = 0; i < findStarSum; i++){
					showParticleEffect(findStars[i]);
					findStars[i].setVisible(false);
				}
				PopStar.prop.setPropTypeToNormal();
				PopStar.prop.fadePrompt();
				PopStar.prop.spendDiamond(2);
				gridGravity();
			}
			
			StarPup.player.playSound(StarPup.assets.sound_propbomb);
		}
	}
	
	/**
	 * Rainbow prop: calls rebirth on each visible star at its own cell, returns the prop to normal
	 * and charges 2 diamonds. Nothing is animated, so the dead-end check runs at once and may end
	 * play if no adjacent same-color pair remains.
	 */
	public void rainbowClearStars(){
		if(actionSum == 0){
			updateGrid();
			for(int i = 0 ; i < 10 ; i++){
				for(int j = 0 ; j < 10 ; j++){
					if(StarPup.exist(grid[i][j])){
						grid[i][j].rebirth(i, j);
					}
				}
			}
			
			PopStar.prop.setPropTypeToNormal();
			PopStar.prop.spendDiamond(2);
			notClear();
			
			StarPup.player.playSound(StarPup.assets.sound_proprainbow);
		}	
		
	}

	/**
	 * Rebuilds grid from scratch by placing each visible star at its gridX and gridY; hidden stars
	 * leave their cells null, and if two visible stars shared a cell, the later slot in stars
	 * would win.
	 */
	private void updateGrid(){
		for(int i = 0 ; i < 10 ; i++){
			for(int j = 0 ; j < 10 ; j++){
				grid[i][j] = null;
			}
		}	
		
		for(int i = 0 ; i < 100 ; i++){
			PopStarStar star = stars[i];
			if(star.isVisible()){
				grid[star.getGridX()][star.getGridY()] = star;
			}
		}
	}
	
	/**
	 * Rebuilds grid, clears every visited mark, calls reset on each present star and sets the hint
	 * timer to 6, so the next hint waits at least 2 seconds.
	 */
	public void clearTips(){
		updateGrid();
		for(int i = 0 ; i < 10 ; i++){
			for(int j = 0 ; j < 10 ; j++){
				findPosition[i][j] = false;
				if(StarPup.exist(grid[i][j])){
					grid[i][j].reset();
				}
			}
		}	
		
		duration = 6;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		duration += delta;

		// Hint: once play is live, nothing is animating and more than 8 seconds have passed, every
		// same-color group is found and the largest one pulses. The scan fills findStars one group
		// after another, so each group is a contiguous run recorded in starGroup by its size and
		// start.
		if(starsAlive && duration > 8 && actionSum == 0){
			updateGrid();
			for(int i = 0 ; i < 10 ; i++){
				for(int j = 0 ; j < 10 ; j++){
					findPosition[i][j] = false;
				}
			}	
			
			int star_group_sum = 0;
			findStarSum = 0;
			for(int i = 0 ; i < 10 ; i++){
				for(int j = 0 ; j < 10 ; j++){
					if(!findPosition[i][j]){
						if(StarPup.exist(grid[i][j])){
							int find_star_sum = findStarSum;
							findPosition[i][j] = true;
							findStars[findStarSum++] = grid[i][j];
							findSameColorStar(grid[i][j]);
							// Only groups of two or more are recorded, because a lone star cannot
							// be popped.
							if(findStarSum - find_star_sum > 1){
								starGroup[star_group_sum][0] = findStarSum - find_star_sum;
								starGroup[star_group_sum][1] = find_star_sum;
								star_group_sum++;
							}
						}
					}
				}
			}
			
			int max_hit_sum = 0;
			int max_hit_position = 0;
			for(int i = 0 ; i < star_group_sum ; i++){
				// The strict comparison keeps the first largest group in scan order; with no group
				// of two, max_hit_sum stays 0 and nothing pulses.
				if(starGroup[i][0] > max_hit_sum){
					max_hit_sum = starGroup[i][0];
					max_hit_position = starGroup[i][1];
				}
			}
			
			for(int i = max_hit_position; i < max_hit_position + max_hit_sum; i++){
				PopStarStar star = findStars[i];
				star.reset();
				// Shrinking to 40 by 40 while moving 4 pixels keeps the star centered in its
				// 48-pixel cell, and the grow step moves back to the position read now. Three
				// rounds of 0.8, 0.8 and 0.4 seconds last 6 seconds, and these actions are not
				// counted in actionSum, so taps still work while the star pulses.
				Action sizeLessen = Actions.parallel(Actions.sizeTo(40, 40, 0.8f),
						Actions.moveTo(star.getX()+4, star.getY()+4, 0.8f));
				Action sizeLargen = Actions.parallel(Actions.sizeTo(48, 48, 0.8f),
						Actions.moveTo(star.getX(), star.getY(), 0.8f));
				Action sizeChange = Actions.sequence(sizeLessen, sizeLargen, Actions.delay(0.4f));
				star.addAction(Actions.repeat(3, sizeChange));
			}
			
			// Zero means the next hint comes 8 seconds later unless a tap resets the timer through
			// clearTips.
			duration = 0;
			
		}	
	}
	
	/**
	 * Hides every star and zeroes the counters, so a later birthGridStar or loadSaveData starts
	 * from an empty board.
	 */
	public void reset(){
		for(int i = 0 ; i < 10 ; i++){
			for(int j = 0 ; j < 10 ; j++){
				stars[i*10 + j].setVisible(false);
			}
		}	
		duration = 6;
		findStarSum = 0;
		actionSum = 0;
		starsAlive = false;
	}
	
	/**
	 * Takes an effect of the star's color from its pool and centers it on the star's cell, 24
	 * pixels in from the cell corner; draw then runs it until it completes.
	 */
	private void showParticleEffect(PopStarStar star){
		PooledEffect pooledEffect = matchParticleEffectColor(star);
		pooledEffect.setPosition(star.getGridX()*48+24, star.getGridY()*48+24);
		particleChildren.add(pooledEffect);
	}
	
	private PooledEffect matchParticleEffectColor(PopStarStar star){
		PooledEffect pooledEffect;
		switch(star.getStarColor()){
			case PopStarStar.color_blue:
				pooledEffect = effectPool_blue.obtain();
				break;
			case PopStarStar.color_green:
				pooledEffect = effectPool_green.obtain();
				break;
			case PopStarStar.color_purple:
				pooledEffect = effectPool_purple.obtain();
				break;
			case PopStarStar.color_red:
				pooledEffect = effectPool_red.obtain();
				break;
			case PopStarStar.color_yellow:
				pooledEffect = effectPool_yellow.obtain();
				break;
			// A color outside the five known ones falls back to the blue pool.
			default:
				pooledEffect = effectPool_blue.obtain();	
		}
		
		return pooledEffect;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Effects are drawn after the stars, so they appear on top, and each draw also advances
		// them by the frame's delta time.
		super.draw(batch, parentAlpha);
		// begin and end bracket the loop, so removing a finished effect does not disturb the array
		// being walked.
		PooledEffect[] pooledEffects = particleChildren.begin();
		for (int i = 0, n = particleChildren.size; i < n; i++)  {
			PooledEffect pooledEffect = pooledEffects[i];
			pooledEffect.draw(batch, StarPup.graphics.getDeltaTime());
			if (pooledEffect.isComplete()) {
				particleChildren.removeValue(pooledEffect, true);
			}
		}
		particleChildren.end();
	}
	
	private class PopStarStarTouchListener extends InputListener{
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer,
				int button) {
			// Ignores hidden stars and any tap while animations are pending; the active prop
			// decides what the tap does.
			if(event.getListenerActor().isVisible() && actionSum == 0){	
				if(PopStar.prop.getPropType() == PopStarProp.prop_normal){
					PopStarWorld.this.clearSameColorStar((PopStarStar)event.getListenerActor());
				}else if(PopStar.prop.getPropType() == PopStarProp.prop_bomb){
					PopStarWorld.this.bombClearStars((PopStarStar)event.getListenerActor());
				}else if(PopStar.prop.getPropType() == PopStarProp.prop_paint){
					paintPanel.setStar((PopStarStar)event.getListenerActor());
					// The panel is added to this world's parent, above the board, and waits for a
					// color choice.
					PopStarWorld.this.getParent().addActor(paintPanel);
				}
			}
			
			// Returning false means this listener gets no later events from the same touch.
			return false;
		}
	}
	
	/**
	 * Overlay for the paint prop: a bar of five color buttons and a back button placed above the
	 * chosen star, with an arrow pointing down at it.
	 */
	class PaintStarColorPanel extends Group{
		private Button blue;
		private Button green;
		private Button purple;
		private Button red;
		private Button yellow;
		private Button back;
		
		private float paint_bg_x;
		private float paint_bg_y;
		private float paint_arrow_x;
		private float paint_arrow_y;
		
		private Texture paint_bg;
		private Texture paint_arrow;
		
		private PopStarStar star;
		private float offset;
		
		private InputListener buttonlistener;
		
		public PaintStarColorPanel(){
			setBounds(0,0,StarPup.width,StarPup.height);
			paint_bg = StarPup.assets.prop_paint_bg;
			paint_arrow = StarPup.assets.prop_paint_arrow;
			
			buttonlistener = new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// Without a chosen star, any button just cancels the paint prop and closes the
					// panel.
					if(star == null){
						PopStar.prop.setPropTypeToNormal();
						PopStar.prop.fadePrompt();
						PaintStarColorPanel.this.remove();
					}else{
						Actor actor = event.getListenerActor();
						// A color button recolors the star, charges 2 diamonds, refreshes the grid
						// and hint timer through clearTips and then checks for a dead end; back
						// skips all of that. In both cases the prop returns to normal and the
						// panel removes itself.
						if(actor != back){
							if(actor == blue){
								star.setStarColor(PopStarStar.color_blue);
							}else if(actor == green){
								star.setStarColor(PopStarStar.color_green);
							}else if(actor == purple){
								star.setStarColor(PopStarStar.color_purple);
							}else if(actor == red){
								star.setStarColor(PopStarStar.color_red);
							}else if(actor == yellow){
								star.setStarColor(PopStarStar.color_yellow);
							}
					
							PopStar.prop.spendDiamond(2);
							clearTips();
							notClear();
							StarPup.player.playSound(StarPup.assets.sound_proppaint);	
						}
							
						PopStar.prop.setPropTypeToNormal();
						PopStar.prop.fadePrompt();
						PaintStarColorPanel.this.remove();
					}
			
					return false;
				}
			};
			
			initButton();
			
		}
		
		private void initButton(){
			TextureRegionDrawable blueRegionDrawable = new TextureRegionDrawable(new TextureRegion(
					StarPup.assets.star_blue));
			blue = new Button(blueRegionDrawable, blueRegionDrawable);
			blue.addListener(buttonlistener);
			addActor(blue);
			
			TextureRegionDrawable greenRegionDrawable = new TextureRegionDrawable(new TextureRegion(
					StarPup.assets.star_green));
			green = new Button(greenRegionDrawable, greenRegionDrawable);
			green.addListener(buttonlistener);
			addActor(green);
			
			TextureRegionDrawable purpleRegionDrawable = new TextureRegionDrawable(new TextureRegion(
					StarPup.assets.star_purple));
			purple = new Button(purpleRegionDrawable, purpleRegionDrawable);
			purple.addListener(buttonlistener);
			addActor(purple);
			
			TextureRegionDrawable redRegionDrawable = new TextureRegionDrawable(new TextureRegion(
					StarPup.assets.star_red));
			red = new Button(redRegionDrawable, redRegionDrawable);
			red.addListener(buttonlistener);
			addActor(red);
			
			TextureRegionDrawable yellowRegionDrawable = new TextureRegionDrawable(new TextureRegion(
					StarPup.assets.star_yellow));
			yellow = new Button(yellowRegionDrawable, yellowRegionDrawable);
			yellow.addListener(buttonlistener);
			addActor(yellow);
			
			TextureRegionDrawable backRegionDrawable = new TextureRegionDrawable(new TextureRegion(
					StarPup.assets.prop_paint_back));
			back = new Button(backRegionDrawable, backRegionDrawable);
			back.addListener(buttonlistener);
			addActor(back);
		}
		
		/**
		 * Places the panel for star: the arrow sits in the cell just above it, and the bar and
		 * buttons sit above that, with buttons 72 pixels apart. Stars in column 0 or 9 shift the
		 * bar 20 pixels left or right. For a star at column 0, row 3, the arrow is at (0, 192),
		 * the bar at (-10, 230) and the blue button at (14, 260).
		 */
		public void setStar(PopStarStar star){
			this.star = star;
			if(star.getGridX() == 0){
				offset = -20;
			}else if(star.getGridX() == 9){
				offset = 20;
			}else{
				offset = 0;
			}
			
			paint_arrow_x = star.getGridX()*48;
			paint_arrow_y = star.getGridY()*48+48;
			
			paint_bg_x = offset + 10;
			paint_bg_y = star.getGridY()*48+38+48;
			
			blue.setBounds(offset + 34, star.getGridY()*48+68+48, 48, 48);
			green.setBounds(offset + 106, star.getGridY()*48+68+48, 48, 48);
			purple.setBounds(offset + 178, star.getGridY()*48+68+48, 48, 48);
			red.setBounds(offset + 250, star.getGridY()*48+68+48, 48, 48);
			yellow.setBounds(offset + 322, star.getGridY()*48+68+48, 48, 48);
			back.setBounds(offset + 394, star.getGridY()*48+68+48, 48, 48);	
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// The background and arrow are drawn first, so the buttons drawn by super appear over
			// them; these two ignore parentAlpha.
			batch.draw(paint_bg, paint_bg_x, paint_bg_y, 460, 100);
			batch.draw(paint_arrow, paint_arrow_x, paint_arrow_y, 48, 48);
			super.draw(batch, parentAlpha);
		}
		
		
	}
}
