/*
 * Plays short effects from one lazily created SoundPool, mapping each raw resource ID to the
 * sample ID returned by load; a global mute toggle and the SView sound setting gate playback.
 */
package com.welsalor.match.it.sounds;

import android.media.AudioManager;
import android.media.SoundPool;

import com.welsalor.match.it.R;
import com.welsalor.match.it.main.SView;

import java.util.HashMap;

public class SFX {

	// FX sounds
	static private SoundPool soundPool;
	/**
	 * Keys are raw resource IDs; values are SoundPool sample IDs.
	 */
	static private HashMap<Integer, Integer> soundPoolMap;

	// Sound resorces
	public static final int coin = R.raw.sfx_coin;
	public static final int correct = R.raw.correct;
	public static final int wrong = R.raw.wrong1;
	public static final int wrong2 = R.raw.wrong2;
	public static final int wrong3 = R.raw.wrong3;
	public static final int whitenoise = R.raw.white_noise;
	public static float volume = 0.3f;

	static private boolean mute = false;

	/** Populate the SoundPool */
	static public void initSounds(SView sView) {
		// At most two streams play at once, on the music stream.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>(11);
		soundPoolMap.put(coin, soundPool.load(sView, coin, 1));
		soundPoolMap.put(correct, soundPool.load(sView, correct, 1));
		soundPoolMap.put(wrong, soundPool.load(sView, wrong, 1));
		// Only these five resources get an entry; any other ID passed to playSound finds null,
		// which fails when unboxed.
		soundPoolMap.put(wrong3, soundPool.load(sView, wrong3, 1));
		soundPoolMap.put(whitenoise, soundPool.load(sView, whitenoise, 1));
	}

	/** Play a given sound in the soundPool */
	static public void playSound(int soundID, float volume) {
			// Checked before the lazy initialisation, so muted calls never build the pool.
			if (mute)
				return;
		if (soundPool == null || soundPoolMap == null)
			initSounds(SView.getSView());
		// Priority 1, loop 0 for a single play, and rate 1 for normal speed.
		soundPool.play(soundPoolMap.get(soundID), volume, volume, 1, 0, 1f);
	}

	static public void play_Coin(SView sView) {
		if (SView.getSView().isSoundFXon())
			playSound(coin, volume);
	}

	static public void play_Correct(SView sView) {
		if (SView.getSView().isSoundFXon())
			playSound(correct, volume);
	}

	static public void play_Wrong(SView sView) {
		if (SView.getSView().isSoundFXon())
			playSound(wrong, volume);
	}

	static public void play_Wrong3(SView sView) {
		if (SView.getSView().isSoundFXon())
			playSound(wrong3, volume);
	}

	/**
	 * Unlike the other play methods, this ignores isSoundFXon and is stopped only by mute.
	 */
	static public void play_WhiteNoice(SView sView) {
		playSound(whitenoise, volume);
	}

	static public void mute() {
		if (!mute)
			mute = true;
		else
			mute = false;
	}

	static public boolean isMute() {
		return mute;
	}
}
