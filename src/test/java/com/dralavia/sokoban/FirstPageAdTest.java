/*
 * Tests the start ad screen end to end. open points FirstAdLoader.feedUrl at a feed served through
 * PromotionFeeds, starts Main_menu, and builds FirstPageAd from the intent Main_menu started for
 * result. The loader runs in the background, so each test uses TestSupport.await on a field or
 * text that is set once the ad is shown. The tests cover the shown ad, its saved preferences and
 * links, the countdown, a link without a package name, and closing on an empty feed or a stopped
 * server.
 */
package com.dralavia.sokoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstPageAdTest extends PromotionFeeds {

	private static final String AD = "{\"success\":1,\"ads\":[{\"first_game_name\":\"Gamma\","
			+ "\"first_game_link\":\"market://details?id=com.example.gamma\","
			+ "\"first_image_link\":\"{url}icon.png\",\"show_time\":7}]}";

	/** The ad screen as Main_menu starts it, with the feed served by the promotion stand-in. */
	private FirstPageAd open(String feed) throws Exception {
		// feedUrl is static, so it stays set for screens the same test later builds with
		// setupActivity.
		FirstAdLoader.feedUrl = serve(feed);
		Main_menu menu = Robolectric.setupActivity(Main_menu.class);
		Intent intent = shadowOf(menu).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(FirstPageAd.class, intent).setup().get();
	}

	@Test
	public void adShowsItsGameSavesItsSettingsAndOpensTheLink() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.gamma";
		// Marks the advertised package as installed before the ad loads.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		final FirstPageAd ad = open(AD);
		TestSupport.await(() -> ad.installButton != null);
		assertEquals("Gamma", ad.titleView.getText().toString());
		assertNotNull(ad.adImage.getDrawable());
		SharedPreferences scores = ad.getSharedPreferences("Scores", 0);
		// INTERVAL takes the ad's show_time of 7. The package name after id= is saved under
		// CURRENT_AD_LINK and also under a key of its own.
		assertEquals(7, scores.getInt("INTERVAL", 0));
		assertEquals("com.example.gamma", scores.getString("CURRENT_AD_LINK", null));
		assertEquals("com.example.gamma", scores.getString("com.example.gamma", null));

		// The install button and the ad image start the same ACTION_VIEW intent, since
		// AdImageClickListener only extends InstallClickListener.
		for (int id : new int[] { R.id.install, R.id.ad_image }) {
			ad.findViewById(id).performClick();
			Intent link = shadowOf(ad).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertEquals("market://details?id=com.example.gamma", link.getDataString());
		}
		ad.skipButton.performClick();
		assertTrue(ad.isFinishing());
		// Skipping closes with RESULT_CANCELED, whereas the timer in the next test closes with
		// RESULT_OK.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(ad).getResultCode());
	}

	@Test
	public void timerClosesTheScreenAfterTheSavedShowTime() throws Exception {
		final FirstPageAd first = open(AD);
		TestSupport.await(() -> first.installButton != null);
		// The first screen's timer started before any ad was saved, so it used the default 5
		// seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(first.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());

		// second reads the INTERVAL of 7 that the first ad saved: it is still open after 6 seconds
		// and closes after 7.
		FirstPageAd second = Robolectric.setupActivity(FirstPageAd.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertFalse(second.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(second.isFinishing());
	}

	@Test
	public void aLinkTooShortForAPackageNameStillShowsTheAdAndItsButtons() throws Exception {
		final FirstPageAd ad = open(AD.replace("market://details?id=com.example.gamma", "market://x"));
		TestSupport.await(() -> ad.titleView.getText().length() > 0);
		assertEquals("Gamma", ad.titleView.getText().toString());
		assertNull(ad.getSharedPreferences("Scores", 0).getString("CURRENT_AD_LINK", null));
		ad.findViewById(R.id.install).performClick();
		assertEquals("market://x", shadowOf(ad).getNextStartedActivity().getDataString());
		ad.skipButton.performClick();
		assertTrue(ad.isFinishing());
	}

	@Test
	public void anEmptyFeedOrAStoppedServerClosesTheScreenAndTheMenuStaysUsable() throws Exception {
		final FirstPageAd empty = open("{\"success\":1,\"ads\":[]}");
		TestSupport.await(() -> empty.isFinishing());
		// A screen built after the server has stopped must close too. The menu's start button must
		// still open LevelTypeSelector afterwards.
		server.stop();
		final FirstPageAd down = Robolectric.setupActivity(FirstPageAd.class);
		TestSupport.await(() -> down.isFinishing());

		Main_menu menu = Robolectric.setupActivity(Main_menu.class);
		// Waits until soundPlayer is set before clicking start.
		TestSupport.await(() -> menu.soundPlayer != null);
		menu.findViewById(R.id.startButton).performClick();
		assertEquals(LevelTypeSelector.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}
}
