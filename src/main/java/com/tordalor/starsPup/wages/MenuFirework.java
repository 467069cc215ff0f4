/*
 * Zero-size actor that launches a firework of random colour with a random sound about every 0.8
 * seconds and draws the live effects. act accumulates time and, at the threshold, obtains an
 * effect from one of five colour pools and places it at a random point near the top of the screen.
 * draw advances and renders each effect and drops the finished ones from the list.
 */
package com.tordalor.starsPup.wages;

import com.tordalor.starsPup.StarPup;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;

public class MenuFirework extends Actor {
	private ParticleEffect effect_blue, effect_green, effect_purple,effect_red,effect_yellow;
	private ParticleEffectPool effectPool_blue,effectPool_green,effectPool_purple,effectPool_red,effectPool_yellow;
	/**
	 * Starts at the threshold, so the first act call launches a firework at once.
	 */
	private float duration = 0.8f;
	/**
	 * Ordered array that may change while iterated between begin() and end(): removals during draw
	 * go to a copy, and the loop's snapshot stays intact.
	 */
	private SnapshotArray<ParticleEffectPool.PooledEffect> particleChildren = new SnapshotArray<ParticleEffectPool.PooledEffect>(
			true, 4, ParticleEffectPool.PooledEffect.class);

	public MenuFirework() {
		// Effects are drawn at their own absolute positions, so this actor's bounds do not move
		// them.
		setBounds(0, 0, 0, 0);
		 effect_blue = new ParticleEffect();
		 effect_green = new ParticleEffect();
		 effect_purple = new ParticleEffect();
		 effect_red = new ParticleEffect();
		 effect_yellow = new ParticleEffect();
	
		// Each effect's images are loaded from the particle folder.
		effect_blue.load(StarPup.files.internal("particle/firework_blue"), StarPup.files.internal("particle"));
		effect_green.load(StarPup.files.internal("particle/firework_green"), StarPup.files.internal("particle"));
		effect_purple.load(StarPup.files.internal("particle/firework_purple"), StarPup.files.internal("particle"));
		effect_red.load(StarPup.files.internal("particle/firework_red"), StarPup.files.internal("particle"));
		effect_yellow.load(StarPup.files.internal("particle/firework_yellow"), StarPup.files.internal("particle"));
		

		// Each pool starts with capacity 1 and keeps at most 5 freed effects of its colour.
		effectPool_blue = new ParticleEffectPool(effect_blue, 1, 5);
		effectPool_green = new ParticleEffectPool(effect_green, 1, 5);
		effectPool_purple = new ParticleEffectPool(effect_purple, 1, 5);
		effectPool_red = new ParticleEffectPool(effect_red, 1, 5);
		effectPool_yellow = new ParticleEffectPool(effect_yellow, 1, 5);
		
		
	}

	private void showRandomParticleEffect() {
		ParticleEffectPool.PooledEffect pooledEffect = randomParticleEffectColor();
		// MathUtils.random(int, int) includes both ends, so x is a whole number from 40 to 440 and
		// y from 570 to 760.
		float x = MathUtils.random(40, 440);
		float y = MathUtils.random(570, 760);
		pooledEffect.setPosition(x, y);
		particleChildren.add(pooledEffect);
	}

	private ParticleEffectPool.PooledEffect randomParticleEffectColor() {
		ParticleEffectPool.PooledEffect pooledEffect ;
		// Both ends are included, so cases 1 to 5 are all reachable; default only gives
		// pooledEffect a definite value.
		switch (MathUtils.random(1, 5)) {
		case 1:
			pooledEffect = effectPool_blue.obtain();
			break;
		case 2:
			pooledEffect = effectPool_green.obtain();
			break;
		case 3:
			pooledEffect = effectPool_purple.obtain();
			break;
		case 4:
			pooledEffect = effectPool_red.obtain();
			break;
		case 5:
			pooledEffect = effectPool_yellow.obtain();
			break;
		default:
			pooledEffect = effectPool_blue.obtain(); 
			break;
		}
		return pooledEffect;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		ParticleEffectPool.PooledEffect[] pooledEffects = particleChildren.begin();
		int n = particleChildren.size;
		for (int i = 0; i < n; i++) {
			ParticleEffectPool.PooledEffect pooledEffect = pooledEffects[i];
			// Passing the frame delta here means an effect advances only while this actor is
			// drawn.
			pooledEffect.draw(batch, StarPup.graphics.getDeltaTime());
			// n was read before the loop and the snapshot is unaffected by removal, so every
			// effect of this frame is still visited.
			if (pooledEffect.isComplete()) {
				particleChildren.removeValue(pooledEffect, true);
			}
		}
		particleChildren.end();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		duration += delta;
		// Example: at 60 frames per second the delta is about 0.0167, so about 48 frames pass
		// between launches; time past 0.8 is dropped when duration resets to 0.
		if (duration >= 0.8f) {
			showRandomParticleEffect();
			randomPlaySound();
			duration = 0f;
		}
	}

	private void randomPlaySound() {
		// Both ends are included, so each of the three sounds can be chosen.
		switch (MathUtils.random(1, 3)) {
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
