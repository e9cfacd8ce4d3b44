package com.allatro.game.Grade;

import com.allatro.game.Order.FifteenOrder;
import com.allatro.game.Order.Order;
import com.allatro.game.Tools.GameDate;

/**
 * Hard grade, identified as DIFFICULT: 15x15 puzzles come from HardDate and finished rows are
 * recorded in HardState.
 */
public class HardGrade extends Grade {
    public static final String collectionFileName = "hCollectionDate";
    /**
     * The 15x15 daily file, the one FifteenOrder.getFileName gives for daily games.
     */
    public static final String dailyFileName = "dailyDate15";
    public static final String puzzleFileName = "HardDate";
    public static final String puzzleStateName = "HardState";

    /**
     * Play order: entry i is the HardDate row offered i-th. It has 115 entries with values up to
     * 224, so all are playable only if the file has at least 225 rows.
     */
    public static final int hardPuzzleDate[] = {0,1,2,3,4,147,32,7,58,141
            ,94,25,66,57,45,120,113,124,100,209
            ,191,35,50,71,23,144,215,38,116,36
            ,133,64,80,8,53,103,16,217,126,177
            ,165,136,60,67,153,208,86,40,96,90
            ,14,107,52,69,99,9,88,130,121,20
            ,101,181,42,29,164,44,196,198,158,114
            ,75,210,78,186,118,115,61,192,37,119
            ,142,189,173,188,92,194,5,125,73,197
            ,135,72,140,206,81,102,91,145,79,218
            ,139,212,157,63,174,161,105,134,187,190
            ,59,111,128,18,207};

    private Order order = new FifteenOrder(this);

    @Override
    public Order getOrder() {
        return order;
    }

    @Override
    public void setGradeIndex(int index) {
        GameDate.saveHardIndex(index);
    }

    @Override
    public int getGradeIndex() {
        return GameDate.getHardIndex();
    }

    @Override
    public int getFinishIndex() {
        return GameDate.getHardFinishIndex();
    }

    @Override
    public void saveFinishIndex(int index) {
        GameDate.saveHardFinishIndex(index);
    }

    @Override
    public int[] getPuzzleDate() {
        return hardPuzzleDate;
    }

    @Override
    public String getDailyFileName() {
        return dailyFileName;
    }

    @Override
    public int getGrade() {
        return GradeManagement.DIFFICULT;
    }

    @Override
    public String getGradeName() {
        return "Expert";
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
        return false;
    }
}
