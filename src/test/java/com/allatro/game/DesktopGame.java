package com.allatro.game;

import com.allatro.game.Screen.BaseScreen;
import com.allatro.game.Dialogs.DialogBase;
import com.allatro.game.Screen.StartScreen;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.DoodleHelper;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs an application on libGDX's desktop backend in its own thread, once per JVM, with its
 * preferences in a fresh folder and its local files in a folder of its own, and drives it from
 * the test thread.
 */
public final class DesktopGame {
    public static final String PREFERENCES = "allatro";
    private static File prefsDir;

    private DesktopGame() {
    }

    /** Starts the real MainGame with the given preferences, as the desktop launcher does. */
    public static MainGame startGame(Map<String, String> preferences) throws Exception {
        return startGame(new DesktopLauncher.DesktopDoodleHelper(), preferences);
    }

    public static MainGame startGame(DoodleHelper helper, Map<String, String> preferences) throws Exception {
        MainGame game = new MainGame(helper, 2);
        start(game, preferences);
        waitUntil(() -> game.getManageScreen() != null);
        return game;
    }

    public static void start(final ApplicationListener listener, Map<String, String> preferences) throws Exception {
        prefsDir = java.nio.file.Files.createTempDirectory("prefs").toFile();
        Properties properties = new Properties();
        properties.putAll(preferences);
        try (FileOutputStream out = new FileOutputStream(new File(prefsDir, PREFERENCES))) {
            properties.storeToXML(out, null);
        }
        clearLocalFiles();
        final Lwjgl3ApplicationConfiguration config = DesktopLauncher.configuration();
        config.setPreferencesConfig(prefsDir.getAbsolutePath(), Files.FileType.Absolute);
        config.disableAudio(true);
        Thread thread = new Thread(() -> new Lwjgl3Application(listener, config), "gdx");
        thread.setDaemon(true);
        thread.start();
        waitUntil(() -> Gdx.app != null && Gdx.graphics.getFrameId() > 2);
    }

    /** Removes every file the game keeps in its local folder (the tests' working directory). */
    public static void clearLocalFiles() {
        File[] files = new File("").getAbsoluteFile().listFiles();
        if (files != null) for (File file : files) if (file.isFile()) file.delete();
    }

    /** Preferences that skip the first start's tutorial, with the given keys and values. */
    public static Map<String, String> noTutorial(String... pairs) {
        Map<String, String> map = new java.util.HashMap<String, String>();
        map.put("ISFIRSTTEACH", "false");
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    /**
     * Fresh preferences and local files, no dialog, the saved menu mode with the touch control,
     * outside any daily or album game, on a new start screen.
     */
    public static void freshStartScreen(final MainGame game, Map<String, String> preferences) throws Exception {
        resetState(preferences);
        onGameThread(() -> {
            game.closeWindowScreen(0);
            Constant.currentMode = GameDate.getGameMode();
            Constant.isCursorControl = false;
            Constant.isDaily = false;
            Constant.collectionPuzzleDate = null;
            game.getManageScreen().setToStartScreen();
            return null;
        });
        waitUntil(() -> screen(game) instanceof StartScreen);
    }

    public static Group root(MainGame game) throws Exception {
        return onGameThread(() -> stage(game).getRoot());
    }

    /** Clears the game's preferences and local files, then writes the given preferences. */
    public static void resetState(Map<String, String> preferences) throws Exception {
        onGameThread(() -> {
            GameDate.prefs.clear();
            GameDate.prefs.put(preferences);
            GameDate.prefs.flush();
            clearLocalFiles();
            forgetLocalFiles();
            return null;
        });
    }

    /**
     * The game reads its state files once and keeps what it read, as a started app does; after
     * files change under it, this makes it read them again, as a restart would.
     */
    public static void forgetLocalFiles() throws Exception {
        setStatic(com.allatro.game.Grade.GetPuzzleDates.class, "readFileName", null);
        setStatic(com.allatro.game.Grade.GetPuzzleDates.class, "readStateName", null);
        setStatic(com.allatro.game.DailyChallenge.DailyStorage.class, "dailyStorage", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public static <T> T onGameThread(final Callable<T> call) throws Exception {
        final AtomicReference<T> result = new AtomicReference<T>();
        final AtomicReference<Exception> failure = new AtomicReference<Exception>();
        final CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                failure.set(e);
            } finally {
                done.countDown();
            }
        });
        if (!done.await(20, TimeUnit.SECONDS)) throw new AssertionError("the game thread did not answer");
        if (failure.get() != null) throw failure.get();
        return result.get();
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            if (Gdx.app != null && Boolean.TRUE.equals(Gdx.graphics == null ? null : onGameThread(condition))) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for the game");
    }

    public static BaseScreen screen(MainGame game) {
        return game.baseScreen;
    }

    /** The topmost open dialog, or null. */
    public static BaseScreen topWindow(MainGame game) {
        return game.windowScreens.size == 0 ? null : game.windowScreens.peek();
    }

    /** Waits for the topmost dialog to be of the given type and to finish its opening animation. */
    public static <T extends DialogBase> T waitForDialog(final MainGame game, final Class<T> type) throws Exception {
        waitUntil(() -> type.isInstance(topWindow(game)) && !busy(((DialogBase) topWindow(game)).getUIGroup()));
        return type.cast(topWindow(game));
    }

