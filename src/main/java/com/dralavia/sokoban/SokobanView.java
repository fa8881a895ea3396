/*
 * Draws a Sokoban board from a SokobanGame and turns swipes into moves. onSizeChanged fits a
 * square cell size to the view, picks a theme from preferences and scales every sprite to that
 * size. onDraw then paints each grid cell by its code, choosing a walking or pushing player sprite
 * from the game's facing direction. onTouchEvent records where a touch starts and, on release,
 * moves along the dominant swipe axis, plays a sound, refreshes the activity's counters and opens
 * the finish dialog once the game is solved. Drawing and moves lock the same game object, and the
 * view relies on its parent SokobanGameActivity for preferences, views and level data.
 */
package com.dralavia.sokoban;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dralavia.sokoban.utility.Finish_dialog;
import com.dralavia.sokoban.utility.SoundPlayer;

import java.util.Random;

public class SokobanView extends View {

    /**
     * Locked by both onDraw and onTouchEvent; its width and height become logicalWidth and
     * logicalHeight.
     */
    private SokobanGame game;
    // sounds
    private SoundPlayer soundEffects;
    /**
     * Cached from the SOUND key of SETTINGS, default true; reread by setParentActivity,
     * loadSoundSetting and setTheme.
     */
    private boolean soundOn;
    // for parent activity
    private Context context;
    // for sharedPreferencies
    private SharedPreferences prefs;
    /**
     * Null until setParentActivity runs; onSizeChanged, setTheme, refreshStats, loadSoundSetting
     * and showFinishDialog all read it.
     */
    private SokobanGameActivity activity;
    /**
     * Result of the latest move, checked right after the move to pick a sound.
     */
    private Move lastMove;
    // for finish dialog
    private int finishRequestCode = 5;
    private static String themeNumberKey = "THEME_NUMBER";
    private static String settingsName = "SETTINGS";
    // Sound on/off
    private static String soundKey = "SOUND";
    private int privateMode = Context.MODE_PRIVATE;

    private Bitmap iceBitmap;
    private Bitmap santaLeftBitmap;
    private Bitmap santaRightBitmap;
    private Bitmap santaDownBitmap;
    private Bitmap santaUpBitmap;
    private Bitmap pushLeftBitmap;
    private Bitmap pushRightBitmap;
    private Bitmap pushDownBitmap;
    private Bitmap pushUpBitmap;
    private Bitmap targetBitmap;
    private Bitmap presentBitmap;
    private Bitmap presentOnTargetBitmap;
    private Bitmap sandBitmap;
    /**
     * Slots 0 to 2 hold the wall, box and box-on-target drawables, slots 3 and 4 the sound on and
     * off icons, 5 and 6 the undo and restart buttons, and 7 the game background; setTheme fills
     * them.
     */
    private int[] themeResources = new int[8];

    /**
     * Edge of one square cell in pixels, computed in onSizeChanged.
     */
    private int cellSize;

    /**
     * Horizontal margin that centres the board; rows start at y = 0 with no vertical margin.
     */
    private int offsetX;
    // the size in "logical" cells
    private int logicalWidth = 10;
    private int logicalHeight = 10;
    private int viewWidth;
    private int viewHeight;

    private Paint paint;

    /**
     * Set after each move by setSokobanDirection; onDraw faces the sprite by
     * game.getPlayerDirection() and uses this field only in a log line.
     */
    private Direction direction = Direction.LEFT;

    /**
     * Position of the last ACTION_DOWN; the next ACTION_UP measures the swipe from here.
     */
    private float touchStartX;
    private float touchStartY;

    /**
     * For a view built in code without a game; setGame and setParentActivity must follow before
     * the first layout.
     */
    public SokobanView(Context context) {
        super(context);
        this.context = context;
        paint = new Paint();

        soundEffects = SoundPlayer.getInstance(context);
    }

