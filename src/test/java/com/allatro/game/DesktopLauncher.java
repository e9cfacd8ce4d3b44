/*
 * Starts the real MainGame in a desktop window and supplies the window settings and platform host
 * that the test helper DesktopGame reuses. main builds the application directly, while
 * DesktopGame.start takes configuration(), adds its own preferences folder and mutes audio before
 * starting it. DesktopDoodleHelper answers the game's platform calls: network and phone checks
 * pass, every ad-readiness check is false, events and rating requests are printed, and exitHint
 * ends the application.
 */
package com.allatro.game;

import com.allatro.game.asserts.DoodleHelper;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Runs the real MainGame on libGDX's desktop backend, standing in for the phone: a window of the
 * game's 720x1280 proportions, with the desktop host's DoodleHelper.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        // Lwjgl3Application runs its loop inside the constructor, so main blocks here until the
        // window closes; this is why DesktopGame starts it on a separate thread.
        new Lwjgl3Application(new MainGame(new DesktopDoodleHelper(), 2), configuration());
    }

    /**
     * A new configuration is built on every call, so a caller can change its copy freely. 405x720
     * keeps the game's ratio: 405/720 = 0.5625 = 720/1280.
     */
    public static Lwjgl3ApplicationConfiguration configuration() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Nonogram");
        config.setWindowedMode(405, 720);
        config.setForegroundFPS(60);
        return config;
    }

    /** The desktop host: no ad is ever ready, events are printed, leaving closes the window. */
    public static class DesktopDoodleHelper extends DoodleHelper {
        @Override
        public void out(String eventName, String pptName, String pptValue) {
            // Each event becomes one console line, e.g. out("level", "id", "3") prints "event
            // level id=3".
            System.out.println("event " + eventName + " " + pptName + "=" + pptValue);
        }

        @Override
        public boolean isNetWorkConnect() {
            // Always true, so any network or phone check the game makes passes on the desktop.
            return true;
        }

        @Override
        public boolean checkPhone() {
            return true;
        }

        @Override
        public void rate() {
            System.out.println("rate: the store page would open here");
        }

        @Override
        public void exitHint() {
            // Exits the application loop. MenusTest overrides this method to count calls instead,
            // so its shared window survives.
            Gdx.app.exit();
        }

        @Override
        public boolean isVideoAdsReady() {
            // None of the three readiness checks ever reports an ad as ready.
            return false;
        }

        @Override
        public boolean hasInterstitialAdsReady() {
            return false;
        }

        @Override
        public boolean hasAdsReady() {
            return false;
        }

        /**
         * This method and every method below it do nothing, so ad, banner and status-label
         * requests have no effect on the desktop.
         */
        @Override
        public void showAdmobInterstitial(int duration) {
        }

        @Override
        public void setStatusLabelColor(boolean isBlue) {
        }

        @Override
        public void showVideoAds() {
        }

        @Override
        public void cancelInterstitialOnLoaded() {
        }

        @Override
        public void showInterstitial() {
        }

        @Override
        public void showInterstitial(long timeDelay) {
        }

        @Override
        public void showInterstitialOnLoaded(long timeDelay) {
        }

        @Override
        public void showInterstitialOnLoaded(long timeDelay, long repeatTime) {
        }

        @Override
        public void reloadAllVideoAds() {
        }

        @Override
        public void showBanner(int gap, boolean show) {
        }

        @Override
        public void showBanner(boolean show) {
        }
    }
}
