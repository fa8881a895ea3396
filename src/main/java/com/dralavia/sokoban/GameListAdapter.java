package com.dralavia.sokoban;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Titles come from gameTitles, while the description and icon come from gameDetails and gameIcons
 * at the same position, so all three must line up.
 */
class GameListAdapter extends ArrayAdapter {
    final GameListUpdater updater;

    GameListAdapter(GameListUpdater updater) {
        super(updater.task.games, R.layout.list_item, R.id.game_name, updater.task.games.gameTitles);
        this.updater = updater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);

        ImageView icon = (ImageView) v.findViewById(R.id.icon);
        TextView gameDescription = (TextView) v.findViewById(R.id.game_descr);

        gameDescription.setText(updater.task.games.gameDetails.get(position).get("game_desc").toString());
        icon.setImageDrawable(updater.task.games.gameIcons.get(position));
        return v;
    }
}
