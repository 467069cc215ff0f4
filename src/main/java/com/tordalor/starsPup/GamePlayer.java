/*
 * Keeps one looping background track and plays one-shot sounds, gated by an enabled flag and two
 * volume levels. playMusic swaps or restarts the held track, while pause, resume, stopMusic and
 * dispose act on whatever track is held without checking the enabled flag.
 */
package com.tordalor.starsPup;

import static com.tordalor.starsPup.StarPup.exist;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

public class GamePlayer implements Disposable {

	private Music playingMusic;

	private float soundVolume = 1f, musicVolume = 1f;
	private boolean enabled;

	public static GamePlayer create() {
		return new GamePlayer();
	}

	private GamePlayer() {
		enabled = true;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void playMusic(Music music) {
		if (enabled) {
			if (exist(music)) {
				// Same object as the current track: it is only restarted if stopped, keeping the
				// looping and volume it already has.
				if (playingMusic == music) {
					if (!playingMusic.isPlaying()) {
						playingMusic.play();
					}
				} else {
					// A different track: the old one is stopped and dropped before the new one
					// starts looping at the stored music volume.
					stopMusic();
					playingMusic = music;
					playingMusic.setLooping(true);
					playingMusic.setVolume(musicVolume);
					playingMusic.play();
				}
			}
		}
	}

	public void stopMusic() {
		if (exist(playingMusic)) {
			playingMusic.stop();
			playingMusic = null;
		}
	}

	public void pause() {
		if (exist(playingMusic)) {
			playingMusic.pause();
		}
	}

	public void resume() {
		if (exist(playingMusic)) {
			if (!playingMusic.isPlaying()) {
				playingMusic.play();
			}
		}
	}

	public void playSound(Sound sound) {
		if (enabled) {
			sound.play(soundVolume);
		}
	}

	/**
	 * Only sounds played after this call use the new level; unlike setMusicVolume, nothing already
	 * playing changes.
	 */
	public void setSoundVolume(float volume) {
		this.soundVolume = volume;
	}

	public void setMusicVolume(float volume) {
		this.musicVolume = volume;
		if (exist(playingMusic)) {
			playingMusic.setVolume(volume);
		}
	}

	@Override
	public void dispose() {
		if (exist(playingMusic)) {
			playingMusic.stop();
			playingMusic = null;
		}
	}

}
