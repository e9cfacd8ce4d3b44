/*
 * Android side of the DoodleHelper abstraction that game code reaches through
 * MainGame.doodleHelper. Ad calls go straight to the static DoodleAds helper, analytics events go
 * to Flurry, and network checks, exit prompts and status bar color are handed to the
 * AndroidLauncher given at construction. Rating opens the store page on the Android UI thread, and
 * checkPhone uses screen size, GL support, API level and free memory to decide whether the device
 * is capable enough.
 */
package com.allatro.game;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.doodlemobile.helper.DoodleAds;
import com.flurry.android.FlurryAgent;
import com.allatro.game.asserts.DoodleHelper;

import java.util.HashMap;
import java.util.Map;

public class DoodleHelperAndroid extends DoodleHelper {

    private static final String TAG = "DoodleHelperAndroid: ";
    /**
     * Used for UI thread posting, system services, the package name and the delegated calls, so it
     * must be non-null before rate, checkPhone or any delegating method runs.
     */
    private AndroidLauncher androidLauncher;
    private Intent intent;

    public DoodleHelperAndroid(AndroidLauncher androidLauncher) {
        this.androidLauncher = androidLauncher;
    }

    @Override
    public boolean hasAdsReady() {
        // Same answer as isVideoAdsReady, since both ask DoodleAds about video ads.
        return DoodleAds.isVideoAdsReady();
    }

    @Override
    public void showBanner(boolean show) {
        DoodleAds.showBanner(show);
    }

    @Override
    public void showBanner(int type, boolean isLandscape) {
        DoodleAds.showBanner(type, isLandscape);
    }

    @Override
    public void reloadAllVideoAds() {

    }

    @Override
    public void showAdmobInterstitial(int delay) {
        DoodleAds.showAdmobInterstitial(delay);
    }

    @Override
    public boolean hasInterstitialAdsReady() {
        return DoodleAds.hasInterstitialAdsReady();
    }

    @Override
    public void showInterstitial() {
        DoodleAds.showInterstitial();
    }

    @Override
    public void showInterstitial(long delay) {
        DoodleAds.showInterstitial(delay);
    }

    @Override
    public void showInterstitialOnLoaded(long delayTime) {
        DoodleAds.showInterstitialOnLoaded(delayTime);
    }

    @Override
    public void showInterstitialOnLoaded(long delay, long interval) {
        DoodleAds.showInterstitialOnLoaded(delay, interval);
    }

    @Override
    public void cancelInterstitialOnLoaded() {
        DoodleAds.cancelInterstitialOnLoaded();
    }

    @Override
    public void showVideoAds() {
        DoodleAds.showVideoAds();
    }

    @Override
    public boolean isVideoAdsReady() {
        return DoodleAds.isVideoAdsReady();
    }

    @Override
    public void out(String eventName, String param, String value) {
        // Each call logs exactly one parameter pair under the event name.
        Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put(param, value);
        FlurryAgent.logEvent(eventName, articleParams);
    }

    @Override
    public void rate() {
        try {
            // Posting to the UI thread starts the activity there rather than on the libGDX render
            // thread that game code runs on.
            androidLauncher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gotoRate();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoRate() {
        try {
            intent = new Intent(Intent.ACTION_VIEW);
            // A market-scheme URL for this app's own package. If the device has no app to handle
            // it, startActivityForResult throws ActivityNotFoundException, which the Exception
            // handler prints.
            String url = "market://details?id=" + androidLauncher.getPackageName();
            intent.setData(Uri.parse(url));
            androidLauncher.startActivityForResult(intent, 0X12345678);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError out) {
            out.printStackTrace();
            throw out;
        }

    }

    @Override
    public boolean checkPhone() {
        // Returns false as soon as any check fails. Example: 800x480 passes the size and area
        // checks (384000 > 153600), so GL 2.0, API level and memory then decide.
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();

        if (width <= 400 || height <= 240) {
            return false;
        }
        // On Android Gdx.app.getVersion is the API level, so devices below 9 or without a GL ES
        // 2.0 context fail.
        if (Gdx.gl20 == null || Gdx.app.getVersion() < 9) {
            return false;
        }
        if (width * height <= 960 * 160) {
            return false;
        }
        ActivityManager manager = (ActivityManager) androidLauncher.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        // availMem is in bytes and is cut to whole megabytes by integer division, so 79.9 MB
        // counts as 79 and fails.
        return memoryInfo.availMem / (1024 * 1024) >= 80;
    }

    @Override
    public boolean isNetWorkConnect() {
        return androidLauncher.isConnectIsNomarl();
    }

    @Override
    public void exitHint() {
        androidLauncher.exitHint();
    }

    @Override
    public void setStatusLabelColor(boolean enable) {
        androidLauncher.setStatusLabelColor(enable);
    }

}
