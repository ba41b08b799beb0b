/*
 * Runs the main menu: when created it measures the screen, works out scale factors, loads the font
 * and color filters, wires the menu buttons and restores saved progress. It publishes itself in
 * the static instance field so views such as MenuButton can read _ratio, _textRatio and
 * _comicsFont while the layout is inflated, which is why those are set before setContentView.
 * Progress, meaning achievements and the highest unlocked level, is written through
 * DataPersistence on pause and stop and read back in onCreate with the same "menu" prefix.
 * Achievement and leaderboard updates made while signed out stay pending in _achievements until
 * pushAccomplishments sends them after sign-in succeeds.
 */
package com.zalrivel.badbirds;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.GamesClient;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.util.Locale;

public class MenuActivity extends BaseGameActivity implements View.OnClickListener, DataPersistence.Persistable {

	//Debug stuff
	private static final boolean DEBUG_ENABLED = false;
	private static final String LOG_TAG = "MenuActivity";

	/**
	 * Set in onCreate and read by other classes during layout inflation; null until the first
	 * onCreate runs.
	 */
	public static MenuActivity instance = null;

	private static ColorMatrix _colorMatrix = null;
	/**
	 * Rows of a 4x5 color matrix for red, green, blue and alpha: each output color channel is the
	 * input blue times the factor in the third column, and alpha passes through unchanged.
	 */
	static float _blueTransform[] = {
		0, 0, 0.25f, 0, 0,
		0, 0, 0.6875f, 0, 0,
		0, 0, 0.875f, 0, 0,
		0, 0, 0, 1, 0
	};
	/**
	 * Same layout as _blueTransform but with a factor of 1, so red, green and blue each take the
	 * input blue value.
	 */
	static float _whiteTransform[] = {
		0, 0, 1, 0, 0,
		0, 0, 1, 0, 0,
		0, 0, 1, 0, 0,
		0, 0, 0, 1, 0
	};

	/**
	 * Static and built once per process in onCreate, guarded by _colorMatrix still being null.
	 */
	private static ColorMatrixColorFilter _blueColorFilter = null;
	private static ColorMatrixColorFilter _whiteColorFilter = null;
	// screen width/height
	public int _width, _height;
	// graphic ratio to apply to labels to be displayed on screen
	public float _ratio, _textRatio;

	// bitmap manager
	protected BitmapManager _bitmapManager;
	// Main activity intent
	protected Intent _levelsIntent;
	// comics font
	protected Typeface _comicsFont;

	final int RC_RESOLVE = 5022;
	/**
	 * Request code used when opening the achievements and leaderboard screens.
	 */
	final int RC_UNUSED = 5023;

	protected QuitDialog _quitDialog = null;
	protected CreditsDialog _creditsDialog = null;

	public MyAchievements _achievements = null;
	private DataPersistence _dataPersistence = null;

	public MenuActivity() {
		super();
	}

