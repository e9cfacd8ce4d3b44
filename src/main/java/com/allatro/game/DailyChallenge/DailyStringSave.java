/*
 * Reads and writes the daily file as one string per month, each made of 37 characters. `readFile`
 * creates the file, or fills twelve all-zero rows when the file is missing or empty, and otherwise
 * loads one entry per line. `getMonthString` pads the list with zero rows up to the month asked
 * for before returning it. Nothing is written to disk until `writeFile` is called with the list.
 */
package com.allatro.game.DailyChallenge;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class DailyStringSave {

    final String dailyPath = "dailysFile.txt";
    FileHandle fileHandle;
    Array<String> dailySaves;

    public DailyStringSave() {
        fileHandle = Gdx.files.local(dailyPath);
        dailySaves = new Array<>();
    }

    public Array<String> readFile() {
        try {
            if (!fileHandle.exists()) {
                fileHandle.file().createNewFile();
                initFiles();
            } else {
                String readString = fileHandle.readString();
                if (readString.length() == 0) {
                    initFiles();
                }
                // Also runs after `initFiles`, so an empty file yields the twelve default rows
                // plus one empty entry from splitting the empty text.
                dailySaves.addAll(readString.split("\n"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dailySaves;

    }

    public void writeFile(Array<String> dailySaves, boolean append) {

        // Writes the entries one per line, so readFile can split them on newlines.
        StringBuilder content = new StringBuilder();
        for (String row : dailySaves) {
            content.append(row.endsWith("\n") ? row : row + "\n");
        }
        fileHandle.writeString(content.toString(), append);

    }

    public void writeFile(Array<String> dailySaves) {
        writeFile(dailySaves, false);
    }

    public String getMonthString(int month) {
        String monthString = null;
        if (month > 0 && month < 13) {
            if (dailySaves == null) {
                readFile();
            }
            // Adds zero rows until the list holds at least `month` entries; for example, asking
            // for month 5 with 3 rows adds two. Months outside 1 to 12 return null.
            for (int i = dailySaves.size; i < month; i = dailySaves.size) {
                dailySaves.add(createString());
            }
            monthString = dailySaves.get(month - 1);
        }
        return monthString;
    }

    /**
     * Returns the position of the last '0' in that month's row, or -1 if the row has none. A month
     * outside 1 to 12 gives null and throws here.
     */
    public int getListIsZero(int month) {
        String monthString = getMonthString(month);
        return monthString.lastIndexOf("0");
    }

    public void initFiles() {
        dailySaves.clear();
        for (int i = 0; i < 12; i++) {
            dailySaves.add(createString());
        }
    }

    public String createString() {
        String content = "0000000000000000000000000000000000000" + "\n";
        return content;
    }
}
