/*
 * End-to-end JUnit tests that play the running game through the DesktopGame helpers. One MainGame
 * is started for the whole class and is brought back to a fresh start screen before every test.
 * Each test taps actors by name, waits for a screen or dialog, and then checks board marks, the
 * static PuzzlesBuild counters, Grade.index and GameDate values. Game objects are read through
 * onGameThread.
 */
package com.allatro.game;

import static com.allatro.game.DesktopGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allatro.game.CompleteScreen.ExetciseCompleteScreen;
import com.allatro.game.CompleteScreen.NomalCompleteScreen;
import com.allatro.game.Dialogs.AddHintDialog;
import com.allatro.game.GameUI.CursorStandandGame;
import com.allatro.game.Dialogs.ChooseDifficultyDialog;
import com.allatro.game.Dialogs.ClassicGameOverDialog;
import com.allatro.game.Dialogs.RateDialog;
import com.allatro.game.Dialogs.StandicGameOverDialog;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.Grade.EasilyGrade;
import com.allatro.game.Grade.Grade;
import com.allatro.game.Grade.HardGrade;
import com.allatro.game.Grade.MediumGrade;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Screen.StartScreen;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.asserts.Constant;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;


public class PlayTest {
    private static MainGame game;

    @Before
    public void aFreshStartScreen() throws Exception {
        // Tests that need seeded values call freshStartScreen again, passing key/value pairs
        // through noTutorial.
        freshStartScreen(game, noTutorial());
    }

    @BeforeClass
    public static void startTheGame() throws Exception {
        game = startGame(noTutorial());
    }

    private static void newGame(String difficulty) throws Exception {
        tap(game, root(game), "playButton");
        // The difficulty argument is the name of a button inside the dialog's UI group, such as
        // "easyButton" or "hardButton".
        tap(game, waitForDialog(game, ChooseDifficultyDialog.class).getUIGroup(), difficulty);
        // Waiting for the top window to clear as well stops callers from tapping the board while
        // the dialog is still up.
        waitUntil(() -> screen(game) instanceof GameScreen && topWindow(game) == null);
    }

    /**
     * Returns the nth cell, counting from 0 in row-major order, that is empty in the solution and
     * still unmarked (-1). The post-decrement comes after the other two checks, so nth counts only
     * matching cells: with nth 1, the first match turns it to 0 and is skipped, and the second
     * match is returned.
     */
    private static int[] emptyCell(int nth) throws Exception {
        byte[][] solution = solution();
        for (int i = 0; i < solution.length; i++)
            for (int j = 0; j < solution[i].length; j++)
                if (solution[i][j] == 0 && marks(i, j) == -1 && nth-- == 0) return new int[]{i, j};
        // Reached when fewer than nth+1 such cells remain.
        throw new AssertionError("no empty cell");
    }

    private static String localFile(String name) {
        // A missing file reads as "", so an assertion on it fails by comparison rather than with
        // an exception.
        return Gdx.files.local(name).exists() ? Gdx.files.local(name).readString() : "";
    }

    private static void seedState(final String file, final String rows) throws Exception {
        onGameThread(() -> {
            // false overwrites any earlier content of the file.
            Gdx.files.local(file).writeString(rows, false);
            return null;
        });
    }

    @Test
    public void eachGradeStartsItsNextPuzzleAndRecordsItWhenFinished() throws Exception {
        // These arrays are indexed together by g: grade button, state file, puzzle order and board
        // side.
        String[] buttons = {"easyButton", "normalButton", "hardButton"};
        String[] states = {"EasyState", "MediumState", "HardState"};
        int[][] orders = {EasilyGrade.easyPuzzleDate, MediumGrade.normalPuzzleDate, HardGrade.hardPuzzleDate};
        int[] sizes = {10, 10, 15};
        for (int g = 0; g < 3; g++) {
            // The @Before reset covers only the first round, so each grade resets again.
            freshStartScreen(game, noTutorial());
            // Records five puzzles as done, so the next one expected is entry 5 of that grade's
            // order array.
            seedState(states[g], "0,1,2,3,4,");
            onGameThread(() -> {
                forgetLocalFiles();
                return null;
            });
            newGame(buttons[g]);
            assertEquals(orders[g][5], (int) onGameThread(() -> Grade.index));
            assertEquals(sizes[g], solution().length);
            solve(game, 0);
            waitUntil(() -> screen(game) instanceof NomalCompleteScreen);
            // Finishing appends the played index to the same file, giving "0,1,2,3,4," followed by
            // orders[g][5] and a comma.
            assertEquals("0,1,2,3,4," + orders[g][5] + ",", localFile(states[g]));
            // Only the easy round waits for the rate dialog.
            if (g == 0) waitForDialog(game, RateDialog.class);
        }
    }

