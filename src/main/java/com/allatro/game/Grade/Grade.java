/*
 * Shared puzzle selection and progress saving for the graded modes. getPuzzle tries, in order: the
 * daily file, a preset collection puzzle, a continued game, the next unfinished row in the grade's
 * play order, and finally a replay position kept by the grade index. Subclasses supply only file
 * names, the play order and GameDate accessors. The chosen position is left in the static index,
 * so saveDate must follow getPuzzle. saveDate either records the row as finished or advances the
 * replay position.
 */
package com.allatro.game.Grade;

import com.allatro.game.MyStruct.PuzzleDate;
import com.allatro.game.Order.Order;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;

public abstract class Grade {
    /**
     * A file row while new puzzles remain; a play-order position once the finish marker is set.
     * Static, so shared by every grade instance.
     */
    public static int index = 0;
    public static int flurryIndex;

    public Grade() {
        // Each new grade instance resets the shared index.
        index = 0;
    }

    public abstract Order getOrder();

    public abstract void setGradeIndex(int index);
    public abstract int getGradeIndex();

    public abstract int getFinishIndex();
    public abstract void saveFinishIndex(int index);

    public abstract int[] getPuzzleDate();
    public abstract String getDailyFileName();

    public abstract int getGrade();
    public abstract String getGradeName();

    public abstract String getPuzzleFileName();
    public abstract String getPuzzleStateName();

    public abstract boolean isAddStartCross();

    public PuzzleDate getPuzzle(){

        if(Constant.isDaily){
            PuzzleDate[] puzzleDates = GetPuzzleDate.getReadPuzzles(getDailyFileName());
            // Clamps into range: with 30 daily rows, a dailyIndex of 31 becomes 29 and -2 becomes
            // 0.
            if(Constant.dailyIndex >= puzzleDates.length)
                Constant.dailyIndex = puzzleDates.length -1;
            else if(Constant.dailyIndex < 0)
                Constant.dailyIndex = 0;
            return puzzleDates[Constant.dailyIndex];
        }

        if(Constant.collectionPuzzleDate != null)
            return Constant.collectionPuzzleDate;

        PuzzleDate[] puzzleDates = GetPuzzleDates.getInitPuzzleDate(getPuzzleFileName(), getPuzzleStateName());

        if(Constant.isContinueNormal){
            int index1 = GameDate.getContinueIndex();
            // -1 means there is no game to continue. The saved index replaces the shared one so
            // that saveDate records this puzzle.
            if(index1 != -1){
                index = index1;
                // In replay the saved index is a position in the play order, not a file row.
                return puzzleDates[getFinishIndex() == -1 ? index : getPuzzleDate()[index]];
            }
        }

        int finishIndex = getFinishIndex();

        // A marker smaller than the play-order length means the table now has more entries. The
        // marker is cleared so the new entries are searched.
        if(finishIndex != -1) {
            if(finishIndex < getPuzzleDate().length) {
                finishIndex = -1;
                saveFinishIndex(finishIndex);
                GameDate.flushPrefs();
            }
        }

        if(finishIndex == -1) {
            index = GetPuzzleDates.getNewPuzzleIndex(puzzleDates, getPuzzleDate());
            if (index >= 0) {
                if(index >= puzzleDates.length)
                    index = puzzleDates.length - 1;
                MyHelper.getMyHelper().normalShowFlurry(Constant.currentLevel);
                return puzzleDates[index];
            }else {
                // No unfinished entry remains, so the marker is set to the table length; later
                // calls skip the search and go to replay.
                saveFinishIndex(getPuzzleDate().length);
                GameDate.flushPrefs();
            }
        }

        index = getGradeIndex();

        int[] indexs = getPuzzleDate();
        // An out-of-range replay position restarts at the first play-order entry.
        if(index >= indexs.length || index < 0)
            index = 0;
        return puzzleDates[indexs[index]];
    }

    public void saveDate(){
        if (!Constant.isDaily && Constant.collectionPuzzleDate == null) {
            // While new puzzles remain, index is a row and is marked finished. Otherwise the
            // replay position moves on, and getPuzzle wraps it when it passes the end.
            if(getFinishIndex() == -1)
                GetPuzzleDates.saveState(index);
            else {
                setGradeIndex(index + 1);
                GameDate.flushPrefs();
            }
        }
    }

}
