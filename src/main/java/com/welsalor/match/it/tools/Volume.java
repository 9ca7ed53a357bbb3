package com.welsalor.match.it.tools;

import android.content.Context;
import android.media.AudioManager;

import com.welsalor.match.it.main.SView;

/**
 * The music stream volume, the stream the volume keys control while the game is in front.
 */
public class Volume {

	public static int getCurrentVolume(SView sView) {
		return audio(sView).getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public static int getMaxVolume(SView sView) {
		return audio(sView).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	/** Sets the volume and shows the system volume control. */
	public static void setVolume(SView sView, int volume) {
		audio(sView).setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
	}

	private static AudioManager audio(SView sView) {
		return (AudioManager) sView.getSystemService(Context.AUDIO_SERVICE);
	}
}
