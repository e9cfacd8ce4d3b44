/*
 * Supplies the Easy grade's settings to the shared puzzle selection in Grade. It gives the
 * EasyDate asset, the EasyState store of finished rows and the easyPuzzleDate play order. Its
 * replay and finish indexes are kept under GameDate's Easy keys. Grade.getPuzzle and
 * Grade.saveDate call these overrides and never touch the files themselves, and the TenOrder built
 * here gets this instance.
 */
package com.allatro.game.Grade;

import com.allatro.game.Order.Order;
import com.allatro.game.Order.TenOrder;
import com.allatro.game.Tools.GameDate;

public class EasilyGrade extends Grade {
    public static final String collectionFileName = "eCollectionDate";
    /**
     * Same daily file as MediumGrade, so both grades read the same daily puzzles.
     */
    public static final String dailyFileName = "dailyDate10";
    public static final String puzzleFileName = "EasyDate";
    public static final String puzzleStateName = "EasyState";
    /**
     * Play order: entry i is the EasyDate row offered i-th, read by Grade.getPuzzle as
     * puzzleDates[indexs[index]]. It has 115 entries with values up to 145.
     * GetPuzzleDates.getNewPuzzleIndex skips any entry at or past the file's row count.
     */
    public static final int easyPuzzleDate[] = {0,1,2,3,4,119,6,7,8,9
            ,10,11,120,13,121,15,16,122,18,123
            ,20,124,22,115,24,25,26,27,28,29
            ,30,31,32,33,34,125,36,37,38,39
            ,126,41,42,43,127,45,128,47,48,129
            ,50,130,52,53,54,55,131,57,58,59
            ,60,132,62,133,134,65,66,67,135,69
            ,136,137,72,138,74,75,76,117,78,139
            ,80,81,82,83,84,118,140,87,88,89
            ,141,91,142,93,94,95,96,97,143,99
            ,100,101,102,103,104,105,106,107,108,144
            ,110,111,112,145,114};

    private Order order = new TenOrder(this);

    @Override
    public Order getOrder() {
        return order;
    }

    @Override
    public void setGradeIndex(int index) {
        // The replay position in easyPuzzleDate, used by Grade.getPuzzle only once the finish
        // index is no longer -1.
        GameDate.saveEasyIndex(index);
    }

    @Override
    public int getGradeIndex() {
        return GameDate.getEasyIndex();
    }

    @Override
    public int getFinishIndex() {
        // -1 while unfinished rows remain; otherwise the play-order length saved when the last new
        // puzzle ran out.
        return GameDate.getEasyFinishIndex();
    }

    @Override
    public void saveFinishIndex(int index) {
        GameDate.saveEasyFinishIndex(index);
    }

    @Override
    public int[] getPuzzleDate() {
        return easyPuzzleDate;
    }

    @Override
    public String getDailyFileName() {
        return dailyFileName;
    }

    @Override
    public int getGrade() {
        return GradeManagement.EASILY;
    }

    @Override
    public String getGradeName() {
        return "Easy";
    }

    @Override
    public String getPuzzleFileName() {
        return puzzleFileName;
    }

    @Override
    public String getPuzzleStateName() {
        return puzzleStateName;
    }

    @Override
    public boolean isAddStartCross() {
        // Among the grades shown, Easy returns true here; Medium, Expert and Practice return
        // false.
        return true;
    }
}