    @Test
    public void practicePlaysDate5InOrder() throws Exception {
        // Practice starts from the start screen's own button, with no difficulty dialog, on a
        // 5-by-5 board.
        tap(game, root(game), "lianxibutton");
        waitUntil(() -> screen(game) instanceof GameScreen);
        assertEquals(5, solution().length);
        solve(game, 0);
        waitUntil(() -> screen(game) instanceof ExetciseCompleteScreen);
        assertEquals(1, GameDate.getExerciseIndex());
    }

    @Test
    public void standardWrongFillsCostLivesAndTheLastOneEndsTheGameAsTheNewestOfFiveRecentGames() throws Exception {
        // Seeds a game count of five and five recent daily values, so the shift after a loss can
        // be checked.
        freshStartScreen(game, noTutorial("GAMENUM", "5", "DAILYONE", "200", "DAILYTWO", "300", "DAILYTHREE", "400", "DAILYFORE", "210", "DAILYFIVE", "310"));
        newGame("easyButton");
        for (int error = 1; error <= 3; error++) {
            // emptyCell(0) finds a new cell each round, because a wrong tap leaves the previous
            // cell marked 2 rather than -1.
            int[] wrong = emptyCell(0);
            tap(game, cell(wrong[0], wrong[1]));
            // This copy exists because the lambda can capture only an effectively final variable;
            // used, marked and column below follow the same rule.
            final int errors = error;
            waitUntil(() -> PuzzlesBuild.currentError == errors);
            if (error < 3) {
                waitUntil(() -> PuzzlesBuild.buttonActors[wrong[0]][wrong[1]].getMarks() == 2);
                Label mistake = onGameThread(() -> stage(game).getRoot().findActor("mistake"));
                // The mistake label shows lives left, 3 - error: 2 after the first wrong fill and
                // 1 after the second. The third wrong fill ends the game, so the label is not read
                // then.
                assertEquals(String.valueOf(3 - error), onGameThread(() -> mistake.getText().toString()));
            }
        }
        waitForDialog(game, StandicGameOverDialog.class);
        // With five games already recorded, the count stays 5 and the values shift by one:
        // DAILYTWO's 300 becomes the first, and the fifth slot holds the new 201.
        assertEquals(5, GameDate.getGameNum());
        assertEquals(300, GameDate.getDailyOne());
        assertEquals(201, GameDate.getDailyFive());
    }

    @Test
    public void classicUndoRestoresTheLastGestureAndErrorsShowAtTheEnd() throws Exception {
        // CURRENTMODE 2 gives the classic mode, where a wrong fill is marked 1 like any other
        // fill, not 2 as in the standard test above.
        freshStartScreen(game, noTutorial("CURRENTMODE", "2"));
        newGame("easyButton");
        int[] wrong = emptyCell(0);
        tap(game, cell(wrong[0], wrong[1]));
        waitUntil(() -> PuzzlesBuild.buttonActors[wrong[0]][wrong[1]].getMarks() == 1);
        // CancelButton2 undoes that one tap and returns the cell to -1.
        tap(game, root(game), "CancelButton2");
        waitUntil(() -> PuzzlesBuild.buttonActors[wrong[0]][wrong[1]].getMarks() == -1);

        // Filling the same wrong cell again leaves one error on the board that solve then
        // completes, which the end dialog reports as "1 Error".
        tap(game, cell(wrong[0], wrong[1]));
        solve(game, 1);
        waitForDialog(game, ClassicGameOverDialog.class);
        Label errors = onGameThread(() -> ((ClassicGameOverDialog) topWindow(game)).getUIGroup().findActor("errorNum"));
        assertEquals("1 Error", onGameThread(() -> errors.getText().toString()));
    }

