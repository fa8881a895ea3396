/*
 * Reads a level from an asset text file into a rectangular character grid. load must succeed
 * before getGrid, getRows or getColumns return meaningful values. It pads short lines with spaces
 * and turns tall levels on their side, so the grid is never taller than it is wide.
 */
package com.dralavia.sokoban;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class LevelLoader {
    private String fileName;
    private Context context;
    private char grid[][];
    private int rows;
    private int columns;

    public LevelLoader(Context context, String fileName) {
        this.fileName = fileName;
        this.context = context;
    }

    public boolean load() {
        InputStreamReader inputReader;
        String currentLine;

        try {
            Log.i("Reading file: ", "" + fileName);
            inputReader = new InputStreamReader(context.getAssets().open(
                    fileName));
        } catch (IOException e) {
            e.printStackTrace();
            // A missing asset logs the trace and returns false, leaving the fields from any
            // earlier load unchanged.
            return false;
        }
        BufferedReader bufferReader = new BufferedReader(inputReader);
        try {
            ArrayList<String> levelList = new ArrayList<String>();
            // columns ends as the longest line's length. An empty file gives 0 rows, 0 columns and
            // an empty grid, and load still returns true.
            columns = 0;
            while ((currentLine = bufferReader.readLine()) != null) {
                levelList.add(currentLine);
                if (currentLine.length() > columns) {
                    columns = currentLine.length();
                }
            }
            bufferReader.close();

            rows = levelList.size();
            Log.i("LEVEL DIMENSIONS    ", rows + " " + columns);
            grid = new char[rows][columns];

            for (int x = 0; x < rows; x++) {
                for (int y = 0; y < columns; y++) {
                    // Lines shorter than the widest are padded with spaces; for lines "#####" and
                    // "#@#", row 1 becomes "#@#  ".
                    if (y >= levelList.get(x).length()) {
                        grid[x][y] = ' ';
                    } else {
                        grid[x][y] = levelList.get(x).charAt(y);
                    }
                }
            }
            // A level taller than it is wide is transposed with t[i][j] = grid[j][i], so 7 rows by
            // 4 columns become 4 rows by 7, and rows and columns are swapped to match. Square
            // levels are left as they are.
            if (rows > columns) { // vertical
                char t[][] = new char[columns][rows];
                for (int i = 0; i < columns; i++) {
                    for (int j = 0; j < rows; j++) {
                        t[i][j] = grid[j][i];
                    }
                }
                grid = t;
                int tmp = rows;
                rows = columns;
                columns = tmp;
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

    public char[][] getGrid() {
        return grid;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }
}
