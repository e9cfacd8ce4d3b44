/*
 * Loads puzzle records from an internal asset file and marks which ones are finished, using a
 * comma-separated list of row indexes kept in MyStorage under a state name. All state is static:
 * the parsed array, the loaded file name, the cached finished list with its state name, and the
 * search cursor readStateLeft. getReadPuzzles parses the file, decoding it from Base64 when
 * Constant.isBase64 is set, and then initPuzzleStates applies the saved indexes. saveState appends
 * an index and rewrites the whole list, and getNewPuzzleName walks a caller-supplied order of
 * indexes from the cursor.
 */
package com.allatro.game.Grade;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.allatro.game.DailyChallenge.MyStorage;
import com.allatro.game.MyStruct.PuzzleDate;
import com.allatro.game.asserts.Constant;

public class PuzzleDates {
    private static PuzzleDate readPuzzles[] = null;
    private static String readFileName = null;
    private static String readStateName= null;
    private static Array<Integer> readStates = new Array<Integer>();
    public static int readStateLeft = 0;

    public static PuzzleDate[] getReadPuzzles(String fileName,String stateName,int[] cates){

        if(fileName != readFileName){

            String[] lines = getFileDate(fileName).split("\n");

            readPuzzlesClear();
            readPuzzles = new PuzzleDate[lines.length];
            // Clearing readStateName makes the next getReadStates call reload from storage, so the
            // freshly parsed records, all unfinished, get their finished flags again; the search
            // cursor restarts at the first entry of cates.
            readStateName = null;
            readStateLeft = 0;

            for(int i = 0; i < lines.length; i++){
                readPuzzles[i] = getPuzzleDate(lines[i]);
            }
            readFileName = fileName;
        }
        initPuzzleStates(stateName,readPuzzles);

        return readPuzzles;
    }

    private static PuzzleDate getPuzzleDate(String str){

        PuzzleDate puzzleDate;

        if(str != null){

            // The first field is skipped, the second becomes the name and the third the puzzle
            // data, so "7,Alpha,0123" gives name "Alpha" and puzzles "0123".
            String[] strings = str.split(",");

            puzzleDate = new PuzzleDate();
            puzzleDate.name = strings[1];
            puzzleDate.puzzles = strings[2];
            puzzleDate.isFinish = false;

            return puzzleDate;
        }

        return null;
    }

    private static String getFileDate(String readFileName){

        String puzzlesDate = null;

        try{
            FileHandle file = Gdx.files.internal(readFileName);
            puzzlesDate = file.readString();

            if(Constant.isBase64){
                puzzlesDate = Base64Coder.decodeString(puzzlesDate);
            }
        }catch (Exception e){e.printStackTrace();}

        return puzzlesDate;
    }

    private static void readPuzzlesClear(){
        if(readPuzzles == null) return ;

        for(int i = 0; i < readPuzzles.length;i++){
            readPuzzles[i] = null;
        }
        readPuzzles = null;
    }

    public static Array<Integer> getReadStates(String stateName){
         // The same Array instance is cached per state name and returned each time, so entries
         // that saveState adds stay visible to later reads.
         if(stateName == readStateName){
             return readStates;
         }
         readStateName = stateName;
         readStates.clear();

        String str = new MyStorage(stateName).readDate();
        if(str.length() > 0) {
            String[] nums = str.split(",");

            for (int i = 0; i < nums.length; i++) {
                try {
                    readStates.add(Integer.valueOf(nums[i]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return readStates;
    }

    /**
     * Each stored value is a row index and is range-checked against puzzles before it is marked.
     */
    public static void initPuzzleStates(String stateName,PuzzleDate[] puzzles) {

        if(stateName == null || puzzles == null) return ;
        int mReverseIndex;
        Array<Integer> states = getReadStates(stateName);

        for(int i = 0;i < states.size;i++){

            mReverseIndex = states.get(i);

            if(mReverseIndex < 0 || mReverseIndex >= puzzles.length) continue;

            puzzles[mReverseIndex].isFinish = true;
        }
    }

    public static void saveState(String stateName,int puzzleName){
        Array<Integer> states = getReadStates(stateName);

        // With identity false, contains compares by equals, so an index already saved is not
        // written twice; saving 7 onto [3] writes "3,7,".
        if(!states.contains(puzzleName,false)){
            states.add(puzzleName);
            StringBuffer sb = new StringBuffer();
            for(int i = 0; i < states.size;i++){
                sb.append(states.get(i) + ",");
            }
            write(stateName,sb.toString());
        }
    }

    private static void write(String stateName,String str){
        new MyStorage(stateName).writeDate(str,false);
    }


    public static int getNewPuzzleName(PuzzleDate[] puzzles,int[] cates){
        int i;

        // The cursor is set to the position of the hit, not the one after it, so later calls
        // return the same index until that puzzle is finished. With cates {4,2,9}, five puzzles
        // and puzzle 4 finished, the scan skips 4, returns 2 and sets the cursor to 1; 9 is out of
        // range and is skipped, and -1 means nothing is left.
        for( i = readStateLeft; i < cates.length; i++){
            int mReverseIndex = cates[i];
            System.out.println("this is getNewPuzzleName: " + mReverseIndex);
            if(mReverseIndex < puzzles.length && !puzzles[mReverseIndex].isFinish){
                readStateLeft = i;
                return mReverseIndex;
            }
        }

        return -1;
    }

    public static int getPuzzleLength(int[] cates){
        return cates.length;
    }
}
