/*
 * Robolectric tests of AndroidLauncher. They check that startup installs the Android helper and
 * the game view, and how the A/B mode is chosen from install versus update and stored in
 * abPreferences. They also cover what stopping does: the reminder alarm and the first-game flag.
 * The remaining tests drive the helper's rate, video, network and exit calls. Work the launcher
 * posts for the game is run by hand from getRunnables().
 */
package com.allatro.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.allatro.game.Tools.GameDate;
import com.allatro.game.asserts.Constant;
import com.doodlemobile.helper.AdsType;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Method;

/**
 * Instrumenting the libGDX Android backend lets ShadowAndroidGraphics stand in for its graphics
 * class under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    @Test
    public void startsTheGameAndSchedulesAReminderWhenStopped() {
        // setup() drives the activity through create, start and resume.
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidLauncher launcher = controller.get();

        assertTrue(MainGame.doodleHelper instanceof DoodleHelperAndroid);
        ViewGroup content = launcher.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        // The game's GL view is the first child of the layout the launcher places in the content
        // view.
        assertSame(((AndroidGraphics) launcher.getGraphics()).getView(), layout.getChildAt(0));
        // The chosen mode is persisted under the key "ab".
        assertEquals(launcher.mode, launcher.getSharedPreferences("abPreferences", 0).getInt("ab", -1));

        // Stopping schedules a reminder whose PendingIntent targets NonogramReceiver.
        controller.pause().stop();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(NonogramReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Each call builds a new activity. Preferences written by an earlier one in the same test
     * remain, so a second start sees the stored mode.
     */
    private static AndroidLauncher start() {
        return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    /**
     * Giving lastUpdateTime a later value than firstInstallTime makes the package look updated
     * rather than freshly installed; the mode tests depend on this difference.
     */
    private static void markAsUpdated() {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.firstInstallTime = 1000;
        info.lastUpdateTime = 2000;
    }

    /**
     * Runs the posted runnables, then clears them so none runs twice on a later call.
     */
    private static void runGameThread(AndroidLauncher launcher) {
        for (Runnable runnable : launcher.getRunnables()) runnable.run();
        launcher.getRunnables().clear();
    }

    @Test
    public void aFirstInstallGetsModeTwoAndKeepsItAfterAnUpdate() throws Exception {
        AndroidLauncher launcher = start();
        // A fresh install gets mode 2, and 483 shows the stored 2 survives a later update.
        assertEquals(2, launcher.mode);
        Method versionName = AndroidLauncher.class.getDeclaredMethod("getAbVersionName");
        versionName.setAccessible(true);
        // The A/B version name carries the mode as a suffix: b for mode 2 and, below, c for mode
        // 3.
        assertEquals("1.0.9-b", versionName.invoke(launcher));

        markAsUpdated();
        assertEquals(2, start().mode);
    }

    @Test
    public void anUpdateOrAStoredVersionWithoutModeGetsModeThree() throws Exception {
        markAsUpdated();
        AndroidLauncher launcher = start();
        assertEquals(3, launcher.mode);
        Method versionName = AndroidLauncher.class.getDeclaredMethod("getAbVersionName");
        versionName.setAccessible(true);
        assertEquals("1.0.9-c", versionName.invoke(launcher));

        // With the stored mode removed, the next start chooses 3 again and writes it back under
        // "ab".
        launcher.getSharedPreferences("abPreferences", 0).edit().remove("ab").commit();
        assertEquals(3, start().mode);
        assertEquals(3, launcher.getSharedPreferences("abPreferences", 0).getInt("ab", -1));
    }

    @Test
    public void theFirstStopClearsTheFirstGameFlag() {
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        // The flag is set after setup, so it is the stop that clears it.
        GameDate.saveIsFirstGame(true);
        controller.stop();
        assertFalse(GameDate.getIsFirstGame());
    }

    @Test
    public void rateOpensTheStorePageAndItsReturnReachesTheGame() {
        AndroidLauncher launcher = start();
        // Clearing first means the count checked later holds only what the rate result posts.
        launcher.getRunnables().clear();
        MainGame.doodleHelper.rate();
        ShadowActivity.IntentForResult rate = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, rate.intent.getAction());
        assertEquals("market://details?id=com.allatro.game", rate.intent.getDataString());

        // The store activity's result posts exactly one runnable for the game.
        shadowOf(launcher).receiveResult(rate.intent, Activity.RESULT_OK, null);
        assertEquals(1, launcher.getRunnables().size);
    }

    @Test
    public void videoAnswersReachTheGameThread() {
        AndroidLauncher launcher = start();
        // Each video callback only changes currentADState once its posted runnable runs: closed
        // leaves 0, skipped leaves 1.
        launcher.onVideoAdsClosed(AdsType.Admob);
        runGameThread(launcher);
        assertEquals(0, Constant.currentADState);
        launcher.onVideoAdsSkipped(AdsType.Admob);
        runGameThread(launcher);
        assertEquals(1, Constant.currentADState);
    }

    @Test
    public void theNetworkCheckAndLeaving() {
        AndroidLauncher launcher = start();
        assertTrue(MainGame.doodleHelper.isNetWorkConnect());
        // With no active network the helper reports no connection.
        shadowOf((ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(MainGame.doodleHelper.isNetWorkConnect());

        // exitHint finishes the activity.
        MainGame.doodleHelper.exitHint();
        assertTrue(launcher.isFinishing());
    }
}
