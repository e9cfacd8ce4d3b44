/*
 * Static cache that parses a puzzle asset into PuzzleDate objects and indexes them by name in
 * hashMap. Finished puzzle names are kept as a comma-separated list in a MyStorage store.
 * getReadPuzzles must load a file first, because initDate, addFinishName, saveState and
 * stateToPuzzle resolve names only against the most recently loaded puzzles. Loading a different
 * file drops the cached state list and resets readStateLeft. File names are compared with != on
 * references, so a constant name reloads nothing, while an equal but separately built string
 * forces a reparse.
 */
package com.allatro.game.Grade;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.allatro.game.DailyChallenge.MyStorage;
import com.allatro.game.MyStruct.PuzzleDate;
import com.allatro.game.asserts.Constant;

import java.util.HashMap;

public class GetPuzzleDate {
    private static PuzzleDate[] readPuzzles;
    private static String readFileName;

    private static String readStateName;
    /**
     * Finished puzzle names for the store named by readStateName, in the order they were added.
     */
    private static Array<String> readStates = new Array<>();
    private static HashMap<String, PuzzleDate> hashMap = new HashMap<>();
    /**
     * Scan start for getNewPuzzleName. It moves only forward until the next file load resets it.
     */
    public static int readStateLeft = 0;

    public static PuzzleDate[] getReadPuzzles(String fileName){
        if(fileName != readFileName){
            // Each line is split on commas: field 1 is the name, field 2 the puzzle text, and
            // field 0 is ignored.
            String[] datePuzzle = getFileDate(fileName).split("\n");

            // The old entries are nulled before the new array replaces them.
            readPuzzlesClear();

            readPuzzles = new PuzzleDate[datePuzzle.length];

            hashMap.clear();
            // The cached state list points at names of the old file, so the next getReadStates
            // call rereads the store.
            readStateName = null;
            readStateLeft = 0;

            PuzzleDate puzzleDate;
            for(int i = 0; i < datePuzzle.length; i++) {
                puzzleDate = getPuzzleDate(datePuzzle[i]);
                readPuzzles[i] = puzzleDate;
                // If two rows share a name, the later row wins the hashMap slot.
                hashMap.put(puzzleDate.name, puzzleDate);
            }
            readFileName = fileName;
        }
        return readPuzzles;
    }

    private static PuzzleDate getPuzzleDate(String puzzleDate){
        if(puzzleDate != null){
            // A line with fewer than three fields throws ArrayIndexOutOfBoundsException.
            String[] dates = puzzleDate.split(",");
            PuzzleDate puzzleDate1 = new PuzzleDate();
            puzzleDate1.name = dates[1];
            puzzleDate1.puzzles = dates[2];
            puzzleDate1.isFinish = false;
            return puzzleDate1;
        }
        return null;
    }

    /**
     * Returns null if reading or decoding throws; the exception is printed, not rethrown.
     */
    private static String getFileDate(String fileName) {
        String dates = null;
        try{
            dates = Gdx.files.internal(fileName).readString();
            // Constant.isBase64 decides whether asset text is stored Base64-encoded.
            if (Constant.isBase64)
                dates = Base64Coder.decodeString(dates);
        } catch (Exception e){
            e.printStackTrace();
        }
        return dates;
    }

    public static Array<String> getReadStates(String fileName){
        // Rereads the store only when a different name object is passed; otherwise it returns the
        // cached list.
        if(fileName != readStateName) {
            readStateName = fileName;
            readStates.clear();

            String datesStr = new MyStorage(fileName).readDate();
            // An empty store yields an empty list rather than one empty name.
            if (datesStr.length() > 0) {
                String[] datesArr = datesStr.split(",");
                for (int i = 0; i < datesArr.length; i++)
                    readStates.add(datesArr[i]);
            }
        }

        return readStates;
    }

    /**
     * Loads the state store and marks its names finished. Nothing happens when either argument is
     * null or the store is already cached.
     */
    public static void initPuzzleDates(String stateFileName, PuzzleDate[] puzzleDates){
        if(stateFileName != null && puzzleDates != null && stateFileName != readStateName){

            readStateName = stateFileName;
            readStates.clear();

            String datesStr = new MyStorage(stateFileName).readDate();
            if(datesStr.length() > 0){

                String[] datesArr = datesStr.split(",");
                for(int i = 0; i < datesArr.length; i++)
                    readStates.add(datesArr[i]);

                initDate(puzzleDates, readStates);

            }
        }
    }

    /**
     * The puzzleDates argument is only null-checked. Marking goes through hashMap, so names of
     * puzzles that are not loaded are ignored.
     */
    public static void initDate(PuzzleDate[] puzzleDates, Array<String> states){
        if(puzzleDates != null && puzzleDates != null){
            PuzzleDate puzzleDate;
            for(int i = 0; i < states.size; i++) {
                puzzleDate = hashMap.get(states.get(i));
                if(puzzleDate != null)
                    puzzleDate.isFinish = true;
            }
        }
    }

    public static PuzzleDate stateToPuzzle(String state){
        return hashMap.get(state);
    }

    /**
     * Records the name in memory only, without writing the store. Returns true only when the name
     * was new.
     */
    public static boolean addFinishName(String stateFileName, String finishName){
        Array<String> states = getReadStates(stateFileName);
        if(!states.contains(finishName, false)) {
            states.add(finishName);
            PuzzleDate puzzleDate = hashMap.get(finishName);
            // finishName must be a loaded puzzle name; otherwise hashMap.get returns null and this
            // line throws.
            puzzleDate.isFinish = true;
            return true;
        }
        return false;
    }

    /**
     * Rewrites the whole list with a trailing comma after each name, e.g. "a,b,". When read back,
     * split drops the trailing empty field and gives [a, b].
     */
    public static void saveState(String stateFileName, String pname){
        Array<String> states = getReadStates(stateFileName);

        if(!states.contains(pname, false)){
            states.add(pname);
            PuzzleDate puzzleDate = hashMap.get(pname);
            puzzleDate.isFinish = true;

            StringBuffer dates = new StringBuffer();
            for(int i = 0; i < states.size; i++)
                dates.append(states.get(i) + ",");

            write(stateFileName, dates.toString());
        }
    }

    private static void write(String fileName, String dates){
        new MyStorage(fileName).writeDate(dates, false);
    }

    /**
     * Returns the first unfinished position at or after readStateLeft and remembers it, or -1 when
     * every remaining puzzle is finished.
     */
    public static int getNewPuzzleName(PuzzleDate puzzleDates[]){
        for(int i = readStateLeft; i < puzzleDates.length; i++) {
            if (!puzzleDates[i].isFinish) {
                readStateLeft = i;
                return i;
            }
        }
        return -1;
    }

    private static void readPuzzlesClear(){
        if(readPuzzles == null)
            return;

        for(int i = 0; i < readPuzzles. length; i++)
            readPuzzles[i] = null;

        readPuzzles = null;
    }

}
