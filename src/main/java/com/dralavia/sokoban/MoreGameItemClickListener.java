package com.dralavia.sokoban;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class MoreGameItemClickListener implements AdapterView.OnItemClickListener {

    final MoreGames games;

    MoreGameItemClickListener(MoreGames games) {
        this.games = games;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
	    Intent intent = new Intent(Intent.ACTION_VIEW);
	    // Row index i follows gameDetails order; its game_link is opened as a URI.
	    intent.setData(Uri.parse(games.gameDetails.get(i).get("game_link").toString()));
	    games.startActivity(intent);
    }

}
