/*
 * End-to-end tests of the album screen on a game started once for the class, each test beginning
 * on a fresh start screen. A test writes finished rows into a grade's state file, opens the album
 * on that grade's tab and finds the visible tiles by walking the stage. It then plays a tile
 * through its dialog and checks the album's rules. Those rules cover which pictures are listed,
 * Continue versus Replay after leaving midway, the reset from the warning, and the chain of
 * pictures offered after finishing one.
 */
package com.allatro.game;

import static com.allatro.game.DesktopGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allatro.game.CompleteScreen.CollectionCompleteScreen;
import com.allatro.game.Dialogs.CollectionWarningDialog;
import com.allatro.game.Dialogs.CollectionWindow1;
import com.allatro.game.Dialogs.CollectionWindow2;
import com.allatro.game.Dialogs.RateDialog;
import com.allatro.game.Favorites.CollectionActor;
import com.allatro.game.Favorites.CollectionDialog;
import com.allatro.game.Favorites.CollectionScreen;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.Grade.GetPuzzleDates;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.asserts.Constant;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectionTest {
    private static MainGame game;

    @Before
    public void aFreshStartScreen() throws Exception {
        freshStartScreen(game, noTutorial());
    }

    @BeforeClass
    public static void startTheGame() throws Exception {
        game = startGame(noTutorial());
    }

    /** Finished rows of a grade's state file, then the album open on that grade's tab. */
    private static void openAlbum(String state, String rows, String tab) throws Exception {
        // The rows file is a comma-separated list of row indices with a trailing comma; "0,3,5,"
        // yields tiles 0, 3 and 5. It is written on the game thread, and forgetLocalFiles is
        // called before the album is opened.
        onGameThread(() -> {
            Gdx.files.local(state).writeString(rows, false);
            forgetLocalFiles();
            return null;
        });
        tap(game, root(game), "collectionButton");
        waitUntil(() -> screen(game) instanceof CollectionScreen);
        tap(game, root(game), tab);
    }

    /**
     * Takes a single snapshot on the game thread, unlike tile(), which keeps polling.
     */
    private static List<CollectionActor> tiles() throws Exception {
        return onGameThread(() -> {
            List<CollectionActor> found = new ArrayList<CollectionActor>();
            collect(stage(game).getRoot(), found);
            return found;
        });
    }

    /**
     * Visible CollectionActors are collected. Any other Group, including a hidden one, is searched
     * recursively.
     */
    private static void collect(Group group, List<CollectionActor> found) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof CollectionActor && actor.isVisible()) found.add((CollectionActor) actor);
            else if (actor instanceof Group) collect((Group) actor, found);
        }
    }

    private static CollectionActor tile(int row) throws Exception {
        final CollectionActor[] found = new CollectionActor[1];
        // Polls because the tiles appear only after the album is built; if two tiles share a row,
        // the last one found wins.
        waitUntil(() -> {
            List<CollectionActor> all = new ArrayList<CollectionActor>();
            collect(stage(game).getRoot(), all);
            for (CollectionActor tile : all) if (tile.getPuzzleIndex() == row) found[0] = tile;
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens a tile's dialog and returns the word on its play button. */
    private static String openTile(int row) throws Exception {
        tap(game, tile(row));
        // The text is read from the label "restart", while play() taps the actor "Restart"; these
        // are looked up as different names.
        Group dialog = waitForDialog(game, CollectionDialog.class).getUIGroup();
        return onGameThread(() -> ((Label) dialog.findActor("restart")).getText().toString());
    }

    private static void play() throws Exception {
        tap(game, ((CollectionDialog) topWindow(game)).getUIGroup(), "Restart");
        // Also waits for no open window, so later taps reach the board rather than a dialog.
        waitUntil(() -> screen(game) instanceof GameScreen && topWindow(game) == null);
    }

    private static String rowName(String file, int row) throws Exception {
        // The row's name identifies which picture the game loaded, compared with
        // Constant.collectionPuzzleDate.name.
        return onGameThread(() -> GetPuzzleDates.getReadPuzzles(file)[row].name);
    }

    private static void back() throws Exception {
        // Sends the Android back key straight to the stage.
        onGameThread(() -> stage(game).keyUp(Input.Keys.BACK));
    }

    @Test
    public void theAlbumShowsTheChosenGradesFinishedPicturesAndItsHelp() throws Exception {
        // tile(5) waits until the album is filled before the tiles are listed.
        openAlbum("EasyState", "0,3,5,", "easyButton");
        tile(5);
        List<Integer> rows = new ArrayList<Integer>();
        for (CollectionActor tile : tiles()) rows.add(tile.getPuzzleIndex());
        Collections.sort(rows);
        assertEquals(java.util.Arrays.asList(0, 3, 5), rows);

        tap(game, root(game), "hardButton");
        // The hard tab has no finished rows here, so it shows no tiles.
        waitUntil(() -> stage(game).getRoot().findActor("titleinform").isVisible());
        assertTrue(tiles().isEmpty());

        // The help button is the collection group's MySpineActor child.
        Actor information = onGameThread(() -> {
            for (Actor actor : ((CollectionScreen) screen(game)).getCollectionGroup().getChildren())
                if (actor instanceof MySpineActor) return actor;
            return null;
        });
        tap(game, information);
        tap(game, waitForDialog(game, CollectionWindow1.class).getUIGroup(), "welcome_to");
        tap(game, waitForDialog(game, CollectionWindow2.class).getUIGroup(), "welcome_to");
        waitUntil(() -> topWindow(game) == null);

        // Starting a game from the hard tab gives a regular game at level 4 with no album picture
        // set.
        tap(game, root(game), "newGame");
        waitUntil(() -> screen(game) instanceof GameScreen);
        assertEquals(4, Constant.currentLevel);
        assertNull(Constant.collectionPuzzleDate);
    }

    /** Back from the game to the warning; the board is kept as the game leaves it. */
    private static CollectionWarningDialog backToWarning() throws Exception {
        back();
        return waitForDialog(game, CollectionWarningDialog.class);
    }

    @Test
    public void aPictureLeftMidwayContinuesInItsModeAndAfterResetReplaysEmpty() throws Exception {
        // Mode 2 is set for the first play; the later switch to mode 1 does not change the resumed
        // game, which stays in mode 2 (707).
        onGameThread(() -> Constant.currentMode = 2);
        openAlbum("MediumState", "0,1,2,", "normalButton");
        assertEquals("Replay", openTile(1));
        play();
        assertEquals(rowName("MediumDate", 1), Constant.collectionPuzzleDate.name);
        // -1 is an unmarked cell; the tap turns it into 1.
        assertEquals(-1, marks(0, 0));
        tap(game, cell(0, 0));
        waitUntil(() -> PuzzlesBuild.buttonActors[0][0].getMarks() == 1);
        backToWarning();
        onGameThread(() -> {
            // Closes the warning and returns to the album by hand, so the board is kept and the
            // tile offers Continue.
            game.closeWindowScreen(0);
            game.getManageScreen().setToOldCollectionScreen();
            return null;
        });
        waitUntil(() -> screen(game) instanceof CollectionScreen);

        onGameThread(() -> Constant.currentMode = 1);
        assertEquals("Continue", openTile(1));
        play();
        assertEquals(1, marks(0, 0));
        assertEquals(2, GameScreen.currentGameMode);

        // "left" on the warning resets the picture: mCollectionDate becomes empty and the next
        // play starts on an empty board.
        tap(game, backToWarning().getUIGroup(), "left");
        waitUntil(() -> screen(game) instanceof CollectionScreen);
        assertEquals("", onGameThread(() -> Gdx.files.local("mCollectionDate").readString()));
        assertEquals("Replay", openTile(1));
        play();
        assertEquals(-1, marks(0, 0));
        // After that replay, with nothing marked, back returns to the album without a warning.
        back();
        waitUntil(() -> screen(game) instanceof CollectionScreen);
        assertFalse(onGameThread(() -> topWindow(game) instanceof CollectionWarningDialog));
    }

    @Test
    public void afterAFinishedPictureComesTheOneBeforeItAndAfterTheFirstTheAlbum() throws Exception {
        // With rows 0, 130 and 131 finished, solving 131 offers 130, then 0, and after 0 the
        // button reads Album.
        openAlbum("MediumState", "0,130,131,", "normalButton");
        openTile(131);
        play();
        int[] expected = {130, 0};
        for (int next : expected) {
            solve(game, 0);
            waitUntil(() -> screen(game) instanceof CollectionCompleteScreen);
            closeRating();
            Group ui = root(game);
            assertEquals("Continue", onGameThread(() -> ((Label) ui.findActor("continueLabel")).getText().toString()));
            String name = rowName("MediumDate", next);
            // Waits for the game to show the expected row's name, not just any GameScreen.
            tap(game, ui, "NextButton");
            waitUntil(() -> screen(game) instanceof GameScreen && Constant.collectionPuzzleDate != null
                    && Constant.collectionPuzzleDate.name.equals(name));
        }
        solve(game, 0);
        waitUntil(() -> screen(game) instanceof CollectionCompleteScreen);
        closeRating();
        Group ui = root(game);
        assertEquals("Album", onGameThread(() -> ((Label) ui.findActor("continueLabel")).getText().toString()));
    }

    private static void closeRating() throws Exception {
        // The pause gives a rating dialog time to appear; it may not appear at all, so it is only
        // closed if present.
        Thread.sleep(1500);
        if (onGameThread(() -> topWindow(game) instanceof RateDialog)) {
            tap(game, ((RateDialog) topWindow(game)).getUIGroup(), "right");
            waitUntil(() -> topWindow(game) == null);
        }
    }
}