    @Test
    public void hintsRevealTrueCellsAndAtZeroTheNoVideoCountdownGrantsOne() throws Exception {
        newGame("easyButton");
        byte[][] solution = solution();
        for (int hint = 1; hint <= 3; hint++) {
            // Each hint must open at least one more filled cell, so the count of unmarked filled
            // cells has to drop.
            int before = openFilledCells(solution);
            tap(game, root(game), "moveGroup");
            final int used = hint;
            // Waiting for backLock to clear as well lets the hint finish before the next tap.
            waitUntil(() -> PuzzlesBuild.currentHint == used && !com.allatro.game.Screen.ManageScreen.backLock);
            assertTrue(openFilledCells(solution) < before);
        }
        // No hinted cell may be filled where the solution is empty.
        for (int i = 0; i < solution.length; i++)
            for (int j = 0; j < solution[i].length; j++)
                assertTrue(marks(i, j) != 1 || solution[i][j] == 1);
        // A fourth tap, with all three hints used, opens the add-hint dialog instead.
        tap(game, root(game), "moveGroup");
        AddHintDialog dialog = waitForDialog(game, AddHintDialog.class);
        tap(game, dialog.getUIGroup(), "left");
        // Choosing "left" grants one hint back, taking the used count from 3 to 2.
        waitUntil(() -> PuzzlesBuild.currentHint == 2 && topWindow(game) == null);
    }

    /**
     * Counts the filled solution cells that are still unmarked (-1); each hint lowers this count.
     */
    private static int openFilledCells(byte[][] solution) throws Exception {
        int open = 0;
        for (int i = 0; i < solution.length; i++)
            for (int j = 0; j < solution[i].length; j++)
                if (solution[i][j] == 1 && marks(i, j) == -1) open++;
        return open;
    }

    @Test
    public void leavingSavesTheGameAndContinueRestoresIt() throws Exception {
        freshStartScreen(game, noTutorial("CURRENTMODE", "2"));
        newGame("normalButton");
        // The puzzle row is kept to check that continue reopens the same puzzle.
        int row = onGameThread(() -> Grade.index);
        tap(game, cell(0, 0));
        tap(game, cell(1, 1));
        waitUntil(() -> PuzzlesBuild.buttonActors[1][1].getMarks() == 1);
        onGameThread(() -> stage(game).keyUp(Input.Keys.BACK));
        waitUntil(() -> screen(game) instanceof StartScreen);
        // Switching the current mode to 1 and rebuilding the start screen shows that the label and
        // the mode come from the saved game, not from the current setting.
        onGameThread(() -> Constant.currentMode = 1);
        onGameThread(() -> {
            game.getManageScreen().setToStartScreen();
            return null;
        });
        waitUntil(() -> screen(game) instanceof StartScreen);
        Label label = onGameThread(() -> stage(game).getRoot().findActor("continueGameLabel"));
        assertEquals("Classic Normal", onGameThread(() -> label.getText().toString()));
        tap(game, root(game), "continuebutton");
        waitUntil(() -> screen(game) instanceof GameScreen);
        assertEquals(row, (int) onGameThread(() -> Grade.index));
        assertEquals(2, GameScreen.currentGameMode);
        assertEquals(1, marks(0, 0));
        assertEquals(1, marks(1, 1));
        // An untouched cell stays -1, which shows the saved marks were restored rather than the
        // board being filled in.
        assertEquals(-1, marks(2, 2));
    }

    @Test
    public void continuingAReplayedLevelOpensTheSavedPicture() throws Exception {
        freshStartScreen(game, noTutorial("EASYFINISHINDEX", "115", "EASYINDEX", "5"));
        newGame("easyButton");
        assertEquals(5, (int) onGameThread(() -> Grade.index));
        // The picture is read before leaving, to compare it with the one that continue opens.
        String name = onGameThread(() -> Constant.pictureName);
        tap(game, cell(0, 0));
        onGameThread(() -> stage(game).keyUp(Input.Keys.BACK));
        waitUntil(() -> screen(game) instanceof StartScreen);
        tap(game, root(game), "continuebutton");
        waitUntil(() -> screen(game) instanceof GameScreen);
        assertEquals(name, onGameThread(() -> Constant.pictureName));
    }

