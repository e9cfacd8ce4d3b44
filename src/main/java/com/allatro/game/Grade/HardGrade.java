package com.allatro.game.Grade;

import com.allatro.game.Order.Order;

/**
 * Every member returns a default. getGrade gives 0, which matches no GradeManagement constant, and
 * the inherited getPuzzle needs a non-null getPuzzleDate().
 */
public class HardGrade extends Grade {
    @Override
    public Order getOrder() {
        return null;
    }

    @Override
    public void setGradeIndex(int index) {

    }

    @Override
    public int getGradeIndex() {
        return 0;
    }

    @Override
    public int getFinishIndex() {
        return 0;
    }

    @Override
    public void saveFinishIndex(int index) {

    }

    @Override
    public int[] getPuzzleDate() {
        return null;
    }

    @Override
    public String getDailyFileName() {
        return null;
    }

    @Override
    public int getGrade() {
        return 0;
    }

    @Override
    public String getGradeName() {
        return "Expert";
    }

    @Override
    public String getPuzzleFileName() {
        return null;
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
