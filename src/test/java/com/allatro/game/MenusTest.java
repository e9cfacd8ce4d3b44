/*
 * Drives the settings and start-screen menus of one running game through real taps on its stage.
 * The game starts once per class, with a host that counts exitHint calls instead of closing the
 * window. Before each test, preferences and local files are reset and a new start screen is shown,
 * so no test depends on another's order. Each test taps actors found by name or by position, waits
 * for the expected dialog or screen, and then checks both the in-memory Constant flags and the
 * values GameDate has saved.
 */
package com.allatro.game;

import static com.allatro.game.DesktopGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.allatro.game.Dialogs.DialogBase;
import com.allatro.game.Dialogs.GameModeDialog;
import com.allatro.game.Dialogs.LevelDialog;
import com.allatro.game.Dialogs.ListDialog;
import com.allatro.game.Dialogs.ModeHintDialog;
import com.allatro.game.Dialogs.SettingDialog;
import com.allatro.game.Screen.StartScreen;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Teach.TiroTeachingScreen;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.asserts.Constant;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MenusTest {
    /**
     * Written by the anonymous host in startTheGame and never reset between tests. Only
     * backOnTheStartScreenAsksBeforeLeaving reads it, expecting 0 and then 1.
     */
    private static int exits;
    private static MainGame game;

    @Before
    public void aFreshStartScreen() throws Exception {
        freshStartScreen(game, noTutorial());
    }

    @BeforeClass
    public static void startTheGame() throws Exception {
        // Overriding exitHint keeps the window alive. The default host would call Gdx.app.exit and
        // end the game shared by all later tests.
        game = startGame(new DesktopLauncher.DesktopDoodleHelper() {
            @Override
            public void exitHint() {
                exits++;
            }
        }, noTutorial());
    }

    private static List<MySpineActor> spineActors(Group group) throws Exception {
        // Only direct children of type MySpineActor are collected, in child order. The list is
        // built on the game thread, where the stage's children change.
        return onGameThread(() -> {
            List<MySpineActor> found = new ArrayList<MySpineActor>();
            for (Actor actor : group.getChildren()) if (actor instanceof MySpineActor) found.add((MySpineActor) actor);
            return found;
        });
    }

    private static Group openSettings() throws Exception {
        // On a fresh start screen, the first MySpineActor directly under the root is the button
        // that opens the settings dialog, as the waitForDialog call that follows requires.
        tap(game, spineActors(stage(game).getRoot()).get(0));
        return waitForDialog(game, SettingDialog.class).getUIGroup();
    }

    private static void back() throws Exception {
        // A key release of the Android back key, sent through the stage on the game thread the
        // same way the game receives a back press.
        onGameThread(() -> stage(game).keyUp(Input.Keys.BACK));
    }

    @Test
    public void settingsToggleMusicAndSoundAndSaveThem() throws Exception {
        // In the settings dialog, the first direct spine child toggles music and the second
        // toggles sound, as the flags checked after each tap show.
        List<MySpineActor> toggles = spineActors(openSettings());
        tap(game, toggles.get(0));
        // The in-memory flag is polled because the tap's effect may come a frame later. The saved
        // value in GameDate is read only after the flag has changed.
        waitUntil(() -> !Constant.isMusic);
        assertFalse(GameDate.getIsMusic());
        tap(game, toggles.get(1));
        waitUntil(() -> !Constant.isSound);
        assertFalse(GameDate.getIsSound());
        tap(game, toggles.get(0));
        waitUntil(() -> Constant.isMusic);
        assertTrue(GameDate.getIsMusic());
    }

    @Test
    public void theModeDialogSwitchesAndSavesTheModeAndItsHintCanBeTurnedOff() throws Exception {
        // Starting in mode 2 makes the standardButton tap a real switch to 1. That switch opens
        // ModeHintDialog here, because the hint has not been turned off yet.
        onGameThread(() -> Constant.currentMode = 2);
        tap(game, openSettings(), "modeButton");
        Group modes = waitForDialog(game, GameModeDialog.class).getUIGroup();
        tap(game, modes, "standardButton");
        Group hint = waitForDialog(game, ModeHintDialog.class).getUIGroup();
        assertEquals(1, Constant.currentMode);
        assertFalse(hint.findActor("hidePanel").isVisible());
        // Tapping kuang saves the hint as turned off and shows hidePanel. The saved flag is polled
        // before the panel is checked.
        tap(game, hint, "kuang");
        waitUntil(GameDate::getModeHint);
        assertTrue(hint.findActor("hidePanel").isVisible());
        tap(game, hint, "okButton");
        waitUntil(() -> topWindow(game) instanceof GameModeDialog);
        assertEquals(1, GameDate.getGameMode());

        // The first classicButton tap switches to 2 and shows classicD. A second tap, checked
        // after 300 ms, must leave the mode at 2, so tapping the current mode does not toggle it.
        tap(game, modes, "classicButton");
        waitUntil(() -> Constant.currentMode == 2);
        assertTrue(modes.findActor("classicD").isVisible());
        tap(game, modes, "classicButton");
        Thread.sleep(300);
        assertEquals(2, (int) onGameThread(() -> Constant.currentMode));
        tap(game, modes, "cancelbutton");
        Group settings = waitForDialog(game, SettingDialog.class).getUIGroup();
        tap(game, settings, "cancelbutton");
        waitUntil(() -> topWindow(game) == null);
        // Closing both dialogs keeps the last switch: GameDate holds 2, just as it held 1 after
        // the earlier switch.
        assertEquals(2, GameDate.getGameMode());

        // With the hint now turned off, switching to standard again must not open ModeHintDialog.
        // After 300 ms, the mode dialog is still on top.
        tap(game, openSettings(), "modeButton");
        tap(game, waitForDialog(game, GameModeDialog.class).getUIGroup(), "standardButton");
        waitUntil(() -> Constant.currentMode == 1);
        Thread.sleep(300);
        assertTrue(onGameThread(() -> topWindow(game) instanceof GameModeDialog));
    }

    @Test
    public void theTutorialButtonStartsTheTutorialAgain() throws Exception {
        // The tutorial replaces the start screen and leaves no dialog open. Back then returns to a
        // start screen.
        tap(game, openSettings(), "TuitionButton");
        waitUntil(() -> screen(game) instanceof TiroTeachingScreen);
        assertNull(onGameThread(() -> topWindow(game)));
        back();
        waitUntil(() -> screen(game) instanceof StartScreen);
    }

    @Test
    public void theListDialogOpensAndCloses() throws Exception {
        tap(game, openSettings(), "listButton");
        tap(game, waitForDialog(game, ListDialog.class).getUIGroup(), "cancelbutton");
        waitUntil(() -> topWindow(game) instanceof SettingDialog);
    }

    @Test
    public void backOnTheStartScreenAsksBeforeLeaving() throws Exception {
        // Back on the start screen opens a LevelDialog. left_2 closes it without calling exitHint,
        // and right_1 calls exitHint once. The screen stays a StartScreen because the test host
        // does not exit.
        back();
        DialogBase exit = waitForDialog(game, LevelDialog.class);
        tap(game, exit.getUIGroup(), "left_2");
        waitUntil(() -> topWindow(game) == null);
        assertEquals(0, exits);
        back();
        tap(game, waitForDialog(game, LevelDialog.class).getUIGroup(), "right_1");
        waitUntil(() -> exits == 1);
        assertSame(StartScreen.class, onGameThread(() -> screen(game).getClass()));
    }
}