    /**
     * Used when the view is inflated from a layout, as in SokobanGameActivity; the game and the
     * activity arrive later through setGame and setParentActivity.
     */
    public SokobanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        soundEffects = SoundPlayer.getInstance(context);
    }

    /**
     * Takes the game at once and copies its size, but no parent activity is set here.
     */
    public SokobanView(Context context, SokobanGame game) {
        super(context);
        this.context = context;
        this.game = game;

        logicalWidth = this.game.getWidth();
        logicalHeight = this.game.getHeight();

        paint = new Paint();
        soundEffects = SoundPlayer.getInstance(context);
    }

    /**
     * The level number must be a decimal integer string, since Integer.parseInt turns it into the
     * CurrentLevel extra. The intent also carries the category name and index, the sound flag and
     * the push count, and the answer returns to the activity's onActivityResult under request code
     * 5.
     */
    private void showFinishDialog() {
        // Get from parent activity
        String levelNum = activity.getLevelNum();
        String category = activity.getCategory();
        int categoryIndex = activity.getLevelCategory();

        // intent for finish dialog
        Intent i = new Intent(activity, Finish_dialog.class);
        i.putExtra("CurrentLevel", Integer.parseInt(levelNum));
        i.putExtra("CurrentGroup", category);
        i.putExtra("com.dralavia.socoban.levelcathegory", categoryIndex);
        i.putExtra("IsSoundOn", soundOn);
        i.putExtra("com.dralavia.socoban.solved.game.moves", game.getMadePushes());
        activity.startActivityForResult(i, finishRequestCode);
    }

    /**
     * Needs activity already set; it does the same read that setParentActivity does.
     */
    public void loadSoundSetting() {
        // sound preferences
        prefs = activity.getSharedPreferences(settingsName, privateMode);
        soundOn = prefs.getBoolean(soundKey, true);
    }

    /**
     * Rewrites only the optimal and pushes labels; the level label set in loadLevel stays as it
     * is.
     */
    public void refreshStats() {
        activity.setOptimalText("Optimal: " + game.getOptimalPushes());
        activity.setMadePushesText("Pushes: " + game.getMadePushes());
    }

    public SokobanGameActivity getParentActivity() {
        return activity;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Locks the game so a move from onTouchEvent cannot change cells mid-frame. Index i runs
        // over logicalWidth and is drawn along x, while j runs over logicalHeight and is drawn
        // along y, so each cell lands at (i * cellSize + offsetX, j * cellSize). For example, with
        // cellSize 120 and offsetX 60, cell (2, 3) is drawn at (300, 360). Codes without a case
        // draw nothing.
        synchronized (game) {
            for (int i = 0; i <= logicalWidth - 1; i++) {
                for (int j = 0; j <= logicalHeight - 1; j++) {
                    // Read for every cell although only player cells use it.
                    Direction currentDirection = game.getPlayerDirection();
                    switch (game.getCell(i, j)) {

                    // empty space
                    case 0:
                        canvas.drawBitmap(sandBitmap, (i * cellSize) + offsetX, j * cellSize, paint);
                        break;

                    // player on empty space
                    case 1:

                        Log.i("Sokoban  moved", direction + "");

                        // Sand is drawn first so the player sprite lies on top of the floor.
                        canvas.drawBitmap(sandBitmap, (i * cellSize) + offsetX, j * cellSize, paint);

                        // The pushing sprite is chosen when isBox is true for the neighbour
                        // checked per direction: (i - 1, j) for UP, (i + 1, j) for DOWN, (i, j +
                        // 1) for RIGHT and (i, j - 1) for LEFT. So UP and DOWN look along the
                        // drawn x axis, and LEFT and RIGHT along y.
                        switch (currentDirection) {
                        case UP:
                            if (game.isBox(i - 1, j)) {
                                canvas.drawBitmap(pushUpBitmap, i * cellSize + offsetX, j * cellSize, paint);
                            } else
                                canvas.drawBitmap(santaUpBitmap, i * cellSize + offsetX, j * cellSize, paint);
                            break;
                        case RIGHT:
                            if (game.isBox(i, j + 1)) {
                                canvas.drawBitmap(pushRightBitmap, i * cellSize + offsetX, j * cellSize, paint);
                            } else
                                canvas.drawBitmap(santaRightBitmap, i * cellSize + offsetX, j * cellSize, paint);
                            break;
                        case DOWN:
                            if (game.isBox(i + 1, j)) {
                                canvas.drawBitmap(pushDownBitmap, i * cellSize + offsetX, j * cellSize, paint);
                            } else
                                canvas.drawBitmap(santaDownBitmap, i * cellSize + offsetX, j * cellSize, paint);
                            break;
                        case LEFT:
                            if (game.isBox(i, j - 1)) {
                                canvas.drawBitmap(pushLeftBitmap, i * cellSize + offsetX, j * cellSize, paint);

                            } else
                                canvas.drawBitmap(santaLeftBitmap, i * cellSize + offsetX, j * cellSize, paint);
                            break;
                        }

                        break;

                    // ice wall
                    case 4:
                        // Theme-dependent wall sprite from themeResources[0].
                        canvas.drawBitmap(iceBitmap, (i * cellSize) + offsetX, j * cellSize, paint);
                        break;

                    // present on empty space
                    case 2:
                        // Theme-dependent box sprite from themeResources[1].
                        canvas.drawBitmap(presentBitmap, (i * cellSize) + offsetX, j * cellSize, paint);
                        break;

                    // empty target
                    case 8:

                        // The target sprite does not depend on the theme.
                        canvas.drawBitmap(targetBitmap, (i * cellSize) + offsetX, j * cellSize, paint);

                        break;

                    // present on target
                    case 10:

                        // Theme-dependent sprite from themeResources[2].
                        canvas.drawBitmap(presentOnTargetBitmap, (i * cellSize) + offsetX, j * cellSize, paint);
                        break;

                    // player on target
                    case 9:

                        // The target is drawn under the player, and the sprite is then chosen
                        // exactly as for a player on sand.
                        canvas.drawBitmap(targetBitmap, (i * cellSize) + offsetX, j * cellSize, paint);
                        switch (currentDirection) {
                        case UP:
                            if (game.isBox(i - 1, j)) {
                                canvas.drawBitmap(pushUpBitmap, i * cellSize + offsetX, j * cellSize, paint);
                            } else
                                canvas.drawBitmap(santaUpBitmap, i * cellSize + offsetX, j * cellSize, paint);
                            break;
                        case RIGHT:
                            if (game.isBox(i, j + 1)) {
                                canvas.drawBitmap(pushRightBitmap, i * cellSize + offsetX, j * cellSize, paint);
                            } else
                                canvas.drawBitmap(santaRightBitmap, i * cellSize + offsetX, j * cellSize, paint);
                            break;
                        case DOWN:
                            if (game.isBox(i + 1, j)) {
                                canvas.drawBitmap(pushDownBitmap, i * cellSize + offsetX, j * cellSize, paint);
                            } else
                                canvas.drawBitmap(santaDownBitmap, i * cellSize + offsetX, j * cellSize, paint);
                            break;
                        case LEFT:
                            if (game.isBox(i, j - 1)) {
                                canvas.drawBitmap(pushLeftBitmap, i * cellSize + offsetX, j * cellSize, paint);
                            } else
                                canvas.drawBitmap(santaLeftBitmap, i * cellSize + offsetX, j * cellSize, paint);
                            break;
                        }
                        break;

                    }
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldW, int oldH) {
        super.onSizeChanged(width, height, oldW, oldH);
        viewHeight = height;
        viewWidth = width;
        if (game != null) {
            // The smaller of the two fits keeps cells square. For example, a 1080 by 1200 view
            // with an 8 by 10 grid gives min(1200 / 10, 1080 / 8) = min(120, 135) = 120.
            cellSize = StrictMath.min(viewHeight / logicalHeight, viewWidth / logicalWidth);
            Log.i("VIEW SIZE     ", viewHeight + " " + viewWidth);
            Log.i("VIEW LOGICAL  ", logicalWidth + " " + logicalHeight);
            Log.i("VIEW CELL     ", cellSize + " ");

            // Centres the board horizontally with the leftover width; in the example above, (1080
            // - 120 * 8) / 2 = 60.
            offsetX = (viewWidth - cellSize * logicalWidth) / 2;
            Log.i("Step off = ", offsetX + "");

        }
        // Defaults to theme 1 when nothing is stored.
        int savedTheme = prefs.getInt(themeNumberKey, 1);

        // theme 3 picks one of the two themes at random
        if (savedTheme == 3) {
            Random r = new Random();
            // nextInt(2) yields 0 or 1, so rndNumber is 1 or 2, drawn afresh on each size change.
            int rndNumber = r.nextInt(2) + 1;
            setTheme(rndNumber);
        } else
            setTheme(savedTheme);
        // setTheme must run before this line, because the wall, box and box-on-target drawables
        // come from the themeResources it fills; the player, target and sand sprites are the same
        // for every theme.
        iceBitmap = BitmapFactory.decodeResource(context.getResources(), themeResources[0]);
        // Each decoded bitmap is replaced by a cellSize square copy, so onDraw can draw it without
        // scaling.
        iceBitmap = Bitmap.createScaledBitmap(iceBitmap, cellSize, cellSize, true);

        santaLeftBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.santa);
        santaLeftBitmap = Bitmap.createScaledBitmap(santaLeftBitmap, cellSize, cellSize, true);

        santaDownBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.santa_90);
        santaDownBitmap = Bitmap.createScaledBitmap(santaDownBitmap, cellSize, cellSize, true);

        santaRightBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.santa_180);
        santaRightBitmap = Bitmap.createScaledBitmap(santaRightBitmap, cellSize, cellSize, true);

        santaUpBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.santa_270);
        santaUpBitmap = Bitmap.createScaledBitmap(santaUpBitmap, cellSize, cellSize, true);

        // for push gift
        pushLeftBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.santa_pushing);
        pushLeftBitmap = Bitmap.createScaledBitmap(pushLeftBitmap, cellSize, cellSize, true);

        pushDownBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.santa_pushing_90);
        pushDownBitmap = Bitmap.createScaledBitmap(pushDownBitmap, cellSize, cellSize, true);

        pushRightBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.santa_pushing_180);
        pushRightBitmap = Bitmap.createScaledBitmap(pushRightBitmap, cellSize, cellSize, true);

        pushUpBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.santa_pushing_270);
        pushUpBitmap = Bitmap.createScaledBitmap(pushUpBitmap, cellSize, cellSize, true);

        targetBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.target);
        targetBitmap = Bitmap.createScaledBitmap(targetBitmap, cellSize, cellSize, true);

        presentBitmap = BitmapFactory.decodeResource(context.getResources(), themeResources[1]);
        presentBitmap = Bitmap.createScaledBitmap(presentBitmap, cellSize, cellSize, true);

        sandBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sand_repeat);
        sandBitmap = Bitmap.createScaledBitmap(sandBitmap, cellSize, cellSize, true);

        presentOnTargetBitmap = BitmapFactory.decodeResource(context.getResources(), themeResources[2]);
        presentOnTargetBitmap = Bitmap.createScaledBitmap(presentOnTargetBitmap, cellSize, cellSize, true);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float touchX = event.getX();
        float touchY = event.getY();

        int i = (int) touchX / cellSize;
        int j = (int) touchY / cellSize;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = touchX;
            touchStartY = touchY;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {

            // For example, a down at (100, 400) and an up at (300, 450) give movementX 200 and
            // movementY 50, so the horizontal branch runs and, with positive x, calls
            // Direction.DOWN.
            float movementX = touchX - touchStartX;
            float movementY = touchY - touchStartY;

            // check game status when moves occurs
            synchronized (game) {

                // Larger horizontal motion maps to the game's UP and DOWN, because onDraw draws
                // the first index along x and checks i + 1 for DOWN. A rightward swipe therefore
                // calls DOWN and a leftward one UP. Equal magnitudes, including a tap with no
                // motion, fall to the else branch, where a zero movementY tries LEFT.
                if (Math.abs(movementX) > Math.abs(movementY)) {
                    Log.i("NEW MOVE ATEPT ", "Vertival");
                    Log.i("Old x, y ", touchStartX + " , " + touchStartY);
                    Log.i("New x, y ", touchX + " , " + touchY);
                    if (movementX > 0) {
                        lastMove = game.move(Direction.DOWN);

                        // Each result plays at most one sound: a push, a box placed on a target,
                        // or a plain step. Any other result plays nothing, and every sound needs
                        // both soundOn and a SoundPlayer.
                        if (lastMove.getResult() == MoveResult.SOKOBAN_PUSHED_BOX_TO_EMPTY_SPACE) {
                            if (soundOn && soundEffects != null)
                                soundEffects.playPush();
                        }
                        if (lastMove.getResult() == MoveResult.SOKOBAN_PUSHED_BOX_TO_TARGET) {
                            if (soundOn && soundEffects != null)
                                soundEffects.playMagic();
                        }
                        // The single | evaluates both comparisons, and either result plays the
                        // walk sound.
                        if (lastMove.getResult() == MoveResult.SOKOBAN_MOVED_TO_EMPTY_SPACE
                                | lastMove.getResult() == MoveResult.SOKOBAN_MOVED_TO_TARGET) {
                            if (soundOn && soundEffects != null)
                                soundEffects.playWalk();
                        }
                        setSokobanDirection(Direction.DOWN);
                    } else {
                        lastMove = game.move(Direction.UP);
                        if (lastMove.getResult() == MoveResult.SOKOBAN_PUSHED_BOX_TO_EMPTY_SPACE) {
                            if (soundOn && soundEffects != null)
                                soundEffects.playPush();
                        }
                        if (lastMove.getResult() == MoveResult.SOKOBAN_PUSHED_BOX_TO_TARGET) {
                            if (soundOn && soundEffects != null)
                                soundEffects.playMagic();
                        }
                        if (lastMove.getResult() == MoveResult.SOKOBAN_MOVED_TO_EMPTY_SPACE
                                | lastMove.getResult() == MoveResult.SOKOBAN_MOVED_TO_TARGET) {
                            if (soundOn && soundEffects != null)
                                soundEffects.playWalk();
                        }
                        setSokobanDirection(Direction.UP);
                    }
                    // Counters refresh after every swipe, and the solved check follows the move,
                    // so the dialog opens on the move that makes isSolved true.
                    refreshStats();
                    if (game.isSolved()) {
                        showFinishDialog();
                    }
                }
                // Horizontally
                else {
                    Log.i("NEW MOVE ATTEMPT ", "Horizontally");
                    Log.i("Old x, y ", touchStartX + " , " + touchStartY);
                    Log.i("New x, y ", touchX + " , " + touchY);
                    // Larger vertical motion maps to the game's LEFT and RIGHT, since j is drawn
                    // along y. A downward swipe (positive y) calls RIGHT, and an upward or zero
                    // one calls LEFT.
                    if (movementY > 0) {
                        lastMove = game.move(Direction.RIGHT);

                        if (lastMove.getResult() == MoveResult.SOKOBAN_PUSHED_BOX_TO_EMPTY_SPACE) {
                            if (soundOn && soundEffects != null)
                                soundEffects.playPush();
                        }
                        if (lastMove.getResult() == MoveResult.SOKOBAN_PUSHED_BOX_TO_TARGET) {
                            if (soundOn && soundEffects != null)
                                soundEffects.playMagic();
                        }
                        if (lastMove.getResult() == MoveResult.SOKOBAN_MOVED_TO_EMPTY_SPACE
                                | lastMove.getResult() == MoveResult.SOKOBAN_MOVED_TO_TARGET) {
                            if (soundOn && soundEffects != null)
                                soundEffects.playWalk();

                        }
                        setSokobanDirection(Direction.RIGHT);
                    } else {
                        lastMove = game.move(Direction.LEFT);
                        if (lastMove.getResult() == MoveResult.SOKOBAN_PUSHED_BOX_TO_EMPTY_SPACE) {
                            if (soundOn && soundEffects != null)
                                soundEffects.playPush();
                        }
                        if (lastMove.getResult() == MoveResult.SOKOBAN_PUSHED_BOX_TO_TARGET) {
                            if (soundOn && soundEffects != null)
                                soundEffects.playMagic();
                        }
                        if (lastMove.getResult() == MoveResult.SOKOBAN_MOVED_TO_EMPTY_SPACE
                                | lastMove.getResult() == MoveResult.SOKOBAN_MOVED_TO_TARGET) {
                            if (soundOn && soundEffects != null)
                                soundEffects.playWalk();

                        }
                        setSokobanDirection(Direction.LEFT);
                    }
                    refreshStats();
                    if (game.isSolved()) {
                        showFinishDialog();
                    }

                }
            }

            // Redraws after every release, whatever the move result was.
            invalidate();
        }

        return true;
    }

    /**
     * Copies the game's width and height as the drawn grid size. Call this before the first
     * layout, because onSizeChanged only computes cellSize when a game is present.
     */
    public void setGame(SokobanGame gameSokoban) {
        this.game = gameSokoban;
        logicalWidth = this.game.getWidth();
        logicalHeight = this.game.getHeight();
    }

    /**
     * Also sets prefs and the sound flag, which onSizeChanged and the move sounds later read.
     */
    public void setParentActivity(SokobanGameActivity activity) {
        this.activity = activity;

        prefs = this.activity.getSharedPreferences(settingsName, privateMode);
        soundOn = prefs.getBoolean(soundKey, true);
    }

    public void setSokobanDirection(Direction direction) {
        this.direction = direction;
    }

    /**
     * For theme 1 or 2, fills themeResources and at once skins the activity's undo and restart
     * buttons and its game background; any other value keeps the earlier slots and backgrounds. It
     * then rereads the sound flag, shows slot 3 or 4 on the sound button to match, and passes the
     * theme to the activity so its sound icons agree.
     */
    public void setTheme(int theme) {

        Button undoButton = (Button) activity.findViewById(R.id.undoButton);
        Button restartButton = (Button) activity.findViewById(R.id.restartButton);
        View gameBack=activity.findViewById(R.id.game_back);

        switch (theme) {
        case 1:

            themeResources[0] = R.drawable.ice_cube;
            themeResources[1] = R.drawable.present;
            themeResources[2] = R.drawable.present_on_target;

            themeResources[3] = R.drawable.soundon;
            themeResources[4] = R.drawable.sound_off;

            themeResources[5] = R.drawable.buttons_undo;
            themeResources[6] = R.drawable.buttons_restart;
            themeResources[7] = R.drawable.bg2;

            undoButton.setBackgroundResource(themeResources[5]);
            restartButton.setBackgroundResource(themeResources[6]);
            gameBack.setBackgroundResource(themeResources[7]);
            
            break;
        case 2:

            themeResources[0] = R.drawable.ice_cube_2;
            themeResources[1] = R.drawable.present_2;
            themeResources[2] = R.drawable.present_on_target_2;

            themeResources[3] = R.drawable.sound_on_2;
            themeResources[4] = R.drawable.sound_off_2;
            
            
            
            themeResources[5] = R.drawable.buttons_undo_2;
            themeResources[6] = R.drawable.buttons_restart_2;
            themeResources[7] = R.drawable.bg2_2;
            
            
            undoButton.setBackgroundResource(themeResources[5]);
            restartButton.setBackgroundResource(themeResources[6]);
            gameBack.setBackgroundResource(themeResources[7]);
            
            break;

        default:
            break;
        }

        // Rereads the flag so the sound button shows the current setting, not a value cached
        // before a toggle.
        prefs = this.activity.getSharedPreferences(settingsName, privateMode);
        soundOn = prefs.getBoolean(soundKey, true);
        // SOUND button
        Button soundButton = (Button) activity.findViewById(R.id.sound_on_off);

        if (soundOn) {
            soundButton.setBackgroundResource(themeResources[3]);
        } else
            soundButton.setBackgroundResource(themeResources[4]);
        
        // Keeps the activity's icon pair in step with the theme chosen here.
        activity.setSoundIcons(theme);
    }
}