    @Test
    public void theSwitchChangesToTheCursorControlOnTheSameBoardWhichMovesAndMarks() throws Exception {
        newGame("normalButton");
        tap(game, cell(0, 0));
        // The first tap's result is kept whatever it is, because the test checks only that it
        // survives the switch.
        waitUntil(() -> PuzzlesBuild.buttonActors[0][0].getMarks() != -1);
        int first = marks(0, 0);
        // qiehuanGroup switches to the cursor control on the same GameScreen and board.
        tap(game, root(game), "qiehuanGroup");
        waitUntil(() -> ((GameScreen) screen(game)).gameUIBase instanceof CursorStandandGame);
        assertTrue(Constant.isCursorControl);
        assertTrue(GameDate.getGamePad());
        assertEquals(first, marks(0, 0));

        byte[][] solution = solution();
        // Starts at column 1 and needs a filled cell later in row 0; without one, the index runs
        // past the end of the row.
        int column = 1;
        while (solution[0][column] != 1) column++;
        // right2 is pressed once per column, so the cursor is expected to start at column 0.
        for (int j = 0; j < column; j++) tap(game, root(game), "right2");
        tap(game, root(game), "markButton2");
        final int marked = column;
        waitUntil(() -> PuzzlesBuild.buttonActors[0][marked].getMarks() == 1);
    }

    /** Row and first column of a run of the given length of filled cells. */
    private static int[] filledRun(byte[][] solution, int length) {
        // count holds the current run of 1s and resets on a 0 and at each new row. For a row
        // 0,1,1,1 and length 3, count reaches 3 at j 3, so the run starts at 3-3+1 = 1. A longer
        // run yields only its first length cells.
        for (int i = 0; i < solution.length; i++)
            for (int j = 0, count = 0; j < solution[i].length; j++) {
                count = solution[i][j] == 1 ? count + 1 : 0;
                if (count == length) return new int[]{i, j - length + 1};
            }
        throw new AssertionError("no run of " + length);
    }

    @Test
    public void diagonalDragsAndTouchesOutsideTheGridChangeNothing() throws Exception {
        freshStartScreen(game, noTutorial("CURRENTMODE", "2"));
        newGame("normalButton");
        // A diagonal drag marks only its start cell, and (3,3), (4,4) and (5,5) stay unmarked.
        drag(game, cell(2, 2), cell(5, 5));
        waitUntil(() -> PuzzlesBuild.buttonActors[2][2].getMarks() != -1);
        assertEquals(-1, marks(3, 3));
        assertEquals(-1, marks(4, 4));
        assertEquals(-1, marks(5, 5));
        int[] run = filledRun(solution(), 3);
        drag(game, cell(run[0], run[1]), cell(run[0], run[1] + 2));
        for (int j = run[1]; j < run[1] + 3; j++) {
            final int column = j;
            waitUntil(() -> PuzzlesBuild.buttonActors[run[0]][column].getMarks() == 1);
        }
        // Marks plus errors serves as a single counter of board changes.
        int before = onGameThread(() -> PuzzlesBuild.currentMark + PuzzlesBuild.currentError);
        PuzzlesBuild board = ((GameScreen) screen(game)).puzzlesBuild;
        // levelLabel1 and the backgrounds of the run's column hint and row hint all lie outside
        // the grid.
        Actor[] outside = {root(game).findActor("levelLabel1"), board.hintListActors[run[1]].getBackGroundActor(),
                board.hintRowActors[run[0]].getBackGroundActor()};
        for (Actor actor : outside) {
            tap(game, actor);
            // A change that should not happen gives nothing to wait for, so a fixed pause gives
            // each tap time to act.
            Thread.sleep(300);
            assertEquals(before, (int) onGameThread(() -> PuzzlesBuild.currentMark + PuzzlesBuild.currentError));
            for (int j = run[1]; j < run[1] + 3; j++) assertEquals(1, marks(run[0], j));
        }
    }
}
