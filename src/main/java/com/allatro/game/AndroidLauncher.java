/*
 * Runs the libGDX game inside an Android activity. onCreate builds the render configuration, fixes
 * a test mode from SharedPreferences, creates the game with a helper bound to this activity, and
 * puts the game view in a layout before starting the bidding, ad and Facebook SDKs. Lifecycle
 * callbacks forward to the ad library and open or close analytics sessions. They also cancel or
 * re-add NonogramReceiver entries and dispose shared singletons on destroy. Ad callbacks that
 * change game state post their work through Gdx.app.postRunnable instead of writing
 * Constant.currentADState directly.
 */
package com.allatro.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.math.MathUtils;
import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.BannerSize;
import com.doodlemobile.helper.DAdsConfig;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.biddingkit.bridge.BiddingKit;
import com.flurry.android.FlurryAgent;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This activity is also the DoodleAdsListener given to DoodleAds.onCreate, so it supplies the ad
 * unit configurations and receives ad events.
 */
public class AndroidLauncher extends AndroidApplication implements DoodleAdsListener {

	private DoodleHelperAndroid doodleHelperAndroid;
	private MainGame mainGame;
	/**
	 * Set by initializeForView. setStatus and dispatchKeyEvent dereference it, so it must be
	 * assigned before setStatus first runs in onCreate.
	 */
	private View gameView;

	public String flurryVersionName;
	public static final String ABTest_CurVersionName_Key = "ABTest_CurVersionName_Key";
	/**
	 * Only 2 or 3 is written by getAbMode, and getAbVersionName maps 1 to -a, 2 to -b and anything
	 * else to -c.
	 */
	public int mode;
	private final boolean DEBUG = false;
	private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("this is oncreate:  ");

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useWakelock = true;
		String model = Build.MODEL;
		if (!model.equals("MediaPad 10 FHD") && !model.equals("MT25i")) {
			config.numSamples = 4; // antialiasing, skipped on the devices above
		}
		config.useAccelerometer = false;
		config.useCompass = false;
		config.r = 8;
		config.g = 8;
		config.b = 8;
		// The version name is read before getAbMode because that method stores it on the first
		// run.
		flurryVersionName = getVersionName(this);
		mode = getAbMode(flurryVersionName, this);

		doodleHelperAndroid = new DoodleHelperAndroid(this);
		mainGame = new MainGame(doodleHelperAndroid, mode);
		RelativeLayout layout = new RelativeLayout(this);
		gameView = initializeForView(mainGame, config);
		try{
			getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}catch (Exception e){
			e.printStackTrace();
		}

		setContentView(layout);
		setStatus();

		layout.addView(gameView);

		BiddingKit.init(getApplication());

		DoodleAds.onCreate(this, this);

