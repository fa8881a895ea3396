/*
 * Tests the more-games list. open points the static MoreGames.siteUrl at a served feed and starts
 * the screen, which loads the feed in the background, so the tests wait for the list adapter or
 * for finishing. They check the rows in feed order with their names, descriptions and icons, and
 * the link opened on a row click. They also check the no-network toast, and the close on a stopped
 * server or on a feed whose success is 0.
 */
package com.dralavia.sokoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest extends PromotionFeeds {

	private static final String GAMES = "{\"success\":1,\"sokoban\":["
			+ "{\"pid\":\"1\",\"game_name\":\"Alpha\",\"game_desc\":\"First\",\"order\":\"1\","
			+ "\"game_link\":\"market://details?id=com.example.alpha\",\"image_link\":\"{url}icon.png\"},"
			+ "{\"pid\":\"2\",\"game_name\":\"Beta\",\"game_desc\":\"Second\",\"order\":\"2\","
			+ "\"game_link\":\"market://details?id=com.example.beta\",\"image_link\":\"{url}icon.png\"}]}";

	private MoreGames open(String feed) throws Exception {
		MoreGames.siteUrl = serve(feed);
		return Robolectric.setupActivity(MoreGames.class);
	}

	@Test
	public void listShowsEachGameInFeedOrderAndOpensItsLink() throws Exception {
		final MoreGames games = open(GAMES);
		TestSupport.await(() -> games.getListAdapter() != null);
		// The dialog shown while fetching has been dismissed once the adapter is set.
		assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());

		ListView list = games.getListView();
		String[][] rows = { { "Alpha", "First" }, { "Beta", "Second" } };
		for (int i = 0; i < rows.length; i++) {
			View row = games.getListAdapter().getView(i, null, list);
			assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.game_name)).getText().toString());
			assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.game_descr)).getText().toString());
			assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
		}
		// Position 1 is the second row, Beta, so Beta's link is opened.
		list.performItemClick(null, 1, 1);
		Intent link = shadowOf(games).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("market://details?id=com.example.beta", link.getDataString());
	}

	@Test
	public void withoutNetworkItSaysSoAndRequestsNothing() throws Exception {
		ShadowConnectivityManager network = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		// With wifi, mobile and active network info all cleared, the screen shows the toast before
		// any fetch: no dialog appears and gameDetails stays null.
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		network.setActiveNetworkInfo(null);
		MoreGames games = open(GAMES);
		assertEquals("No network available", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(games.gameDetails);
	}

	@Test
	public void aStoppedServerOrFailedFeedClosesTheList() throws Exception {
		final MoreGames shown = open(GAMES);
		TestSupport.await(() -> shown.getListAdapter() != null);
		server.stop();
		// The screen's fetcher, asked again, gives nothing rather than what it read before.
		ArrayList<NameValuePair> none = new ArrayList<NameValuePair>();
		// Once the server is stopped, the fetcher returns null rather than the JSON it read
		// earlier.
		assertNull(shown.jsonFetcher.makeHttpRequest(MoreGames.siteUrl, "GET", none));
		for (String feed : new String[] { null, "{\"success\":0}" }) {
			// A null feed reuses the stopped server, while the success-0 feed is served afresh.
			// Both cases end with the unable-connect toast and an empty adapter.
			final MoreGames games = feed == null ? Robolectric.setupActivity(MoreGames.class) : open(feed);
			TestSupport.await(() -> games.isFinishing());
			assertEquals("Sorry,unable connect to the server.", ShadowToast.getTextOfLatestToast());
			assertEquals(0, games.getListAdapter().getCount());
		}
		// serve in the loop started a server again, so the same URL now yields JSON.
		assertNotNull(shown.jsonFetcher.makeHttpRequest(MoreGames.siteUrl, "GET", none));
		server.stop();
		// A body that is not JSON also makes makeHttpRequest return null.
		assertNull(shown.jsonFetcher.makeHttpRequest(serve("not json"), "GET", none));
	}
}
