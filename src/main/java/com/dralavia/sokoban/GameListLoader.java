/*
 * Downloads the game list in the background. onPreExecute shows a blocking progress dialog on the
 * MoreGames activity. doInBackground fetches JSON through the activity's jsonFetcher, appends one
 * map per game to gameDetails, and then one icon per map to gameIcons. onPostExecute dismisses the
 * dialog and posts a GameListUpdater to build the list. All results go into fields of the shared
 * MoreGames instance, and the task's own result is always null.
 */
package com.dralavia.sokoban;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class GameListLoader extends AsyncTask<String, Void, String> {

    final MoreGames games;

    GameListLoader(MoreGames games) {
        this.games = games;
    }

    /**
     * Returns null on any failure, so gameIcons can hold null icons.
     */
    static Drawable loadDrawable(final String url) {
        try {
            // getContent is cast straight to InputStream; content of another type ends in the
            // catch as a ClassCastException and yields null.
            InputStream is = (InputStream) new URL(url).getContent();
            Drawable d = Drawable.createFromStream(is, "src name");
            is.close();
            return d;
        } catch (Exception e) {
            System.out.println("Exc=" + e);
            return null;
        }
    }

    protected String fetchGameList(String... urls) {
        JSONObject json = null;
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        try {
            // The network failures caught here leave json null, so parsing is skipped and
            // gameDetails gets no new entries. params is empty, so no query parameters are sent.
            json = games.jsonFetcher.makeHttpRequest(MoreGames.siteUrl, "GET", params);
        } catch (UnknownError e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        try {
            if (json != null) {
                int success = json.getInt("success");
                // Entries are read only when success is exactly 1; any other value adds nothing.
                if (success == 1) {
                    games.gamesJson = json.getJSONArray("sokoban");


                    for (int i = 0; i < games.gamesJson.length(); i++) {
                        // Every field is required. A missing key throws JSONException, which stops
                        // the loop but keeps the entries already added: a bad fourth game still
                        // leaves three.
                        JSONObject c = games.gamesJson.getJSONObject(i);

                        String pid = c.getString("pid");
                        String gameName = c.getString("game_name");
                        String order = c.getString("order");
                        String gameLink = c.getString("game_link");
                        String imageLink = c.getString("image_link");
                        String gameDesc = c.getString("game_desc");

                        HashMap<String, String> gameMap = new HashMap<String, String>();

                        gameMap.put("pid", pid);
                        gameMap.put("game_name", gameName);
                        gameMap.put("game_desc", gameDesc);
                        gameMap.put("order", order);
                        gameMap.put("game_link", gameLink);
                        gameMap.put("image_link", imageLink);

                        // Entries are appended to whatever gameDetails already holds.
                        games.gameDetails.add(gameMap);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Icons are fetched in gameDetails order, and a failed fetch adds null, so gameIcons
        // indices line up with gameDetails.
        for (int i = 0; i < games.gameDetails.size(); i++) {
            Drawable icon = loadDrawable(games.gameDetails.get(i).get("image_link").toString());
            games.gameIcons.add(icon);
        }
        return null;
    }

    protected void finishLoading(String str) {
        // Runs on the UI thread after doInBackground returns, so the dialog stays up until the
        // icons are loaded too.
        games.progressDialog.dismiss();
        games.runOnUiThread(new GameListUpdater(this));
    }

    @Override
    protected String doInBackground(String... args) {
        return fetchGameList(args);
    }

    @Override
    protected void onPostExecute(String result) {
        finishLoading(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog cannot be cancelled, so the user waits for the whole download, icons
        // included.
        games.progressDialog = new ProgressDialog(games);
        games.progressDialog.setMessage("Loading Game list. Please wait...");
        games.progressDialog.setIndeterminate(false);
        games.progressDialog.setCancelable(false);
        games.progressDialog.show();
    }
}
