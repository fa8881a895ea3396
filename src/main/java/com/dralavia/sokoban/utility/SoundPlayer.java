/*
 * Lazily creates one shared player that loads five sound samples into a SoundPool of up to three
 * streams. SoundLoadListener reports each successful load through onSoundLoaded, and the play
 * methods stay silent until all five are counted, so one failed load keeps every sound off.
 */
package com.dralavia.sokoban.utility;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dralavia.sokoban.R;

import java.util.Random;

/* SoundPlayer (this class) plays the sound effects used in the game.
   It is a singleton class.
 */
public class SoundPlayer {

	private static SoundPool soundPool;
	private Random random;
	private static SoundPlayer instance = null;
	private int push, magic, button;
	private int pushResource = R.raw.push, magicResource = R.raw.magic;
	private int buttonResource = R.raw.button_sound;
	private int walkResource = R.raw.snow_walk; // walk sound
	private int starResource = R.raw.bb; // star sound
	private int walk; // walk sound id
	private int star; // star sound id

	// Synchronization variables
	private final int maxSounds = 5;

	private int loadedCount = 0;
	private Context context;
	private boolean ready = false;

	// Sound load notification
	final void onSoundLoaded() {
		loadedCount++;
		if (loadedCount == maxSounds) {
			ready = true;
		}
	}

	private SoundPlayer(Context inputContext) {

		context = inputContext;
		random = new Random();
		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		soundPool
				.setOnLoadCompleteListener(new SoundLoadListener(SoundPlayer.this));
		// The ids are returned at once, before loading finishes; playing them waits on ready.
		push = soundPool.load(context, pushResource, 1);
		magic = soundPool.load(context, magicResource, 1);
		button = soundPool.load(context, buttonResource, 1);
		walk = soundPool.load(context, walkResource, 1); // loading walk sound
		star = soundPool.load(context, starResource, 1); // loading star sound

	}

	/**
	 * The first non-null context creates the player, which keeps it; a null context before that
	 * returns null.
	 */
	public static SoundPlayer getInstance(Context context) {
		if ((instance == null) && context != null) {
			instance = new SoundPlayer(context);
		}
		return instance;
	}

	public void playWalk() {
		if (soundPool != null && ready) {
			// Full volume on both sides, priority 1, no loop, normal rate.
			soundPool.play(walk, 1, 1, 1, 0, 1f);
		}
	}

	public void playStar() {
		if (soundPool != null && ready) {
			soundPool.play(star, 1, 1, 1, 0, 1f);
		}
	}

	public void playPush() {
		if (soundPool != null && ready) {
			soundPool.play(push, 1, 1, 1, 0, 1f);
		}

	}

	public void playMagic() {
		if (soundPool != null && ready) {
			soundPool.play(magic, 1, 1, 1, 0, 1f);
		}
	}

	public void playButton() {
		if (soundPool != null && ready) {
			soundPool.play(button, 1, 1, 1, 0, 1f);
		}
	}
};
