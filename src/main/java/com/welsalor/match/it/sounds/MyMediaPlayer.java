/*
 * Plays raw sound resources with one MediaPlayer per call, each started on its own thread, and
 * frees players that have completed when the next sound is requested.
 */
package com.welsalor.match.it.sounds;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.welsalor.match.it.main.SView;

import java.util.ArrayList;

public class MyMediaPlayer {

	private static ArrayList<MP> mpList;

	static public void playSoud(int soundID) {
		if (mpList == null)
			mpList = new ArrayList<MP>();
		mpList.add(new MP(soundID));
		int removeID;
		boolean toPlay = true;
		// Only the first pass tries to play, and only the newly added entry actually starts, since
		// the others were started earlier. Each pass removes at most the last entry released in
		// that pass, and passes repeat while one was removed.
		do {
			removeID = -1;
			int i = 0;
			for (MP mp : mpList) {

				if (!mp.releaseMemoryIfFinished()) {
					if (toPlay)
						mp.playSoundNowThread();
				} else {
					removeID = i;
				}
				i++;
			}
			if (removeID >= 0 && removeID <= mpList.size())
				mpList.remove(removeID);
			toPlay = false;
		} while (removeID != -1);
	}

	private static class MP {
		private Runnable r;
		private Thread t;
		private boolean started;
		private MediaPlayer mp;
		private boolean finished;

		public MP(int soundID) {
			mp = MediaPlayer.create(SView.getSViewContext(), soundID);
			if (mp == null)
				return;
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			r = new Runnable() {

				@Override
				public void run() {
					playSoundNow();
				}

			};
			t = new Thread(r);
		}

		private void playSoundNow() {
			if (mp == null)
				return;
			mp.seekTo(0);
			mp.start();
			// Sets the finished flag that releaseMemoryIfFinished checks on a later playSoud call.
			mp.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					finished = true;
				}
			});
		}

		public void playSoundNowThread() {
			// A Thread can be started only once, so the started flag turns repeat calls into
			// no-ops.
			if (mp == null || t == null || t.isAlive() || started)
				return;
			started = true;
			t.start();
		}

		public boolean releaseMemoryIfFinished() {
			if (finished && mp != null) {
				mp.reset();
				mp.release();
				mp = null;
				r = null;
				t = null;
				return true;
			}
			return false;
		}
	}
}