	 @SuppressLint("NewApi")
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		 log("onCreate");
		 // Window features must be requested before any content view is set, so this comes ahead
		 // of super.onCreate and setContentView.
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		 super.onCreate(savedInstanceState);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);

		 // Published before setContentView so views built during inflation can reach this
		 // activity.
		 instance = this;

		 // get screen resolution
		 Display display = getWindowManager().getDefaultDisplay();
		 // Display.getSize exists from API 13; older devices use the older getWidth and getHeight.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			 Point size = new Point();
			 display.getSize(size);
			 _width = size.x;
			 _height = size.y;
		 }else{
			 _width = display.getWidth();		
			 _height = display.getHeight();
		 }

		 // do some calculations in order to display things at a resolution independent manner
		 final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		 // scaledDensity converts sp to pixels; MenuButton divides by it to turn a pixel size back
		 // into the sp value setTextSize expects.
		 _textRatio = displayMetrics.scaledDensity;

		 _achievements = new MyAchievements();

		 // to keep in square, ratio is based on ONE dimension
		 BitmapDrawable bmd = (BitmapDrawable) getResources().getDrawable(R.drawable.cell_none);
		 Bitmap preview = bmd.getBitmap();
		 // Scale factor that makes a row of AREA_WIDTH cell bitmaps span the screen width; the
		 // float cast avoids integer division. With a 720-pixel screen, 48-pixel cells and
		 // AREA_WIDTH 10 it is 720 / 480 = 1.5.
		 _ratio = (float)_width/(preview.getWidth()*Battlefield.AREA_WIDTH);

		 _bitmapManager = new BitmapManager(this);

		 // levels activity intent
		 _levelsIntent = new Intent(this, LevelsActivity.class);

		 _dataPersistence = new DataPersistence(this);

		 // font
		 String locale = Locale.getDefault().getLanguage();
		 // TODO if we add other languages, we will have to make a more general case here!
		 String russian = "ru";
		 // Only a Russian locale gets the Cyrillic font file; every other language uses the
		 // default one.
		 if(locale.equalsIgnoreCase(russian)){
			 _comicsFont = Typeface.createFromAsset(getAssets(), "fonts/comics_cyr.ttf"); 
		 }else{
			 _comicsFont = Typeface.createFromAsset(getAssets(), "fonts/comics.ttf"); 
		 }

		 // init color filter
		 if(_colorMatrix == null){
			 // Filters are static, so later instances of this activity reuse the ones built by the
			 // first.
			 _colorMatrix = new ColorMatrix();
			 _colorMatrix.setSaturation(0.0f);
			 _colorMatrix.set(_blueTransform);
			 _blueColorFilter = new ColorMatrixColorFilter(_colorMatrix);
			 // could isolate above but...
			 _colorMatrix.setSaturation(0.0f);
			 _colorMatrix.set(_whiteTransform);
			 _whiteColorFilter = new ColorMatrixColorFilter(_colorMatrix);
		 }

		 // hook relevant views
		 setContentView(R.layout.menu_activity);

		 _quitDialog = new QuitDialog(this);	
		 _creditsDialog = new CreditsDialog(this);

		 Button buttonCredits = (Button) findViewById(R.id.ButtonCredits);
		 buttonCredits.setOnClickListener(this);

		 Button buttonPlay = (Button) findViewById(R.id.ButtonPlay);
		 buttonPlay.setOnClickListener(this);

		 Button buttonMoreGames = (Button) findViewById(R.id.ButtonMoreGames);
		 buttonMoreGames.setOnClickListener(this);

		 Button buttonQuit = (Button) findViewById(R.id.ButtonQuit);
		 buttonQuit.setOnClickListener(this);

		 ActionButton buttonLeaderboard = (ActionButton) findViewById(R.id.ButtonLeaderboard);
		 buttonLeaderboard.setOnClickListener(this);

		 ActionButton buttonAchievements = (ActionButton) findViewById(R.id.ButtonAchievements);
		 buttonAchievements.setOnClickListener(this);

		 // Restores achievements and the unlocked level count before the menu is used; saveData
		 // writes them with the same prefix.
		 _dataPersistence.read("menu", this);

		 // ObjectAnimator exists from API 11, so on older devices the clouds stay still.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			 View myCloud = findViewById(R.id.clouds);
			 // Moves the clouds view's x to minus the screen width over 90 seconds, then restarts
			 // from the start value, looping forever.
			 ObjectAnimator cloudAnim = ObjectAnimator.ofFloat(myCloud, "x", -_width);
			 cloudAnim.setDuration(90000);
			 cloudAnim.setRepeatCount(ObjectAnimator.INFINITE);
			 cloudAnim.setRepeatMode(ObjectAnimator.RESTART);
			 cloudAnim.start();
		 }
	 }
	 
	@Override
	 public void onStart(){
		 super.onStart();
		 EasyTracker.getInstance(this).activityStart(this);
	 }

	 @Override
	 public void onResume(){
		 // check that Google Play services are available
		 int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
		 // When Play services are missing or unusable the library's error dialog is shown, and the
		 // activity still goes on to resume.
		 if (isAvailable != ConnectionResult.SUCCESS) {
			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(isAvailable, this, 1);
			 errorDialog.show();
		 }
		 super.onResume();
	 }

	 @Override
	 public void onPause(){
		 super.onPause();
		 // Progress is saved here and again in onStop, so it is written as soon as the activity
		 // leaves the foreground.
		 saveData();
	 }

	 @Override
	 public void onStop(){
		 super.onStop();
		 saveData();
		 EasyTracker.getInstance(this).activityStop(this);
	 }

	 /**
	  * Highest level the player may start; 1 initially and whenever no value is saved.
	  */
	 private int _maxUnlockedLevel = 1;
	 public int getMaxUnlockedLevel(){
		 return _maxUnlockedLevel;
	 }
	 public void incMaxUnlockedLevel(){
		 _maxUnlockedLevel++;
	 }

	 /**
	  * @param colorId
	  * @return paint color Id to perform transformations
	  */
	 public int getPaintColor(int colorId){
		 // Only id 0 is mapped; any other id falls back to blue.
		 int paintColorId = R.color.blue;
		 switch(colorId){
		 case 0:
			 paintColorId = R.color.blue;
			 break;
		 }
		 return paintColorId;
	 }

	 /**
	  * @param colorId
	  * @return color filter to perform transformations
	  */
	 public ColorMatrixColorFilter getColorFilter(int colorId){
		 // 0 gives the blue filter, 1 the white one, and any other value falls back to blue.
		 ColorMatrixColorFilter colorFilter = _blueColorFilter;
		 switch(colorId){
		 case 0:
			 colorFilter = _blueColorFilter;
			 break;
		 case 1:
			 colorFilter = _whiteColorFilter;
			 break;
		 }
		 return colorFilter;
	 }

	 /**
	  * More games callback
	  */
	 public void selectMoreGamesCbk(){
		 Intent intent = new Intent(Intent.ACTION_VIEW,
				 Uri.parse("market://search?q=pub:\"Sample Publisher\""));
		 startActivity(intent);
	 }

	 public void showAchievements(){
		 // Does nothing while signed out.
		 if(isSignedIn()){
			 startActivityForResult(getGamesClient().getAchievementsIntent(), RC_UNUSED);
		 }
	 }
	 public void showLeaderboards(){
		 if(isSignedIn()){
			 startActivityForResult(getGamesClient().getAllLeaderboardsIntent(), RC_UNUSED);
		 }
	 }
	 
	 @Override
	 public boolean isSignedIn(){
		 return super.isSignedIn();
	 }
	 
	@Override
	public GamesClient getGamesClient(){
		 return super.getGamesClient();
	 }

	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		 boolean ret = false;
		 // Back opens the quit dialog instead of closing the activity, and the key counts as
		 // handled.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 _quitDialog.show();
			 ret = true;	
		 }else {
			 ret = super.onKeyDown(keyCode, keyEvent);
		 }
		 return ret;
	 }

	 @Override
	 public void onClick(View v) {
		 if(v.getId() == R.id.ButtonAchievements){
			 // Sign-in is started first, but showAchievements opens the screen only if isSignedIn
			 // already reports true at that moment.
			 if(!isSignedIn()){
				 userSignIn();
			 }
			 showAchievements();
		 }else if(v.getId() == R.id.ButtonLeaderboard){
			 if(!isSignedIn()){
				 userSignIn();
			 }
			 showLeaderboards();
		 }else if(v.getId() == R.id.ButtonCredits){
			 _creditsDialog.show();
		 }else if(v.getId() == R.id.ButtonPlay){
			 startActivity(_levelsIntent);
		 }else if(v.getId() == R.id.ButtonMoreGames){
			 selectMoreGamesCbk();
		 }else if(v.getId() == R.id.ButtonQuit){
			 _quitDialog.show();
		 }
	 }

	 public void saveData(){
		 _dataPersistence.write("menu", this);
	 }

	 @Override
	 public void writePersistence(DataPersistence dp, String instanceIdPrefix){
		 dp.write(instanceIdPrefix+"_achievements", _achievements);
		 dp.getEditor().putInt(instanceIdPrefix+"_maxUnlockedLevel", _maxUnlockedLevel);
	 }

	 @Override
	 public void readPersistence(DataPersistence dp, String instanceIdPrefix){
		 dp.read(instanceIdPrefix+"_achievements", _achievements);
		 // Defaults to 1 when the key is absent, matching the field's initial value.
		 _maxUnlockedLevel = dp.getPreference().getInt(instanceIdPrefix+"_maxUnlockedLevel", 1);
	 }
	 
	 public void userSignIn(){
		 beginUserInitiatedSignIn();
	 }
	 
	 public void userSignOut(){
		 signOut();
	 }
	 
	@Override
	public void onSignInFailed() {
	}
	 
	@Override
	public void onSignInSucceeded() {
		pushAccomplishments();
	}

	 /**
	  * finds credits achievement
	  */
	 public void findCreditsAchieved(){
		 // Runs its body once; later calls see the flag already set.
		 if(_achievements._findCredits == false){
			 _achievements._findCredits = true;
			 // If the unlock could not be sent because the player is signed out (a toast is shown
			 // instead), the update is kept pending for pushAccomplishments.
			 _achievements._findCreditsToUpdate = !unlockAchievement(R.string.achievement_find_credits, 
					 getString(R.string.achievement_find_credits_toast_text));
		 }
	 }

	 
	 /**
	  * When signed in, sends each pending update and clears it after sending so a later call does
	  * not resend it; when signed out everything stays pending.
	  */
	 void pushAccomplishments(){
		 if(isSignedIn()){
			 if(_achievements._findCreditsToUpdate){
				 getGamesClient().unlockAchievement(getString(R.string.achievement_find_credits));
				 _achievements._findCreditsToUpdate = false;
			 }
			 if(_achievements._giveMeFiveToUpdate){
				 getGamesClient().unlockAchievement(getString(R.string.achievement_give_me_five));
				 _achievements._giveMeFiveToUpdate = false;
			 }
			 if(_achievements._firstVictoryToUpdate){
				 getGamesClient().unlockAchievement(getString(R.string.achievement_victory));
				 _achievements._firstVictoryToUpdate = false;
			 }
			 if(_achievements._totalGoldMedalsToUpdate > 0){
				 // Pending gold medals add to the 100 and 50 achievements once and to the 25
				 // achievement twice: 3 pending medals add 3, 3 and 6.
				 getGamesClient().incrementAchievement(getString(R.string.achievement_100_gold), _achievements._totalGoldMedalsToUpdate);
				 getGamesClient().incrementAchievement(getString(R.string.achievement_50_gold), _achievements._totalGoldMedalsToUpdate);
				 getGamesClient().incrementAchievement(getString(R.string.achievement_25_gold), _achievements._totalGoldMedalsToUpdate * 2);
				 _achievements._totalGoldMedalsToUpdate = 0;
			 }
			 // -1 marks no pending score; any value of 0 or more is submitted and then reset to
			 // -1.
			 if(_achievements._leaderboardGold >= 0){
				 getGamesClient().submitScore(getString(R.string.leaderboard_gold), _achievements._leaderboardGold);
				 _achievements._leaderboardGold = -1;
			 }
			if(_achievements._leaderboardUnlocked >= 0){
				 getGamesClient().submitScore(getString(R.string.leaderboard_unlocked), _achievements._leaderboardUnlocked);
				 _achievements._leaderboardUnlocked = -1;
			 }
		 }
	 }

	 /**
	  * Returns true when the unlock was sent; when signed out it returns false and only shows a
	  * local toast.
	  */
	 boolean unlockAchievement(int achievement, String badgeText){
		 boolean ret = false;
		 if (isSignedIn()){
			 getGamesClient().unlockAchievement(getString(achievement));
			 ret = true;
		 }else{
			 Toast.makeText(
					 this,
					 getString(R.string.Achievement) + ": " + badgeText,
					 Toast.LENGTH_LONG).show();
		 }
		 return ret;
	 }

	 private void log(String string) {
		 // DEBUG_ENABLED is a constant false, so nothing is logged.
		 if(DEBUG_ENABLED){
			 Log.d(LOG_TAG, string);
		 }
	 }
 }
