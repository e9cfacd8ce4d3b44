/*
 * End-to-end tests of the daily challenge on a game started once for the class. They drive the
 * start menu's daily button and the calendar screen, and write dailysFile.txt records, one
 * "key:value" line per day, to set up finished or started days. Several screen internals are read
 * by reflection: the calendar cells, the shown month and the board marks. These tests cover
 * recording a finish, resuming a started day, the calendar's month bounds, the help windows, the
 * reset checkbox, the hint for a day without a puzzle, and how the new daily's grade is chosen.
 */
package com.allatro.game;

import static com.allatro.game.DesktopGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allatro.game.CompleteScreen.DailyCompleteScreen;
import com.allatro.game.DailyChallenge.DailyScreen;
import com.allatro.game.DailyChallenge.MyCalendar;
import com.allatro.game.DailyChallenge.PictureActor;
import com.allatro.game.Dialogs.DailyHintDialog;
import com.allatro.game.Dialogs.DailyWindow1;
import com.allatro.game.Dialogs.DailyWindow2;
import com.allatro.game.Dialogs.RateDialog;
import com.allatro.game.Dialogs.ResetDialog;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Screen.StartScreen;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Spine.MySpineGroup;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.ToString;
import com.allatro.game.asserts.Constant;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DailyTest {
    private static MainGame game;
    /**
     * Read once for the class, so every test uses the same current day.
     */
    private static final MyCalendar today = new MyCalendar();

    @Before
    public void aFreshStartScreen() throws Exception {
        freshStartScreen(game, noTutorial());
    }

    @BeforeClass
    public static void startTheGame() throws Exception {
        game = startGame(noTutorial());
    }

    /**
     * Today's key, the part before the colon in a dailysFile.txt line.
     */
    private static String todayKey() {
        return ToString.getDateKey(today.getCurrentYear(), today.getCurrentMonth(), today.getCurrentDay());
    }

    /**
     * Replaces the whole file with one "key:value" line per record. It then forgets cached local
     * files and returns to the start screen, so the next screen reads the new records.
     */
    private static void writeRecords(Map<String, String> records) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> record : records.entrySet()) text.append(record.getKey()).append(':').append(record.getValue()).append('\n');
        onGameThread(() -> {
            Gdx.files.local("dailysFile.txt").writeString(text.toString(), false);
            forgetLocalFiles();
            game.getManageScreen().setToStartScreen();
            return null;
        });
        waitUntil(() -> screen(game) instanceof StartScreen);
    }

    private static void playTodayFromTheStartMenu() throws Exception {
        tap(game, root(game), "meiributton");
        waitUntil(() -> screen(game) instanceof GameScreen && topWindow(game) == null);
    }

    /**
     * Walks up the class chain to the first class declaring the field. If none does, the search
     * ends at Object, and getDeclaredField throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        while (type.getSuperclass() != null && !hasField(type, name)) type = type.getSuperclass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static boolean hasField(Class<?> type, String name) {
        for (Field field : type.getDeclaredFields()) if (field.getName().equals(name)) return true;
        return false;
    }

    private static <T extends Actor> T spine(Class<T> type, String name) throws Exception {
        return onGameThread(() -> find(stage(game).getRoot(), type, name));
    }

    /**
     * Matches on the skeleton data's name. A matching actor that is not a MySpineActor is cast to
     * MySpineGroup, so type must be one of these two. The cast only runs after isInstance
     * succeeds, because && short-circuits. MySpineGroups are not searched inside.
     */
    private static <T extends Actor> T find(Group group, Class<T> type, String name) {
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor) && name.equals(actor instanceof MySpineActor
                    ? ((MySpineActor) actor).getSkeleton().getData().getName()
                    : ((MySpineGroup) actor).getSkeleton().getData().getName())) return type.cast(actor);
            if (actor instanceof Group && !(actor instanceof MySpineGroup)) {
                T found = find((Group) actor, type, name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The calendar cell of the given day of the shown month. */
    private static Actor dayCell(int day) throws Exception {
        // Cells are offset by getDayOfMonth(): if it returns 3, day 1 sits in cells[3] and day 10
        // in cells[12].
        return onGameThread(() -> {
            DailyScreen daily = (DailyScreen) screen(game);
            Object calendarUI = field(daily, "calendarUI");
            MyCalendar calendar = (MyCalendar) field(daily, "myCalendar");
            Actor[] cells = (Actor[]) field(calendarUI, "calendarActors");
            return cells[calendar.getDayOfMonth() + day - 1];
        });
    }

    @Test
    public void todaysDailyFromTheStartMenuIsRecordedWhenFinishedAndShownInTheCalendar() throws Exception {
        playTodayFromTheStartMenu();
        // The daily picture is chosen by the day's puzzle number modulo the table length; with 100
        // entries, puzzle number 230 picks entry 30.
        int days = today.getPuzzleNumber(today.getCurrentYear(), today.getCurrentMonth(), today.getCurrentDay());
        assertTrue(Constant.isDaily);
        assertEquals(DailyScreen.dailyIndex[days % DailyScreen.dailyIndex.length], Constant.dailyIndex);
        solve(game, 0);
        waitUntil(() -> screen(game) instanceof DailyCompleteScreen);
        String record = Gdx.files.local("dailysFile.txt").readString();
        // A finished day's record starts with "true," right after the key.
        assertTrue(record, record.contains(todayKey() + ":true,"));
        tap(game, waitForDialog(game, RateDialog.class).getUIGroup(), "right");
        waitUntil(() -> topWindow(game) == null);
        tap(game, root(game), "HomeButton");
        waitUntil(() -> screen(game) instanceof DailyScreen);
        Actor cell = dayCell(today.getCurrentDay());
        // The cell changes to a PictureActor only after the calendar refreshes, hence the wait.
        waitUntil(() -> field(cell, "calendarInterface") instanceof PictureActor);
    }

    @Test
    public void aStartedDayContinuesWithItsBoardAndMode() throws Exception {
        // Mode 2 is set while the day is started; the later switch to mode 1 does not change the
        // resumed board's mode (905).
        onGameThread(() -> Constant.currentMode = 2);
        playTodayFromTheStartMenu();
        String picture = onGameThread(() -> Constant.pictureName);
        tap(game, cell(0, 0));
        // Any mark other than -1 shows the tap registered, whichever mark the mode gives.
        waitUntil(() -> PuzzlesBuild.buttonActors[0][0].getMarks() != -1);
        int mark = marks(0, 0);
        onGameThread(() -> stage(game).keyUp(Input.Keys.BACK));
        waitUntil(() -> screen(game) instanceof DailyScreen);
        onGameThread(() -> {
            Constant.currentMode = 1;
            game.getManageScreen().setToStartScreen();
            return null;
        });
        waitUntil(() -> screen(game) instanceof StartScreen);
        playTodayFromTheStartMenu();
        assertEquals(picture, onGameThread(() -> Constant.pictureName));
        assertEquals(2, GameScreen.currentGameMode);
        assertEquals(mark, marks(0, 0));
    }

    /** Taps again while a month change is still running and the tap is ignored. */
    private static void pressUntil(Actor button, java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int tries = 0; tries < 20; tries++) {
            tap(game, button);
            for (int wait = 0; wait < 30; wait++) {
                if (onGameThread(done)) return;
                Thread.sleep(50);
            }
        }
        throw new AssertionError("the month did not change");
    }

    @Test
    public void theCurrentMonthIsTheLastAndAFutureDayCannotBeSelected() throws Exception {
        tap(game, root(game), "cupButton");
        waitUntil(() -> screen(game) instanceof DailyScreen);
        Actor previous = root(game).findActor("right_arro");
        Actor next = root(game).findActor("right_arro_1");
        // Months are counted as year*12+month, so the month before January of year Y is
        // (Y-1)*12+12, one less than Y*12+1.
        int current = today.getCurrentYear() * 12 + today.getCurrentMonth();
        // No next arrow is offered on the current month.
        assertFalse(onGameThread(next::isVisible));
        pressUntil(previous, () -> DailyScreen.year * 12 + DailyScreen.month == current - 1);
        pressUntil(next, () -> DailyScreen.year * 12 + DailyScreen.month == current);
        assertFalse(onGameThread(next::isVisible));
        int day = onGameThread(() -> DailyScreen.day);
        int future = today.getCurrentDay() + 1;
        Calendar calendar = Calendar.getInstance();
        calendar.set(today.getCurrentYear(), today.getCurrentMonth() - 1, 1);
        // Only tested when tomorrow is still in this month; tapping it leaves the selected day
        // unchanged.
        if (future <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            tap(game, dayCell(future));
            Thread.sleep(300);
            assertEquals(day, (int) onGameThread(() -> DailyScreen.day));
        }
        // Yesterday, or day 1 when today is the first, is a past day that can be picked.
        int pick = today.getCurrentDay() == 1 ? 1 : today.getCurrentDay() - 1;
        Actor cell = dayCell(pick);
        waitUntil(() -> !busy(cell));
        onGameThread(() -> { // a touch just above the cell's bottom edge picks that cell's day
            Vector2 point = stage(game).stageToScreenCoordinates(cell.localToStageCoordinates(new Vector2(cell.getWidth() / 2, 3)));
            stage(game).touchDown((int) point.x, (int) point.y, 0, 0);
            stage(game).touchUp((int) point.x, (int) point.y, 0, 0);
            return null;
        });
        waitUntil(() -> DailyScreen.day == pick);
    }

    @Test
    public void theCalendarKeepsToAugust2020AndTheCurrentMonth() throws Exception {
        // These start values open the calendar on a given viewed month; 965 then steps back once
        // to the earliest month, where the previous arrow hides and the viewed month is saved.
        Map<String, String> viewed = noTutorial();
        viewed.put("LASTDAILYYEAR", "2020");
        viewed.put("LASTDAILYMONTH", "9");
        viewed.put("LASTDAILYDAY", "1");
        resetState(viewed);
        // A finished record for today, so the daily screen opens on the stored month rather than
        // starting today's game.
        writeRecords(Collections.singletonMap(todayKey(), "true,1,62,0,0,0,0,aDailyA,null,2"));
        tap(game, root(game), "cupButton");
        waitUntil(() -> screen(game) instanceof DailyScreen && DailyScreen.year == 2020 && DailyScreen.month == 9);
        Group ui = root(game);
        Actor previous = ui.findActor("right_arro");
        pressUntil(previous, () -> DailyScreen.month == 8);
        assertFalse(onGameThread(previous::isVisible));
        assertEquals(8, GameDate.getLastDailyMonth());
    }

    @Test
    public void theHelpWindowsOpenOneAfterTheOther() throws Exception {
        tap(game, root(game), "cupButton");
        waitUntil(() -> screen(game) instanceof DailyScreen);
        tap(game, spine(MySpineActor.class, "information"));
        tap(game, waitForDialog(game, DailyWindow1.class).getUIGroup(), "welcome_to");
        tap(game, waitForDialog(game, DailyWindow2.class).getUIGroup(), "finishButton");
        waitUntil(() -> topWindow(game) == null);
    }

    @Test
    public void theResetCheckboxMakesTheNextRestartSkipTheDialog() throws Exception {
        playTodayFromTheStartMenu();
        // Finds the first filled column in row 0 of the solution, so the tap gives mark 1.
        byte[][] solution = onGameThread(() -> PuzzlesBuild.puzzles);
        int column = 0;
        while (solution[0][column] != 1) column++;
        final int j = column;
        tap(game, cell(0, j));
        waitUntil(() -> PuzzlesBuild.buttonActors[0][j].getMarks() == 1);
        tap(game, spine(MySpineGroup.class, "record"));
        Group reset = waitForDialog(game, ResetDialog.class).getUIGroup();
        // The "kuang" checkbox sets the hide-panel flag before the reset is confirmed with "left".
        tap(game, reset, "kuang");
        waitUntil(GameDate::getIsHidPanel);
        tap(game, reset, "left");
        waitUntil(() -> topWindow(game) == null && PuzzlesBuild.buttonActors[0][j].getMarks() == -1);

        tap(game, cell(0, j));
        waitUntil(() -> PuzzlesBuild.buttonActors[0][j].getMarks() == 1);
        tap(game, spine(MySpineGroup.class, "record"));
        // With the flag set, the record button resets the board at once and no ResetDialog opens.
        waitUntil(() -> PuzzlesBuild.buttonActors[0][j].getMarks() == -1);
        assertFalse(onGameThread(() -> topWindow(game) instanceof ResetDialog));
    }

    @Test
    public void aDayWithoutAPuzzleOpensTheDailyHint() throws Exception {
        // With this record for today, the daily button opens DailyHintDialog instead of a game,
        // and closing it through Image_2 stays on the start screen.
        writeRecords(Collections.singletonMap(todayKey(), "false,1,-1,0,0,0,0,aDailyA,null,2"));
        tap(game, root(game), "meiributton");
        tap(game, waitForDialog(game, DailyHintDialog.class).getUIGroup(), "Image_2");
        waitUntil(() -> topWindow(game) == null);
        assertTrue(onGameThread(() -> screen(game) instanceof StartScreen));
    }

    @Test
    public void aNewDailyTakesTheGradeThisMonthHasLeastOfAndKeepsFewerThanFiveRecentGames() throws Exception {
        // Preset game counters: GAMENUM is 4 and four DAILY values are given; after today's game,
        // the count is still 4 and DAILYONE is still 200.
        freshStartScreen(game, noTutorial("GAMENUM", "4", "DAILYONE", "200", "DAILYTWO", "300", "DAILYTHREE", "400", "DAILYFORE", "210"));
        Calendar calendar = Calendar.getInstance();
        calendar.set(today.getCurrentYear(), today.getCurrentMonth() - 1, 1);
        Map<String, String> records = new HashMap<String, String>();
        // Every day of the month except today gets a finished record whose last field alternates 2
        // on even days and 3 on odd days. Today's new daily comes out at level 4 with a 15-row
        // board.
        for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            if (day == today.getCurrentDay()) continue;
            records.put(ToString.getDateKey(today.getCurrentYear(), today.getCurrentMonth(), day),
                    "true,1,62,0,0,0,0,aDailyA,null," + (day % 2 == 0 ? 2 : 3));
        }
        writeRecords(records);
        playTodayFromTheStartMenu();
        assertEquals(4, Constant.currentLevel);
        assertEquals(15, (int) onGameThread(() -> PuzzlesBuild.puzzles.length));
        assertEquals(4, GameDate.getGameNum());
        assertEquals(200, GameDate.getDailyOne());
    }
}
