/*
 * Builds a daily-challenge screen on a fresh root group that also holds the shared animation
 * group. It picks the date to show: today, unless today's challenge is already complete and
 * `GameDate` has a last daily year recorded, in which case it uses that stored date. It then adds
 * two UI-editor layouts, the second inside a calendar group shifted up by half the view offset
 * height, and creates a Spine trophy UI at a fixed position. The three Bezier curves are built
 * here for later animations.
 */
package com.allatro.game.DailyChallenge;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.allatro.game.Screen.BaseScreen;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.asserts.Constant;

public class DailyScreen1 extends BaseScreen {
    private Group screenGroup;
    private DailyStorage dailyStorage;
    private int year, month, day;
    private Group calenderGroup;
    private TrophyUIInterface trophy;
    private GetBezier getBezier1, getBezier2 ,getBezier3;

    public DailyScreen1(ManageScreen manageScreen) {
        super(manageScreen);

        screenGroup = new Group();
        stage.addActor(screenGroup);
        screenGroup.addActor(manageScreen.animationGroup);
        getBezier1 = myAssetManager.getBezier(0, 0, 75, 100);
        getBezier2 = myAssetManager.getBezier(25, 0, 75, 100);
        getBezier3 = myAssetManager.getBezier(0, 0, 67, 100);
        dailyStorage = DailyStorage.getDailyStorage();
        // A completed day switches to the last recorded daily date. A year of -1 means none is
        // recorded, so today is used instead.
        if (dailyStorage.isComplete(MyCalendar2.currentYear, MyCalendar2.currentMonth, MyCalendar2.currentDay)) {
            year = GameDate.getLastDailyYear();
            if (year != -1) {
                month = GameDate.getLastDailyMonth();
                if (month != -1) {
                    day = GameDate.getLastDailyDay();
                }
            } else {
                year = MyCalendar2.currentYear;
                month = MyCalendar2.currentMonth;
                day = MyCalendar2.currentDay;
            }
        } else {
            year = MyCalendar2.currentYear;
            month = MyCalendar2.currentMonth;
            day = MyCalendar2.currentDay;
        }

        Group group = myAssetManager.getManagerUIEditor("ui/DailyScreen1.json").createGroup();
        screenGroup.addActor(group);

        calenderGroup = new Group();
        // The origin sits at the layout centre, so later scale or rotate actions pivot around the
        // calendar's middle.
        calenderGroup.setOrigin(360, 837.5f);
        calenderGroup.moveBy(0, Constant.viewOffsetHeight * 0.5f);
        screenGroup.addActor(calenderGroup);

        group = myAssetManager.getManagerUIEditor("ui/DailyScreen2.json").createGroup();
        calenderGroup.addActor(group);

        trophy = new SpineTrophyUI();
        trophy.setGroupPosition(-718, 329);


    }


}
