package com.welsalor.match.it.tools;

import android.media.AudioManager;
import android.media.SoundPool;

import com.welsalor.match.it.main.SView;

import java.util.HashMap;

/**
 * Short sound effects on the music stream, each registered under a key. Callers check whether
 * sound is on before playing.
 */
public class SoundManager {

	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	private SView sView;

	/** Creates the pool. Loading is asynchronous, so a play right after addSound0 may be silent. */
	public void initSounds(SView sView) {
		this.sView = sView;
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundPoolMap = new HashMap<Integer, Integer>();
	}

	/** Loads the raw resource rawRes and registers it under key. */
	public void addSound0(int key, int rawRes) {
		soundPoolMap.put(key, soundPool.load(sView, rawRes, 1));
	}

	/** Plays the sound registered under key at full volume; an unknown key plays nothing. */
	public void playSound0(int key) {
		Integer soundId = soundPoolMap.get(key);
		if (soundId != null) {
			soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
		}
	}
}
