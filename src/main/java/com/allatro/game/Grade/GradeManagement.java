/*
 * Turns a grade constant into a new Grade. Any unknown value falls back to ExerciseGrade, and each
 * call resets the shared Grade.index through the constructor.
 */
package com.allatro.game.Grade;

public class GradeManagement {
    public static final int EXERCISE = 1;
    public static final int EASILY = 2;
    public static final int MEDIUM = 3;
    public static final int DIFFICULT = 4;

    public GradeManagement() {
    }

    public Grade getGrade(int newGrade){
        Grade grade = null;

        switch (newGrade){
            case EXERCISE: grade = new ExerciseGrade(); break;
            case EASILY: grade = new EasilyGrade(); break;
            case MEDIUM: grade = new MediumGrade(); break;
            case DIFFICULT: grade = new HardGrade(); break;
            default: grade = new ExerciseGrade();
        }

        return grade;
    }

}
