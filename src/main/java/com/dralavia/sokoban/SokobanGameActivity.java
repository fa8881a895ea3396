/*
 * Runs one level on screen. onCreate reads the level group, number, category and optimal count
 * from the launching Intent. loadLevel reads a grid through LevelLoader from
 * levels/<group>/<num>.sok, builds the SokobanGame and fills the three stat labels. The
 * SokobanView is then bound to both the game and this activity. The view calls back into the
 * getters and text setters here, and the restart, undo and sound buttons get listeners that hold
 * this activity. A SETTINGS preferences file keeps the sound flag and a help counter, and a finish
 * dialog result of RESULT_OK closes the activity.
 */
package com.dralavia.sokoban;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SokobanGameActivity extends Activity {

	/**
	 * Package-private so listeners such as RestartClickListener can reach the view directly.
	 */
	SokobanView gameView;

	private String levelGroup;
	private String levelNum;

	private String category;
	private int levelCategory;

	private int optimalMoves;

	private int gameHeight = 0;
	private int gameWidth = 0;
	/**
	 * Built by loadLevel; listeners in the package reach it directly to restart or change the
	 * board.
	 */
	SokobanGame game;

	/**
	 * Must equal SokobanView's finishRequestCode, since onActivityResult only reacts to this code.
	 */
	private int finishRequestCode = 5;

	// Add a banner ad to Activity
	private AdView adView;

	private static Tracker tracker;
	private static GoogleAnalytics analytics;

	private Typeface font;

	private Button restartButton;

	private int helpShownCount = 0;

	private TextView madeMovesView;

	private TextView madePushesView;

	private TextView optimalPushesView;

	SharedPreferences prefs;

	Button soundButton;
	boolean soundEnabled;

	private Button undoButton;

	int privateMode = Context.MODE_PRIVATE;
	/**
	 * Same file and key names that SokobanView reads, so both classes see one sound setting.
	 */
	static String prefsName = "SETTINGS";
	static String soundKey = "SOUND";

	private static String musicKey = "MUSIC";

	/**
	 * Drawable ids for the sound button, set by setSoundIcons each time SokobanView applies a
	 * theme.
	 */
	int soundOnIcon;
	int soundOffIcon;

	// For tosts
	public static void showToast(int icon, String text, boolean isShort,
			Activity activity) {
		// Inflater gets content for toast from xml
		LayoutInflater inflater = activity.getLayoutInflater();

		// takes the root element of the layout resource into account when
		// creating the layout parameters
		View toastView = inflater
				.inflate(R.layout.toast_layout,
						(ViewGroup) activity.findViewById(R.id.toast_layout_root));
		TextView textViewMessage = (TextView) toastView.findViewById(R.id.text);
		ImageView imageView = (ImageView) toastView.findViewById(R.id.toast_img);
		imageView.setImageResource(icon);
		// Set message
		textViewMessage.setText(text);
		// A hand-built Toast, so the inflated layout with its icon and text replaces the default
		// text, centred vertically.
		Toast toast = new Toast(activity.getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		if (isShort) {
			toast.setDuration(Toast.LENGTH_SHORT);
		} else {
			toast.setDuration(Toast.LENGTH_LONG);
		}
		toast.setView(toastView);

		toast.show();
	}

	/**
	 * On success, the width comes from the loader's columns and the height from its rows, and
	 * SokobanGame takes the height first. setOptimalText must run before the other two setters
	 * because it loads the font they reuse. The help toast reads SHOW_HELP before onCreate
	 * increments it, so with stored counts 0, 1 and 2 it shows on the first three level openings
	 * and not after. If the load fails, finish() is requested.
	 */
	private void loadLevel() {
		LevelLoader loader = new LevelLoader(this, "levels" + "/" + levelGroup
				+ "/" + levelNum + ".sok");
		Log.i("FILENAME= ", "\\levels\\" + levelGroup + "\\" + levelNum
				+ ".sok");
		if (loader.load()) {
			gameWidth = loader.getColumns();
			gameHeight = loader.getRows();

			game = new SokobanGame(gameHeight, gameWidth,
					loader.getGrid(), optimalMoves);

			setOptimalText("Optimal: " + game.getOptimalPushes());
			setMadePushesText("Pushes: " + game.getMadePushes());
			// The moves label shows the level number here, not a move count.
			setMadeMovesText("Level :" + levelNum);

			Log.i("gameWidth = ", gameWidth + "");
			Log.i("gameHeight = ", gameHeight + "");

			prefs = this.getSharedPreferences(prefsName, privateMode);

			int shownHelpCount = prefs.getInt("SHOW_HELP", 0);
			if (shownHelpCount < 3) {
				showToast(
						R.drawable.info,
						"Swype  left, right,up, down to control the character and place box on the target",
						false, this);
			}

		} else {
			// todo error message
			finish();
		}
	}

	public String getLevelNum() {
		return levelNum;
	}

	// themes
	public void setSoundIcons(int theme) {
		// Only themes 1 and 2 change the icons; any other value leaves the previous ids in place.
		switch (theme) {
		case 1:
			soundOnIcon=R.drawable.soundon;
			soundOffIcon=R.drawable.sound_off;
			break;
		case 2:
			soundOnIcon=R.drawable.sound_on_2;
			soundOffIcon=R.drawable.sound_off_2;
			Log.i("hooooooooooo", "hoooooooo");
			break;

		

		default:
			break;
		}
	}

	/**
	 * Reloads the font on every call into the shared font field that the pushes and moves setters
	 * then apply.
	 */
	public void setOptimalText(String text) {

		font = Typeface.createFromAsset(getAssets(),
				"fonts/Gretoon.ttf");
		optimalPushesView.setTypeface(font);
		optimalPushesView.setText(text);

	}

	public int getLevelCategory() {
		return levelCategory;
	}

	public void setMadePushesText(String text) {

		madePushesView.setTypeface(font);
		madePushesView.setText(text);

	}

	public String getCategory() {
		return category;
	}

	public void setMadeMovesText(String text) {

		madeMovesView.setTypeface(font);
		madeMovesView.setText(text);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Closes the level only when the finish dialog, started by SokobanView with request code
		// 5, returns RESULT_OK; other results keep it open.
		if ((requestCode == finishRequestCode) && (resultCode == RESULT_OK)) {
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The launching Intent must carry these extras; the category index key is the same one
		// SokobanView passes on to the finish dialog.
		Bundle extras = getIntent().getExtras();
		levelGroup = extras.getString("com.dralavia.socoban.levelgroup");
		levelCategory = extras.getInt("com.dralavia.socoban.levelcathegory");
		category = extras.getString("com.dralavia.socoban.category");
		levelNum = extras.getString("com.dralavia.socoban.levelnum");

		optimalMoves = extras.getInt("com.dralavia.socoban.optimal.moves");

		// The layout must be set before the findViewById lookups and before loadLevel, which
		// writes to the three labels.
		setContentView(R.layout.game_layout);
		// Get pushes and moves
		madeMovesView = (TextView) findViewById(R.id.madeMoves);
		madePushesView = (TextView) findViewById(R.id.madePushes);
		optimalPushesView = (TextView) findViewById(R.id.optimalPushes);

		// Retrieve sound button
		soundButton = (Button) findViewById(R.id.sound_on_off);

		// Analytics tracking
		analytics = GoogleAnalytics.getInstance(this);

		tracker = analytics.getTracker("UA-00000000-0");

		tracker.sendEvent("Playing now", "Playing now", "Playing now", 1L);

		// Runs before the view is bound, so game already exists when setGame reads its width and
		// height.
		loadLevel();

		// Create the adView
		adView = (AdView) this.findViewById(R.id.adView);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();
		adView.loadAd(adRequest);

		font = Typeface.createFromAsset(getAssets(),
				"fonts/Gretoon.ttf");

		gameView = (SokobanView) findViewById(R.id.view);
		gameView.setGame(game);
		// Binding here comes before the first layout pass, whose onSizeChanged in SokobanView
		// reads preferences and button views through this activity.
		gameView.setParentActivity(this);
		
		restartButton = (Button) findViewById(R.id.restartButton);
		undoButton = (Button) findViewById(R.id.undoButton);
		
		

		prefs = this.getSharedPreferences(prefsName, privateMode);
		SharedPreferences.Editor editor = prefs.edit();

		// Incremented on each onCreate and committed at once, after loadLevel has already read the
		// old value; for example, a stored 2 shows the toast and saves 3.
		helpShownCount = prefs.getInt("SHOW_HELP", 0) + 1;
		editor.putInt("SHOW_HELP", helpShownCount);
		editor.commit();

		restartButton.setOnClickListener(new RestartClickListener(this));
		undoButton.setOnClickListener(new RefreshBoardClickListener(this));
		soundButton.setOnClickListener(new ToggleBackgroundClickListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// if the view is created than set parent to view (for onResume())
		if (gameView != null) {
			gameView.setParentActivity(this);
		}

	}
}
