package com.dralavia.sokoban;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Titles come from gameIcons, while the description and icon come from gameNames and gameList at
 * the same position, so all three must line up.
 */
class GameListAdapter extends ArrayAdapter {
    final GameListUpdater updater;

    GameListAdapter(GameListUpdater updater) {
        super(updater.task.games, R.layout.list_item, R.id.game_name, updater.task.games.gameIcons);
        this.updater = updater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);

        ImageView iv = (ImageView) v.findViewById(R.id.icon);
        TextView gameName = (TextView) v.findViewById(R.id.game_descr);

        gameName.setText(updater.task.games.gameNames.get(position).get("game_desc").toString());
        iv.setImageDrawable(updater.task.games.gameList.get(position));
        return v;
    }
}
