/*
 * Builds the games list on the UI thread once loading ends: it derives one title per gameDetails
 * entry and installs a GameListAdapter on the MoreGames list.
 */
package com.dralavia.sokoban;

import android.widget.Toast;

import java.util.ArrayList;

class GameListUpdater implements Runnable {

    final GameListLoader task;

    GameListUpdater(GameListLoader task) {
        this.task = task;
    }

    @Override
    public void run() {

        // Row titles are rebuilt from gameDetails, one per entry, in the same order.
        task.games.gameTitles = new ArrayList<String>();

        for (int i = 0; i < task.games.gameDetails.size(); i++) {
            task.games.gameTitles.add(task.games.gameDetails.get(i).get("game_name").toString());
        }

        // An empty result shows a toast and finishes the activity; finish does not return from
        // this method, so the empty adapter below is still set.
        if (task.games.gameDetails.size() == 0) {
            Toast.makeText(task.games.getApplicationContext(), "Sorry,unable connect to the server.", Toast.LENGTH_LONG).show();
            task.games.activity.finish();
        }

        GameListAdapter adapter =
                new GameListAdapter(this);

        task.games.setListAdapter(adapter);
    }

}
