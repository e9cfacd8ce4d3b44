/*
 * Checks the start screen's continue button both with and without a saved game, using one game
 * started once for the class. startScreenGroup waits for the start screen and returns the group
 * that holds the continue button and its label.
 */
package com.allatro.game;

import static com.allatro.game.DesktopGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Screen.StartScreen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.BeforeClass;
import org.junit.Test;


public class StartScreenTest {
    private static MainGame game;

    @BeforeClass
    public static void startTheGame() throws Exception {
        game = startGame(noTutorial());
    }

    private static Group startScreenGroup() throws Exception {
        waitUntil(() -> screen(game) instanceof StartScreen);
        return onGameThread(() -> {
            Group root = stage(game).getRoot();
            // The group is found as the continue button's parent.
            return (Group) root.findActor("continuebutton").getParent();
        });
    }

    @Test
    public void theGameLoadsAndShowsTheStartScreenWithNoGameToContinue() throws Exception {
        Group ui = startScreenGroup();
        Actor continueButton = ui.findActor("continuebutton");
        assertEquals("No Game", ((Label) ui.findActor("continueGameLabel")).getText().toString());
        // Waiting until the button is visible and has no running actions keeps the hit test off a
        // moving button.
        waitUntil(() -> continueButton.isVisible() && continueButton.getActions().size == 0);
        assertTrue(hitAt(game, continueButton).isDescendantOf(continueButton));
        // With no saved game the button has no listener, so the tap below leaves the start screen
        // in place and can be checked at once.
        assertEquals(0, continueButton.getListeners().size);
        Thread.sleep(1500);
        // The screenshot is saved one level above the working directory, after a pause that lets
        // the screen settle.
        screenshot("../start-screen.png");
        tap(game, continueButton);
        assertTrue(screen(game) instanceof StartScreen);
    }

    @Test
    public void aSavedGameIsOfferedWithItsModeAndGrade() throws Exception {
        // Seeds a saved classic (mode 2) easy game; the label joins mode and grade as "Classic
        // Easy".
        freshStartScreen(game, noTutorial("HASMEMORY", "true", "CONTINUEMODE", "2", "GRADENAME", "Easy"));
        Group ui = startScreenGroup();
        assertEquals("Classic Easy", ((Label) ui.findActor("continueGameLabel")).getText().toString());
        Actor continueButton = ui.findActor("continuebutton");
        waitUntil(() -> continueButton.isVisible() && continueButton.getActions().size == 0);
        assertTrue(hitAt(game, continueButton).isDescendantOf(continueButton));
        assertEquals(1, continueButton.getListeners().size);
        tap(game, continueButton);
        waitUntil(() -> screen(game) instanceof GameScreen);
    }
}