    /** Whether the actor or one of its ancestors still runs an action (an animation). */
    public static boolean busy(Actor actor) {
        for (Actor a = actor; a != null; a = a.getParent()) if (a.getActions().size > 0) return true;
        return false;
    }

    /** Taps the named actor of the group once it stands still. */
    public static void tap(final MainGame game, Group group, String name) throws Exception {
        final Actor actor = group.findActor(name);
        if (actor == null) throw new AssertionError("no actor named " + name);
        tap(game, actor);
    }

    public static Stage stage(MainGame game) {
        return game.getManageScreen().getStage();
    }

    /**
     * A finger down and up on the actor's centre, sent through the stage as a touch screen would,
     * once the actor stands still and nothing (such as a fading cover) lies over it.
     */
    public static void tap(final MainGame game, final Actor actor) throws Exception {
        waitForTouch(game, actor);
        onGameThread(() -> {
            Stage stage = stage(game);
            Vector2 point = stage.stageToScreenCoordinates(visibleCentre(game, actor));
            stage.touchDown((int) point.x, (int) point.y, 0, 0);
            stage.touchUp((int) point.x, (int) point.y, 0, 0);
            return null;
        });
    }

    /** Waits until the actor stands still and a touch on it would reach it. */
    private static void waitForTouch(final MainGame game, final Actor actor) throws Exception {
        waitUntil(() -> {
            if (!actor.isVisible() || busy(actor)) return false;
            Vector2 point = visibleCentre(game, actor);
            Actor hit = stage(game).hit(point.x, point.y, true);
            return hit != null && (hit.isDescendantOf(actor) || actor.isDescendantOf(hit));
        });
    }

    /** A finger put down on one actor, moved to another and lifted there. */
    public static void drag(final MainGame game, final Actor from, final Actor to) throws Exception {
        waitForTouch(game, from);
        onGameThread(() -> {
            Stage stage = stage(game);
            Vector2 a = stage.stageToScreenCoordinates(visibleCentre(game, from));
            Vector2 b = stage.stageToScreenCoordinates(visibleCentre(game, to));
            stage.touchDown((int) a.x, (int) a.y, 0, 0);
            stage.touchDragged((int) ((a.x + b.x) / 2), (int) ((a.y + b.y) / 2), 0);
            stage.touchDragged((int) b.x, (int) b.y, 0);
            stage.touchUp((int) b.x, (int) b.y, 0, 0);
            return null;
        });
    }

    /** The centre of the part of the actor that lies on the screen, in stage coordinates. */
    static Vector2 visibleCentre(MainGame game, Actor actor) {
        Vector2 low = actor.localToStageCoordinates(new Vector2(0, 0));
        Vector2 high = actor.localToStageCoordinates(new Vector2(actor.getWidth(), actor.getHeight()));
        Stage stage = stage(game);
        float left = stage.getCamera().position.x - stage.getViewport().getWorldWidth() / 2 + 1;
        float bottom = stage.getCamera().position.y - stage.getViewport().getWorldHeight() / 2 + 1;
        float right = left + stage.getViewport().getWorldWidth() - 2, top = bottom + stage.getViewport().getWorldHeight() - 2;
        return new Vector2((Math.max(Math.min(low.x, high.x), left) + Math.min(Math.max(low.x, high.x), right)) / 2,
                (Math.max(Math.min(low.y, high.y), bottom) + Math.min(Math.max(low.y, high.y), top)) / 2);
    }

    /** The actor a touch at the centre of the given one would reach. */
    public static Actor hitAt(final MainGame game, final Actor actor) throws Exception {
        return onGameThread(() -> {
            Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            return stage(game).hit(point.x, point.y, true);
        });
    }

    /** The running puzzle's solution, row 0 at the top. */
    public static byte[][] solution() throws Exception {
        return onGameThread(() -> com.allatro.game.GameUINew.PuzzlesBuild.puzzles);
    }

    /** A board cell's state: -1 untouched, 1 marked, 2 crossed, 4 a wrong mark. */
    public static int marks(int i, int j) throws Exception {
        return onGameThread(() -> com.allatro.game.GameUINew.PuzzlesBuild.buttonActors[i][j].getMarks());
    }

    public static com.allatro.game.Actor.ButtonActor cell(int i, int j) throws Exception {
        return onGameThread(() -> com.allatro.game.GameUINew.PuzzlesBuild.buttonActors[i][j]);
    }

    /** Taps every still untouched filled cell of the solution, but the given number of them. */
    public static void solve(MainGame game, int leaveOpen) throws Exception {
        byte[][] solution = solution();
        int left = 0;
        for (byte[] row : solution) for (byte c : row) if (c == 1) left++;
        for (int i = 0; i < solution.length; i++)
            for (int j = 0; j < solution[i].length; j++)
                if (solution[i][j] == 1 && marks(i, j) == -1 && left-- > leaveOpen) tap(game, cell(i, j));
    }

    /** Saves what the window shows as a PNG. */
    public static void screenshot(String path) throws Exception {
        onGameThread(() -> {
            Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
            PixmapIO.writePNG(new FileHandle(new File(path)), pixmap, 0, true);
            pixmap.dispose();
            return null;
        });
    }
}
