/*
 * Game entry point. The constructor puts the platform helper and mode in static fields readable
 * anywhere. create copies saved settings from GameDate into Constant and then builds ManageScreen.
 * resume switches to the proper screen once an interstitial ad has handed control back.
 */
package com.allatro.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.DoodleHelper;
import com.allatro.game.asserts.MyAssetManager;

public class MainGame extends MyGame {
    private ManageScreen manageScreen;
    public static DoodleHelper doodleHelper;
    public static int mode;

    /**
     * Set once when the class loads, not when create runs.
     */
    public static long startTime=System.currentTimeMillis();

    public MainGame(DoodleHelper doodleHelper, int mode) {
        MainGame.doodleHelper = doodleHelper;
        MainGame.mode = mode;
    }

    @Override
    public void create() {
        Constant.isMusic = GameDate.getIsMusic();
        // Music plays only if the stored setting is on, which is why the flag is read first.
        if (Constant.isMusic) MyAssetManager.getMyAssetManager().myMusic.playMusic();
        Constant.isSound = GameDate.getIsSound();
        Constant.isCursorControl = GameDate.getGamePad();
        Constant.isSmartFilling = true;
        Constant.currentMode = GameDate.getGameMode();
        Constant.isGoodPhone = MyHelper.getMyHelper().isGoodPhone();
        // Built after every Constant flag is loaded, so screens created here see the saved
        // settings.
        manageScreen = new ManageScreen(this);
        Gdx.app.setLogLevel(Application.LOG_NONE);
    }

    @Override
    public void resume() {
        // The base and window screens resume first; the redirect below then moves away from them.
        super.resume();
        System.out.println("this is mainGame resume: isShowInterstitial: " + Constant.isShowInterstitial
                + " isToGameScreen: " + Constant.isToGameScreen);
        if (Constant.isShowInterstitial) {
            // Cleared before acting, so a later resume does not redirect a second time.
            Constant.isShowInterstitial = false;
            if (Constant.isToGameScreen) {
                Constant.isToGameScreen = false;
                manageScreen.closeWindows();
                manageScreen.setToGameScreen();
            } else {
                // Checked in order: a collection puzzle comes before daily, daily before level 1,
                // and anything else gets the normal complete screen. The banner is hidden after
                // any of these.
                if (Constant.collectionPuzzleDate != null) {
                    manageScreen.setToCollectionCompleteScreen();
                } else if (Constant.isDaily) {
                    manageScreen.setToDailyCompleteScreen();
                } else if (Constant.currentLevel == 1) {
                    manageScreen.setToExetciseCompleteScreenComplete();
                } else {
                    manageScreen.setToNormalCompleteScreen();
                }
                MyHelper.getMyHelper().hidBanner();
            }

        }
    }
    @Override
    public void render() {
        super.render();
    }

    public ManageScreen getManageScreen() {
        return manageScreen;
    }
}
