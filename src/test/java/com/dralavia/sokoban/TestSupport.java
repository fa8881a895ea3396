package com.dralavia.sokoban;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;

import com.dralavia.sokoban.utility.SoundPlayer;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

final class TestSupport {

	/** Runs the main looper until done holds, while background tasks finish. */
	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 400 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.call());
	}

	/** A new SoundPlayer (the singleton outlives a test), with all five sounds loaded or none. */
	static ShadowSoundPool newSounds(boolean loaded) {
		ReflectionHelpers.setStaticField(SoundPlayer.class, "instance", null);
		SoundPlayer.getInstance(RuntimeEnvironment.getApplication());
		ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getStaticField(SoundPlayer.class, "soundPool"));
		if (loaded) {
			for (int id : new int[] { R.raw.push, R.raw.magic, R.raw.button_sound, R.raw.snow_walk, R.raw.bb }) {
				pool.notifyResourceLoaded(id, true);
			}
		}
		return pool;
	}
}
