/*
 * Walks the first-start tutorial on one game started with no stored values, so the game opens
 * TiroTeachingScreen. Each test calls restartAt, which marks the tutorial as not yet done, opens
 * the tutorial screen again and moves to a chosen step with Next. nextStep taps Next and waits for
 * the step to change. The tests check that Next, filling the asked row and Skip each move the
 * tutorial on or end it, and that ending it clears the first-time flag.
 */
package com.allatro.game;

import static com.allatro.game.DesktopGame.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.CompleteScreen.TeachCompleteScreen;
import com.allatro.game.Screen.StartScreen;
import com.allatro.game.Teach.TeachBase;
import com.allatro.game.Teach.TiroTeachingScreen;
import com.allatro.game.Teach2.EightTeach2;
import com.allatro.game.Teach2.ThreeTeach2;
import com.allatro.game.Teach2.TwoTeach2;
import com.allatro.game.Tools.GameDate;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Collections;

public class TutorialTest {
    private static MainGame game;

    @BeforeClass
    public static void aFirstStartOpensTheTutorial() throws Exception {
        // An empty map, unlike noTutorial in the other tests, keeps the first-start state that
        // opens the tutorial.
        game = startGame(Collections.<String, String>emptyMap());
        waitUntil(() -> screen(game) instanceof TiroTeachingScreen);
    }

    /** The tutorial's current step; read on the game thread. */
    private static TeachBase step() {
        return ((TiroTeachingScreen) screen(game)).teachManage.teachBase;
    }

    /** From the first step's Start button to the given step, with the Next button. */
    private static void goToStep(Class<? extends TeachBase> target) throws Exception {
        waitUntil(() -> screen(game) instanceof TiroTeachingScreen);
        tap(game, stage(game).getRoot(), "startButton");
        // Start leads to TwoTeach2, and from there Next is tapped until the step has the target
        // class, which must come at or after TwoTeach2.
        waitUntil(() -> step() instanceof TwoTeach2);
        while (!onGameThread(() -> target.isInstance(step()))) nextStep();
    }

    private static void nextStep() throws Exception {
        // The step is read before the tap so that a new step object can be detected.
        final TeachBase current = onGameThread(TutorialTest::step);
        tap(game, ((TiroTeachingScreen) screen(game)).teachScreenUI.nextActor);
        // On EightTeach2 this wait is met at once, and the caller then waits for the completion
        // screen itself.
        waitUntil(() -> !(screen(game) instanceof TiroTeachingScreen) || step() != current || current instanceof EightTeach2);
        Thread.sleep(200);
    }

    @Test
    public void nextThroughEveryStepEndsOnTheCompleteScreen() throws Exception {
        restartAt(EightTeach2.class);
        // From EightTeach2, two taps of Next end the tutorial.
        nextStep();
        nextStep();
        waitUntil(() -> screen(game) instanceof TeachCompleteScreen);
        assertFalse(GameDate.getIsFirstTeach());
        tap(game, stage(game).getRoot(), "HomeButton");
        waitUntil(() -> screen(game) instanceof StartScreen);
    }

    /** From the start of a new tutorial to its given step. */
    private static void restartAt(Class<? extends TeachBase> target) throws Exception {
        // ISFIRSTTEACH true marks the tutorial as not done, which the skip test checks before each
        // skip.
        resetState(Collections.singletonMap("ISFIRSTTEACH", "true"));
        onGameThread(() -> {
            game.getManageScreen().setToTiroTeachingScreen();
            return null;
        });
        goToStep(target);
    }

    @Test
    public void fillingTheAskedRowOpensTheNextStep() throws Exception {
        restartAt(TwoTeach2.class);
        ButtonActor[][] cells = ((TiroTeachingScreen) screen(game)).teachScreenUI.buttonActors;
        Thread.sleep(1800); // the row takes taps once the step's 1.7 s intro is over
        // Filling all five cells of row 4 is what moves this step on.
        for (int j = 0; j < 5; j++) tap(game, cells[4][j]);
        waitUntil(() -> step() instanceof ThreeTeach2);
    }

    @Test
    public void skipOnAnyStepGoesToTheStartScreen() throws Exception {
        // Skips after 0 to 6 taps of Next past TwoTeach2, each time from a fresh restart.
        for (int steps = 0; steps < 7; steps++) {
            restartAt(TwoTeach2.class);
            for (int i = 0; i < steps; i++) nextStep();
            assertTrue(GameDate.getIsFirstTeach());
            tap(game, ((TiroTeachingScreen) screen(game)).teachScreenUI.skipActor);
            waitUntil(() -> screen(game) instanceof StartScreen);
            assertFalse(GameDate.getIsFirstTeach());
        }
    }
}
