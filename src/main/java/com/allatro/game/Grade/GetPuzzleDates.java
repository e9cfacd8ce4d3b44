/*
 * Index-based counterpart of GetPuzzleDate for the normal grades. The state store holds finished
 * row numbers instead of names. getInitPuzzleDate loads a puzzle asset and its state store
 * together and marks the finished rows. getNewPuzzleIndex walks a grade's play-order table for the
 * next unfinished row, and saveState appends a row and rewrites the store. Everything is static,
 * so only one puzzle file and one state store are active at a time.
 */
package com.allatro.game.Grade;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.allatro.game.DailyChallenge.MyStorage;
import com.allatro.game.MyStruct.PuzzleDate;
import com.allatro.game.asserts.Constant;

public class GetPuzzleDates {
    private static PuzzleDate[] readPuzzles;
    private static String readFileName;

    private static String readStateName;
    private static Array<Integer> readStates = new Array<>();
    /**
     * Position in the play-order table, not a row number, where the next search starts.
     */
    public static int readStateLeft = 0;

    public static PuzzleDate[] getReadPuzzles(String fileName){
        // A reference comparison, as in GetPuzzleDate; only a different name object reloads.
        if(fileName != readFileName){
            readStateLeft = 0;
            // Cleared so the next getReadStates call rereads the store for the new puzzles.
            readStateName = null;

            readFilePuzzles(fileName);

            readFileName = fileName;
        }
        return readPuzzles;
    }

    private static void readFilePuzzles(String fileName){
        // Same line format as GetPuzzleDate: field 1 is the name, field 2 the puzzle.
        String[] datePuzzle = getFileDate(fileName).split("\n");

        readPuzzles = new PuzzleDate[datePuzzle.length];

        for(int i = 0; i < datePuzzle.length; i++)
            readPuzzles[i] = getPuzzleDate(datePuzzle[i]);
    }

    private static PuzzleDate getPuzzleDate(String puzzleDate){
        if(puzzleDate != null){
            String[] dates = puzzleDate.split(",");
            PuzzleDate puzzleDate1 = new PuzzleDate();
            puzzleDate1.name = dates[1];
            puzzleDate1.puzzles = dates[2];
            puzzleDate1.isFinish = false;
            return puzzleDate1;
        }
        return null;
    }

    private static String getFileDate(String fileName) {
        String dates = null;
        try{
            dates = Gdx.files.internal(fileName).readString();
            if (Constant.isBase64)
                dates = Base64Coder.decodeString(dates);
        } catch (Exception e){
            e.printStackTrace();
        }
        return dates;
    }

    public static Array<Integer> getReadStates(String fileName){
        if(fileName != readStateName) {
            readStateName = fileName;
            readFileStates(fileName);
        }

        return readStates;
    }

    private static void readFileStates(String fileName){
        readStates.clear();

        String datesStr = new MyStorage(fileName).readDate();
        if (datesStr.length() > 0) {
            String[] datesArr = datesStr.split(",");
            for (int i = 0; i < datesArr.length; i++){
                try{
                    // Entries that are not integers are printed and skipped, so one bad entry does
                    // not drop the rest.
                    readStates.add(Integer.valueOf(datesArr[i]));
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public static PuzzleDate[] getInitPuzzleDate(String puzzleFileName, String stateFileName){
        // Only a change of puzzle file reloads. A different state name with the same puzzle file
        // keeps the cached states.
        if(puzzleFileName != readFileName){
            readFileName = puzzleFileName;
            readStateLeft = 0;

            readStateName = null;
            readFilePuzzles(puzzleFileName);

            // Set so that saveState writes back to this store.
            readStateName = stateFileName;
            readFileStates(stateFileName);

            initPuzzleData(readPuzzles, readStates);
        }
        return readPuzzles;
    }

    private static void initPuzzleData(PuzzleDate[] puzzleDate, Array<Integer> states){
        if(puzzleDate != null && states != null){
            for(int i = 0; i < states.size; i++) {
                int k = states.get(i);
                // Row numbers at or past the row count are ignored.
                if(k < puzzleDate.length)
                    puzzleDate[k].isFinish = true;
            }
        }
    }

    /**
     * i is a row number. readPuzzles and readStateName must already be set by getInitPuzzleDate or
     * getReadStates.
     */
    public static void saveState(int i){

        // contains with identity=false uses equals, so the boxed Integer is matched by value.
        if(!readStates.contains(i, false)){
            readStates.add(i);
            readPuzzles[i].isFinish = true;

            StringBuffer dates = new StringBuffer();
            for(int in = 0; in < readStates.size; in++) {
                // Produces text like "3,17," which readFileStates reads back as [3, 17].
                dates.append(readStates.get(in) + ",");
            }

            write(readStateName, dates.toString());
        }
    }

    private static void write(String fileName, String dates){
        new MyStorage(fileName).writeDate(dates, false);
    }

    /**
     * Example with Easy's table {0,1,2,3,4,119,...}: rows 0–4 are finished and readStateLeft is 0.
     * If the file has at least 120 rows and row 119 is unfinished, the search stops at i=5, stores
     * 5 in readStateLeft and Grade.flurryIndex, and returns 119.
     */
    public static int getNewPuzzleIndex(PuzzleDate puzzleDates[], int[] indexs){
        for(int i = readStateLeft; i < indexs.length; i++) {
            int k = indexs[i];
            if(k < puzzleDates.length) {
                if (!puzzleDates[k].isFinish) {
                    readStateLeft = i;
                    Grade.flurryIndex = i;
                    return k;
                }
            }
        }
        return -1;
    }

}
