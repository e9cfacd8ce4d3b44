/*
 * Keeps each day's daily-challenge record in a singleton map that is loaded from, and written back
 * to, a local text file. The file holds one record per line as `key:record`. Reads go through
 * `getDayInformation` and `isComplete`. Writes go through `getDateString`, which builds a
 * ten-field record from the current puzzle state and hands it to `addHashMap`. `addHashMap`
 * appends a new key or rewrites the whole file when an existing record changes.
 * `loadHistoryDailyDate` and `saveHistoryDailyDate` move board marks between the selected day and
 * `PuzzlesBuild`.
 */
package com.allatro.game.DailyChallenge;

import com.badlogic.gdx.Gdx;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.ToString;
import com.allatro.game.asserts.Constant;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DailyStorage {
    private MyStorage myStorage;
    private HashMap<String, DailyDate> hashMap;
    private static DailyStorage dailyStorage;

    /**
     * Created lazily, so the file is read on first use and read again after `dispose` clears the
     * instance.
     */
    public static DailyStorage getDailyStorage() {
        if (dailyStorage == null) {
            dailyStorage = new DailyStorage();
        }
        return dailyStorage;
    }

    private DailyStorage() {
        myStorage = new MyStorage(Gdx.files.local("dailysFile.txt"));
        hashMap = new HashMap<>();
        initHashMap();
    }


    private void initHashMap() {
        String string = myStorage.readDate();
        String strings[] = string.split("\n");
        for (int i = 0; i < strings.length; i++) {
            String strings1[] = strings[i].split(":");
            // A line must split into exactly two parts on ':', so blank lines and lines with an
            // extra colon are skipped.
            if (strings1 != null && strings1.length == 2) {
                DailyDate dailyDate = new DailyDate(strings1[1]);
                hashMap.put(strings1[0], dailyDate);
            }
        }
    }

    public DailyDate getDayInformation(String dateKey) {
        DailyDate dailyDate = hashMap.get(dateKey);
        return dailyDate;
    }

    public DailyDate getDayInformation(int year, int month, int day) {
        return getDayInformation(ToString.getDateKey(year, month, day));
    }

    /**
     * A new key is appended as one line. A changed record is updated in place and then written out
     * in full, because its old line cannot be edited alone. An identical record causes no write.
     */
    public void addHashMap(int year, int month, int day, String date) {
        String dateKey = ToString.getDateKey(year, month, day);
        DailyDate dailyDate = getDayInformation(dateKey);
        if (dailyDate == null) {
            dailyDate = new DailyDate(date);
            hashMap.put(dateKey, dailyDate);
            saveAppend(dateKey, date);
        } else if (!dailyDate.compare(date)) {
            dailyDate.setDate(date);
            save();
        }
    }

    private void saveAppend(String key, String information) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(key).append(":").append(information).append("\n");
        myStorage.writeDate(stringBuffer.toString(), true);
    }

    private void save() {
        StringBuffer stringBuffer = new StringBuffer();
        Iterator<Map.Entry<String, DailyDate>> entryIterator = hashMap.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, DailyDate> entry = entryIterator.next();
            stringBuffer.append(entry.getKey()).append(":").append(entry.getValue().getStrings()).append("\n");
        }
        myStorage.writeDate(stringBuffer.toString(), false);
    }

    public boolean isComplete(int year, int month, int day) {
        DailyDate dailyDate = getDayInformation(year, month, day);
        return dailyDate != null && dailyDate.complete;
    }

    /**
     * Does nothing when the selected day has no record. Otherwise it restores the hint, mark and
     * error counts and replays the panel string: '1' cells get the mark texture, '2' cells get the
     * cross, and other characters leave the cell unchanged.
     */
    public void loadHistoryDailyDate(PuzzlesBuild puzzlesBuild) {
        DailyDate dailyDate = getDayInformation(DailyScreen.year, DailyScreen.month, DailyScreen.day);
        if (dailyDate == null) {
            return;
        }
        // Only the in-memory record is cleared here, so the stored error count survives until the
        // next save.
        if (Constant.currentMode == 2 && dailyDate.gameMode == 1) {
            dailyDate.error = 0;
        }
        PuzzlesBuild.currentHint = dailyDate.hint;
        PuzzlesBuild.currentMark = dailyDate.mark;
        PuzzlesBuild.currentError = dailyDate.error;
        ButtonActor[][] buttonActors = PuzzlesBuild.buttonActors;
        int column = buttonActors.length;
        int index;
        for (int i = 0; i < column; i++) {
            for (int j = 0; j < column; j++) {
                index = GameDate.getIndex(i, j, column);
                int mark = dailyDate.panels.charAt(index) - '0';
                if (mark == 1) {
                    buttonActors[i][j].setMarks(mark);
                    buttonActors[i][j].setTextureRegion(puzzlesBuild.getMarkRegion());
                } else if (mark == 2) {
                    buttonActors[i][j].setMarks(mark);
                    buttonActors[i][j].setTextureRegion(puzzlesBuild.getCrossRegion());
                }
            }
        }
    }

    public void saveHistoryDailyDate(PuzzlesBuild puzzlesBuild) {
        DailyDate dailyDate = getDayInformation(DailyScreen.year, DailyScreen.month, DailyScreen.day);

        boolean complete = dailyDate != null ? dailyDate.complete : false;
        int gameMode = GameScreen.currentGameMode;
        String string = null;
        // With no marks made, the panel string stays null and is written into the record as the
        // text "null".
        if (PuzzlesBuild.currentMark != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            ButtonActor[][] buttonActors = PuzzlesBuild.buttonActors;
            int column = buttonActors.length;
            int mark;
            // Panels are written row by row with negative mark values stored as 0. A 2x2 board
            // with marks 1, -1, 0, 2 becomes "1002", one digit per cell.
            for (int i = 0; i < column; i++) {
                for (int j = 0; j < column; j++) {
                    if ((mark = buttonActors[i][j].getMarks()) < 0) {
                        mark = 0;
                    }
                    stringBuffer.append(mark);
                }
            }
            string = stringBuffer.toString();
        }
        getDateString(complete, gameMode, string);
    }

    public void getDateString(boolean complete, String panels) {
        int gameMode = Constant.currentMode;
        getDateString(complete, gameMode, panels);
    }

    /**
     * Fields are appended in the exact order `DailyDate.setDate` expects: completion, mode, puzzle
     * index, mark, error, hint, mark count, picture name, panels and level. Changing the order
     * breaks reading back existing files.
     */
    public void getDateString(boolean complete, int gameMode, String panels) {
        StringBuffer words = new StringBuffer();
        words.append(complete).append(",");
        words.append(gameMode).append(",");
        words.append(Constant.dailyIndex).append(",");
        words.append(PuzzlesBuild.currentMark).append(",");
        words.append(PuzzlesBuild.currentError).append(",");
        words.append(PuzzlesBuild.currentHint).append(",");
        words.append(PuzzlesBuild.markNum).append(",");
        words.append(Constant.pictureName).append(",");
        words.append(panels).append(",");
        words.append(Constant.currentLevel).append("");
        addHashMap(DailyScreen.year, DailyScreen.month, DailyScreen.day, words.toString());
    }

    public HashMap<String, DailyDate> getHashMap() {
        return hashMap;
    }

    /**
     * Clears the static instance, so the next `getDailyStorage` call rebuilds the map from the
     * file.
     */
    public void dispose() {
        hashMap.clear();
        dailyStorage = null;
    }
}
