/*
 * Shows a fixed built-in level without level files: onCreate builds a game from the level2 grid, 7
 * rows by 6 columns, with an optimal count of 10.
 */
package com.dralavia.sokoban;

import android.app.Activity;
import android.os.Bundle;

public class SokobanStartingActivity extends Activity {

    static int[][] level1Map = { { 4, 4, 4, 4, 4, 4 }, { 4, 8, 0, 0, 0, 4 }, { 4, 0, 0, 0, 0, 4 },
            { 4, 0, 0, 2, 0, 4 }, { 4, 1, 0, 0, 0, 4 }, { 4, 4, 4, 4, 4, 4 } };

    static int level2Height = 7;
    static int level2Width = 6;

    static int[][] level2Map = { { 4, 4, 4, 4, 0, 0 }, { 4, 0, 8, 4, 0, 0 }, { 4, 0, 0, 4, 4, 4 },
            { 4, 10, 1, 0, 0, 4 }, { 4, 0, 0, 2, 0, 4 }, { 4, 0, 0, 4, 4, 4 }, { 4, 4, 4, 4, 0, 0 } };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SokobanGame game = new SokobanGame(level2Height, level2Width, level2Map, 10);

        // A bare SokobanView fills the whole screen.
        setContentView(new SokobanView(this, game));
    }
}
