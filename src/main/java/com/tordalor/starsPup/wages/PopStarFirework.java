/*
 * Queues firework bursts and releases them one at a time, at least 0.6 seconds apart. add raises a
 * pending count. Each act call may spend one pending burst: it takes a pooled particle effect of a
 * random colour, places it at a random point near the top of the screen, and plays one of three
 * sounds. draw advances and renders every active effect using the frame delta and drops finished
 * ones from the list.
 */
package com.tordalor.starsPup.wages;

import com.tordalor.starsPup.StarPup;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;

public class PopStarFirework extends Actor {
	/**
	 * Starting at 0.6 lets the first queued burst fire on the very next act without waiting.
	 */
	private float duration=0.6f;
	private int waitShowSum=0;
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
	private SnapshotArray<PooledEffect> particleChildren = new SnapshotArray<PooledEffect>(true, 4, PooledEffect.class);

	public PopStarFirework() {
		setBounds(0,0,0,0);
		effect_blue =  new ParticleEffect();
		effect_green  =  new ParticleEffect();
		effect_purple = new ParticleEffect();
		effect_red =  new ParticleEffect();
		effect_yellow =  new ParticleEffect();
		effect_blue.load(StarPup.files.internal("particle/firework_blue"), StarPup.files.internal("particle"));
		effect_green.load(StarPup.files.internal("particle/firework_green"),StarPup.files.internal("particle"));
		effect_purple.load(StarPup.files.internal("particle/firework_purple"),StarPup.files.internal("particle"));
		effect_red.load(StarPup.files.internal("particle/firework_red"),StarPup.files.internal("particle"));
		effect_yellow.load(StarPup.files.internal("particle/firework_yellow"),StarPup.files.internal("particle"));
		// Each colour has its own pool, which starts with capacity 1 and keeps at most 5 free
		// effects.
		effectPool_blue = new ParticleEffectPool(effect_blue, 1, 5);
		effectPool_green= new ParticleEffectPool(effect_green, 1, 5);
		effectPool_purple = new ParticleEffectPool(effect_purple, 1, 5);
		effectPool_red = new ParticleEffectPool(effect_red, 1, 5);
		effectPool_yellow = new ParticleEffectPool(effect_yellow, 1, 5);
	}
	
	public void add(int sum){
		waitShowSum+=sum;
	}
	
	private void showRandomParticleEffect(){
		PooledEffect effect = randomParticleEffectColor();
		// MathUtils.random with int bounds is inclusive, so x is a whole number from 40 to 440 and
		// y one from 570 to 760.
		float x = MathUtils.random(40, 440);
		float y = MathUtils.random(570, 760);
		effect.setPosition(x,y);
		particleChildren.add(effect);
	}
	
	private PooledEffect randomParticleEffectColor(){
		PooledEffect effect;
		// The range 1 to 5 is inclusive, so each of the five colours is equally likely.
		switch(MathUtils.random(1, 5)){
		case 1:
			effect = effectPool_blue.obtain();
			break;
		case 2:
			effect = effectPool_green.obtain();
			break;
		case 3:
			effect = effectPool_purple.obtain();
			break;
		case 4:
			effect = effectPool_red.obtain();
			break;
		case 5:
			effect = effectPool_yellow.obtain();
			break;
		default:
			effect = effectPool_blue.obtain();
			break;
		}
		return effect;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// begin returns a snapshot, and n is read before the loop, so removeValue inside the loop
		// does not shift the array being iterated.
		PooledEffect[] effects = particleChildren.begin();
		for (int i = 0, n = particleChildren.size; i < n; i++) {
			PooledEffect effect = effects[i];
			// Effects advance by the graphics delta inside draw, so they only progress on frames
			// where this actor is drawn.
			effect.draw(batch, StarPup.graphics.getDeltaTime());
			if (effect.isComplete()) {
				particleChildren.removeValue(effect, true);
			}
		}
		particleChildren.end();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		duration+=delta;
		// The timer keeps growing while nothing is queued, so after an idle spell the next burst
		// fires at once. At most one burst fires per act call. For example, add(3) fires at about
		// 0, 0.6 and 1.2 seconds.
		if(duration>=0.6f && waitShowSum>0){
			showRandomParticleEffect();
			randomPlaySound();
			duration=0.0f;
			waitShowSum--;
		}
	}
	
	private void randomPlaySound(){
		switch(MathUtils.random(1, 3)){
		case 1:
			StarPup.player.playSound(StarPup.assets.sound_fireworks_01);
			break;
		case 2:
			StarPup.player.playSound(StarPup.assets.sound_fireworks_02);
			break;
		case 3:
			StarPup.player.playSound(StarPup.assets.sound_fireworks_03);
			break;
		}
	}
}
