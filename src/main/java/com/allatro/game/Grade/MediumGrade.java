/*
 * Supplies the Normal grade's settings to the shared selection in Grade. It gives the MediumDate
 * asset, the MediumState store of finished rows and the normalPuzzleDate play order. Progress
 * indexes are kept under GameDate's Medium keys. The grade shares the dailyDate10 file and the
 * TenOrder type with the Easy grade. Unlike Easy, it returns false from isAddStartCross.
 */
package com.allatro.game.Grade;

import com.allatro.game.Order.Order;
import com.allatro.game.Order.TenOrder;
import com.allatro.game.Tools.GameDate;

public class MediumGrade extends Grade {
    public static final String collectionFileName = "mCollectionDate";
    public static final String dailyFileName = "dailyDate10";
    public static final String puzzleFileName = "MediumDate";
    public static final String puzzleStateName = "MediumState";
    /**
     * Play order: entry i is the MediumDate row offered i-th. It has 115 entries with values up to
     * 169, so every entry is playable only if the file has at least 170 rows.
     */
    public static final int normalPuzzleDate[] = {0,1,2,3,4,126,127,128,8,129
            ,130,11,12,131,132,133,16,17,18,19
            ,20,21,22,23,24,25,26,27,28,134
            ,135,136,32,137,34,35,138,139,38,140
            ,141,41,142,43,44,143,117,144,145,146
            ,147,51,52,53,54,148,56,118,119,149
            ,60,150,151,152,153,154,155,67,68,69
            ,156,71,157,158,121,75,76,77,78,159
            ,160,161,162,163,84,123,86,164,124,89
            ,90,91,92,93,94,95,165,97,98,99
            ,166,101,102,103,167,105,106,168,108,109
            ,125,111,112,113,169};

    private Order order = new TenOrder(this);

    @Override
    public Order getOrder() {
        return order;
    }

    @Override
    public void setGradeIndex(int index) {
        GameDate.saveMediumIndex(index);
    }

    @Override
    public int getGradeIndex() {
        // The replay position, used only after the finish marker is set.
        return GameDate.getMediumIndex();
    }

    @Override
    public int getFinishIndex() {
        // -1 while unfinished rows remain in the play order.
        return GameDate.getMediumFinishIndex();
    }

    @Override
    public void saveFinishIndex(int index) {
        GameDate.saveMediumFinishIndex(index);
    }

    @Override
    public int[] getPuzzleDate() {
        return normalPuzzleDate;
    }

    @Override
    public String getDailyFileName() {
        return dailyFileName;
    }

    @Override
    public int getGrade() {
        return GradeManagement.MEDIUM;
    }

    @Override
    public String getGradeName() {
        return "Normal";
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
