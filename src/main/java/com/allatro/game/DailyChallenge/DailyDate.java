/*
 * Parses one saved daily-challenge record of ten comma-separated fields into public fields, and
 * keeps the raw text for comparison and rewriting.
 */
package com.allatro.game.DailyChallenge;

public class DailyDate {
    private String strings;
    public boolean complete;
    public int gameMode;
    public int puzzleIndex;
    public int mark;
    public int error;
    public int hint;
    public int markNumber;
    public String name;
    public String panels;
    public int grade;

    public DailyDate(String string) {
        setDate(string);
    }

    public void setDate(String string) {
        // The raw text is kept even when parsing is skipped, so `getStrings` always returns the
        // last input.
        this.strings = string;
        String strings[] = string.split(",");
        // Any other field count leaves every parsed field at its previous value. A name or panel
        // string that contains a comma changes the count, so that record would not be parsed.
        if (strings.length == 10) {
            complete = Boolean.valueOf(strings[0]);
            gameMode = Integer.valueOf(strings[1]);
            puzzleIndex = Integer.valueOf(strings[2]);
            mark = Integer.valueOf(strings[3]);
            error = Integer.valueOf(strings[4]);
            hint = Integer.valueOf(strings[5]);
            markNumber = Integer.valueOf(strings[6]);
            name = strings[7];
            panels = strings[8];
            grade = Integer.valueOf(strings[9]);
        }
    }

    /**
     * Compares against the raw text, which lets `DailyStorage` skip rewriting a record that has
     * not changed.
     */
    public boolean compare(String string) {
        return strings.contentEquals(string);
    }
    public String getStrings(){
        return strings;
    }
}
