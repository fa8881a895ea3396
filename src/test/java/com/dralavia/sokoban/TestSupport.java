package com.dralavia.sokoban;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;

import com.dralavia.sokoban.utility.SoundPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import promotion.PromotionServer;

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

	/** Writes the feed, with {url} standing for the server's address, and an icon.png beside it. */
	static String serveFeed(PromotionServer server, File folder, String feed) throws Exception {
		String url = "http://127.0.0.1:" + server.getPort() + "/";
		Files.copy(Paths.get("src/main/res/drawable/star.png"), new File(folder, "icon.png").toPath());
		Files.write(new File(folder, "feed.json").toPath(), feed.replace("{url}", url).getBytes(StandardCharsets.UTF_8));
		return url + "feed.json";
	}
}
