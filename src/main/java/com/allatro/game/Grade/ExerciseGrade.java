/*
 * Plays the Practice puzzles of "date5" in file order, without a play-order table, so it overrides
 * Grade.getPuzzle and Grade.saveDate. The position is GameDate's exercise index, and saveDate
 * advances it by one after each non-daily game. The finish index marks that the whole file has
 * been passed once; after that the position wraps back to row 0. Puzzles are parsed through
 * GetPuzzleDate's cache, and the chosen row is left in the static Grade.index for saveDate to
 * read.
 */
package com.allatro.game.Grade;

import com.allatro.game.MyStruct.PuzzleDate;
import com.allatro.game.Order.FiveOrder;
import com.allatro.game.Order.Order;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;

public class ExerciseGrade extends Grade {

    private Order order = new FiveOrder(this);

    @Override
    public Order getOrder() {
        return order;
    }

    @Override
    public void setGradeIndex(int index) {
        GameDate.saveExerciseIndex(index);
    }

    @Override
    public int getGradeIndex() {
        return GameDate.getExerciseIndex();
    }

    @Override
    public int getFinishIndex() {
        return GameDate.getExerciseFinishIndex();
    }

    @Override
    public void saveFinishIndex(int index) {
        GameDate.saveExerciseFinishIndex(index);
    }

    /**
     * Picks the stored row and wraps it at the end of the file. A pending finish marker that lies
     * inside the file is turned back into the current row. GameDate flushes only when something
     * changed.
     */
    @Override
    public PuzzleDate getPuzzle(){
        boolean isSave = false;

        int finishIndex = getFinishIndex();

        PuzzleDate[] puzzleDates = GetPuzzleDate.getReadPuzzles(getPuzzleFileName());

        index = getGradeIndex();
        // A negative stored position is treated as row 0.
        if(index < 0)
            index = 0;

        // A finish marker smaller than the row count (the file now has more rows than when it was
        // set) is used once as the resume row, then cleared to -1.
        if(finishIndex != -1) {
            if(finishIndex < puzzleDates.length) {
                index = finishIndex;
                finishIndex = -1;
                saveFinishIndex(finishIndex);
                isSave = true;
            }
        }

        // Past the end: the first time, the marker is set to the row count. With 100 rows and a
        // stored index of 100, the marker becomes 100 and play restarts at row 0.
        if(index >= puzzleDates.length){
            if(finishIndex == -1) {
                finishIndex = puzzleDates.length;
                saveFinishIndex(finishIndex);
                isSave = true;
            }
            index = 0;
        }

        // Only before the file is completed: the 1-based row is reported to MyHelper, and saved as
        // the base index, when it differs from the last saved one.
        if(finishIndex == -1){
            if(GameDate.getBasePuzzleIndex() != index){
                MyHelper.getMyHelper().showBasicFlurry((index + 1)+ "");
                GameDate.saveBasePuzzleIndex(index);
                GameDate.flushPrefs();
            }
        }

        // Flushes the finish-marker writes above; the reporting branch flushes on its own.
        if(isSave)
            GameDate.flushPrefs();

        return puzzleDates[index];
    }

    @Override
    public void saveDate() {
        if(!Constant.isDaily){
            // May go one past the last row; the next getPuzzle call wraps it.
            setGradeIndex(index + 1);
            GameDate.flushPrefs();
        }
    }

    @Override
    public String getDailyFileName() {
        // Null is harmless here because this class's getPuzzle never reads a daily file.
        return null;
    }

    @Override
    public int getGrade() {
        return GradeManagement.EXERCISE;
    }

    @Override
    public String getGradeName() {
        return "Practice";
    }

    @Override
    public int[] getPuzzleDate() {
        // No play-order table; the overridden getPuzzle and saveDate never call this.
        return null;
    }

    @Override
    public String getPuzzleFileName() {
        return "date5";
    }

    @Override
    public String getPuzzleStateName() {
        return null;
    }

    @Override
    public boolean isAddStartCross() {
        return false;
    }
}
