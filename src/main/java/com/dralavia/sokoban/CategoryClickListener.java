/*
 * Starts the Menu activity from the selector whenever a category item is tapped.
 */
package com.dralavia.sokoban;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CategoryClickListener implements AdapterView.OnItemClickListener {

    final LevelTypeSelector selector;

    CategoryClickListener(LevelTypeSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View v, int position, long id) {
        Intent i = new Intent(selector, Menu.class);
        // Menu gets the category only as this zero-based position, under this exact key.
        i.putExtra("com.dralavia.socoban.category", position);
        selector.startActivity(i);
    }

}