		// Any exception from the Facebook setup is caught and ignored, so the activity still
		// starts without it.
		if (android.os.Build.VERSION.SDK_INT >= 15) {
			try {
				FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
				FacebookSdk.sdkInitialize(getApplicationContext());
				AppEventsLogger.activateApp(this);
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		System.out.println("this is onWindowFocusChanged: "+hasFocus);
		super.onWindowFocusChanged(hasFocus);
		// On regaining focus the system UI flags are reapplied and input focus goes back to the
		// libGDX view.
		if (hasFocus) {
			setStatus();
			graphics.getView().requestFocus();
		}

	}


	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A back press is routed to the game view when another view holds focus, and the event is
		// still dispatched normally afterwards.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !gameView.isFocused()) {
			gameView.requestFocus();
		}
		return super.dispatchKeyEvent(event);
	}

	public static boolean useTempPauseSolver = true;

	@Override
	protected void onPause() {
		// The submitted task sleeps 100 ms on the executor thread and then draws one frame. A
		// rejected submit is swallowed, so pausing continues.
		if (useTempPauseSolver) {
			try {
				exec.submit(forcePause);
			} catch (Exception e) {
			}
		}
		super.onPause();
		DoodleAds.onPause();
		}

	@Override
	protected void onResume() {
		super.onResume();
		DoodleAds.onResume();

		// Entries that onStop adds are cancelled while the activity is in the foreground.
		NonogramReceiver.cancelAll(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DoodleAds.onDestroy();
		// These singletons are disposed after the ad library, so nothing may use them once
		// onDestroy has run.
		MyHelper.getMyHelper().dispose();
		GameDate.dispose();
		MyAssetManager.getMyAssetManager().dispose();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A session is started on every onStart and paired with FlurryAgent.onEndSession in
		// onStop.
		initFlurry();

	}

	private void initFlurry(){
		// The version name is set before build, so the session reports the mode-suffixed name.
		FlurryAgent.setVersionName(getAbVersionName());
		new FlurryAgent.Builder().withLogEnabled(false).build(this,FLURRY_ID);

	}


	/**
	 * With version 1.1.1, mode 2 gives "1.1.1-b" and mode 3 gives "1.1.1-c".
	 */
	private String getAbVersionName(){
		String versionName = flurryVersionName;
		if (mode == 1){
			versionName += "-a";
		}else if(mode == 2){
			versionName += "-b";
		}else{
			versionName += "-c";
		}
		return versionName;
	}


	/**
	 * A fixed version string is returned if the package lookup fails.
	 */
	private String getVersionName(Context context){
		PackageManager pm = context.getPackageManager();
		String versionName;
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "1.0.9";
		}
		return versionName;
	}

	/**
	 * @param versionName
	 * @return abMode：  2: first install of this version  3: installed before the update or no stored mode
	 */
	private int getAbMode(String versionName, Context context){
		int abMode;
		SharedPreferences sharedPreferences = context.getSharedPreferences("abPreferences", 0);
		// The default "0.0.0" means no version has been recorded yet.
		String curVersionName = sharedPreferences.getString(ABTest_CurVersionName_Key, "0.0.0");

			// On that first run the mode is decided from install times and stored with the version
			// name. This branch is the only place the version key is written, so the mode stays
			// fixed across later updates.
			if (curVersionName.equals("0.0.0")){
				if (isFirstInstall(this)){
					abMode = 2;//用B方案，当前版本首次安装
				}else{
					abMode = 3;//用C方案，更新前已安装
				}
				// These are two separate editors, each applied asynchronously.
				sharedPreferences.edit().putInt("ab", abMode).apply();
				sharedPreferences.edit().putString(ABTest_CurVersionName_Key, versionName).apply();
			}else{
				// -1 marks a missing stored mode, which falls back to 3 and is saved.
				abMode = sharedPreferences.getInt("ab",-1);
				if (abMode == -1){
					abMode = 3;//用C方案，没有保存的方案
					sharedPreferences.edit().putInt("ab",abMode).apply();
				}
			}

		return abMode;
	}

	private int randomAB(){
		// Returns 1 or 2; both bounds are inclusive.
		return MathUtils.random(1,2);
	}

	/**是否是第一次安装
	 */
	private boolean isFirstInstall(Context context){

		boolean isFirstEnter = false;
		String packagename = context.getPackageName();
		try {
			// Equal install and update times mean no update since install. If an exception occurs
			// the result stays false, which getAbMode turns into mode 3.
			if (context.getPackageManager().getPackageInfo(packagename, 0).firstInstallTime == context.getPackageManager().getPackageInfo(packagename, 0).lastUpdateTime){
				isFirstEnter = true;
			}else{
				isFirstEnter = false;
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		return isFirstEnter;

	}


	private boolean getChangeVersionStatus(String flurryVersionName) {
		// A debug suffix returns false before parsing, since Integer.parseInt would throw on the
		// letters.
		if(flurryVersionName.endsWith("debug")) return false;

		// Dots are stripped and the result is compared as integers: "1.0.9" becomes 109, "1.0.10"
		// becomes 1010, and 109 < 1010 gives true.
		int newFlurryVersionNameInt = Integer.parseInt(flurryVersionName.replace(".", ""));
		int curAbVersionNameInt = Integer.parseInt("1.0.10".replace(".", ""));
		return newFlurryVersionNameInt < curAbVersionNameInt;

	}

	@Override
	protected void onStop()
	{	if(GameDate.getIsFirstGame()){
			try {
				// Elapsed milliseconds since MainGame.startTime are converted to whole seconds.
				long interval = (System.currentTimeMillis() - MainGame.startTime);
				interval = interval / 1000;
				if(interval >Long.MAX_VALUE){
					interval = Long.MAX_VALUE;
				}
				// An exception in any send skips the remaining sends, but the first-game flag
				// below is still cleared.
				MyHelper.getMyHelper().firstTimeFlurry(interval + "");
				MyHelper.getMyHelper().ExerciseFirstLevelFlurry(GameDate.getExerciseIndex() + "");
				MyHelper.getMyHelper().EasyFirstLevelFlurry(GameDate.getEasyIndex() + "");
				MyHelper.getMyHelper().MediumFirstLevelFlurry(GameDate.getMediumIndex() + "");
				MyHelper.getMyHelper().HardFirstLevelFlurry(GameDate.getHardIndex() + "");
			}catch(Exception e){
			}

			// Clearing and flushing the flag makes these events fire on only one stop.
			GameDate.saveIsFirstGame(false);
			GameDate.flushPrefs();
		}
		super.onStop();
		FlurryAgent.onEndSession(this);
		// Existing entries are cleared before a new one is added.
		NonogramReceiver.cancelAll(this);
		NonogramReceiver.add(this);
	}



	//设置ABTest方案Flurry的版本名
	protected void SetABTestFlurryName() {

		// Unlike initFlurry, this sets the plain version name with no mode suffix and falls back
		// to "Unkown".
		PackageManager pm = getPackageManager();
		String versionName;
		try {
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "Unkown";
		}

		FlurryAgent.setVersionName(versionName);
		new FlurryAgent.Builder().withLogEnabled(false).build(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	public BannerConfig[] getAdmobBannerConfigs() {
		// One banner slot is configured.
		return new BannerConfig[]{
				new BannerConfig(AdsType.Admob, "YOUR_ADMOB_BANNER_UNIT_ID", true, BannerSize.BANNER)};
	}

	@Override
	public DAdsConfig[] getInterstitialConfigs() {
		// The interstitial sources are listed in this array order.
		return new DAdsConfig[]{
				new DAdsConfig(AdsType.FacebookBidder, "YOUR_FACEBOOK_APP_ID", "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID", 40, -40),
				new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1", null, 40, 40),
				new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2"),
				new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_3"),
				};
	}

	@Override
	public DAdsConfig[] getVideoAdsConfigs() {

		return new DAdsConfig[]{

				new DAdsConfig(AdsType.FacebookBidder, "YOUR_FACEBOOK_APP_ID",
						"YOUR_FACEBOOK_REWARDED_PLACEMENT_ID", 60F, -60F),
				new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_REWARDED_UNIT_ID", null, 60F, 60F),
				new DAdsConfig(AdsType.UnityAds, "YOUR_UNITY_GAME_ID", "rewardedVideo"),

		};
	}

	/**
	 * A single thread runs the submitted forcePause tasks one at a time.
	 */
	private final ExecutorService exec = Executors.newSingleThreadExecutor();

	// draws one more frame shortly after pausing
	private final Runnable forcePause = new Runnable() {
		@Override
		public void run() {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The frame is drawn from the executor thread with a null GL argument.
			graphics.onDrawFrame(null);
		}
	};

	@Override
	public void onInterstitialAdLoaded() {

	}

	@Override
	public void onInterstitialAdLoadError(AdsType type, int errorCode) {

	}

	@Override
	public void onInterstitialAdClosed() {

	}

	@Override
	public void onVideoAdsReady(AdsType type) {

	}

	@Override
	public void onVideoAdLoadError(AdsType type, int errorCode) {

	}

	@Override
	public int onAdaptiveBannerHeight(int height) {
		// Returns 0 whatever height is reported.
		return 0;
	}

	@Override
	public void onVideoAdsClosed(AdsType type) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// Set to 0 after a video closes and to 1 after a skip (below), always on the
				// libGDX thread.
				Constant.currentADState = 0;
			}
		});
	}

	@Override
	public void onVideoShowStart(AdsType type) {

	}

	@Override
	public void onVideoAdsSkipped(AdsType type) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				Constant.currentADState = 1;
			}
		});
	}

	@Override
	public void onVideoAdShowFailed(AdsType type) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this request code switches to the complete screen, whatever resultCode is.
		if(requestCode == 0X12345678){
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					mainGame.getManageScreen().setToCompleteScreen();;
				}
			});
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	/**
	 * Returns false only when there is no active network or it is unavailable. Any exception
	 * yields true.
	 */
	public boolean isConnectIsNomarl() {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetInfo != null && activeNetInfo.isAvailable()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	public void exitHint() {
		finish();
	}

	public void setStatus(){
		try {
			// The visibility flags are applied only on API 19 and above, and failures are printed.
			if (Build.VERSION.SDK_INT >= 19) {
				gameView.setSystemUiVisibility(0x1702);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Applies the same flags as setStatus, adds full-screen layout flags, and on API 21 and above
	 * paints the status bar opaque red.
	 */
	public void ccc(){
		try {
			if (Build.VERSION.SDK_INT >= 19) {
				gameView.setSystemUiVisibility(0x1702);

				getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
				getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

				if (Build.VERSION.SDK_INT >= 21) {
					getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					getWindow().setStatusBarColor(Color.argb(255, 255, 0, 0));
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	public void setStatusLabelColor(boolean color) {
	}

	/**
	 * Always returns 0. It is separate from getAbMode, which reads and stores the mode.
	 */
	private int getABMode(){
		return 0;
	}

}
