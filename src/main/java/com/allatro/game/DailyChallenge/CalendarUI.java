/*
 * Lays out a 7-column grid of 37 calendar cells and fills them for a given month. Each cell's
 * content is a `CalendarInterface` cached by date key in `hashMap`. That content can be a plain
 * date, a picture or a progress bar, and it is rebuilt only when the cached type differs from the
 * one requested. `setLabel` must run first for a month; the `show*` methods then replace single
 * cells by index. `setCalendarUIFinishAnimation` pulses every cell column by column. `disable`
 * drops the cache so that later calls build fresh content.
 */
package com.allatro.game.DailyChallenge;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.allatro.game.Actor.CalendarActor;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.Tools.ToString;
import com.allatro.game.asserts.MyAssetManager;

import java.util.HashMap;

public class CalendarUI {
    final float x = 360;
    final float y = 796;
    final float width = 623;
    final float height = 468;
    final float w = 89;
    final float h = 78;
    /**
     * Cache of cell content keyed by `ToString.getDateKey`, shared by all the show methods; it is
     * cleared only by `disable`.
     */
    HashMap<String, CalendarInterface> hashMap = new HashMap<>();
    static final int DATE = 1;
    static final int PICTURE = 2;
    static final int PROGRESS = 3;
    Group calendarGroup;
    CalendarActor[] calendarActors;
    DailyScreen dailyScreen;
    private GetBezier getBezier2;
    private GetBezier getBezier1;
    /**
     * Column number 1 to 7 of each of the 37 cells, used to stagger the finish animation so that
     * each column starts 0.1 s after the one to its left.
     */
    private int[] serialNum = {1, 2, 3, 4, 5, 6, 7, 1, 2, 3, 4, 5, 6, 7, 1, 2, 3, 4, 5, 6, 7, 1, 2, 3, 4, 5, 6, 7, 1, 2, 3, 4, 5, 6, 7, 1, 2};

    public CalendarUI(DailyScreen dailyScreen) {
        this.dailyScreen = dailyScreen;
        MyAssetManager assetManager = MyAssetManager.getMyAssetManager();
        getBezier1 = assetManager.getBezier(0, 0, 75, 100);
        getBezier2 = MyAssetManager.getMyAssetManager().getBezier(25, 0, 75, 100);
        calendarGroup = new Group();
        calendarGroup.setSize(623, 468);
        calendarGroup.setPosition(360, 796, Align.center);
        calendarGroup.setOrigin(Align.center);
        // Five full weeks plus two cells give 37 slots. The first-day offset plus the month length
        // must fit inside this, or `setLabel` leaves the surplus days unshown.
        calendarActors = new CalendarActor[7 * 5 + 2];
        // Cells are placed row by row from the top (y 384) downward in 78-unit steps. Each row
        // starts at x 0, so cell 7 begins the second row at y 306.
        float actorsPosition_y = 384;
        float actorsPosition_x = 0;
        for (int i = 0; i < calendarActors.length; i++) {
            calendarActors[i] = new CalendarActor(null);
            calendarActors[i].setSize(w, h);
            calendarActors[i].setPosition(actorsPosition_x, actorsPosition_y);
            calendarGroup.addActor(calendarActors[i]);
            actorsPosition_x += w;
            if ((i + 1) % 7 == 0) {
                actorsPosition_x = 0;
                actorsPosition_y -= h;
            }
        }
    }

    /**
     * Fills the cells from offset `dayOfMonth` onward with day numbers 1, 2 and so on, and empties
     * the rest. For example, with offset 3 and 30 days, cells 3 to 32 show 1 to 30 and cells 0 to
     * 2 and 33 to 36 are cleared.
     */
    public void setLabel(MyCalendar myCalendar, int year, int month) {
        myCalendar.setMondthInformation(year, month);
        int tempInt = 0;
        for (int i = 0; i < calendarActors.length; i++) {
            // Back regions are hidden on every cell so that highlights from a previously shown
            // month do not carry over.
            calendarActors[i].hideBackRegion();
            if (i >= myCalendar.dayOfMonth && i < myCalendar.numOfMonth + myCalendar.dayOfMonth) {
                tempInt++;
                setLabelDealWith(year, month, tempInt, i);
            } else {
                calendarActors[i].setCalendarActor(null);
            }
        }
    }

    public void setLabelDealWith(int year, int month, int tempInt, int i) {
        // Passes a null calendar, so every day drawn through `setLabel` gets the earlier-day
        // colour.
        showLabel(year, month, tempInt, i, null);
    }

    public void afterDaysColor(int i) {
        calendarActors[i].setColor(MyAssetManager.getMyAssetManager().getColor(182, 190, 204));
    }

    public void beforDaysColor(int i) {
        calendarActors[i].setColor(MyAssetManager.getMyAssetManager().getColor(53, 57, 86));
    }

    /**
     * `tempInt` is the day of the month and `i` is the grid cell. A cached actor is reused only if
     * it is already a date. With a non-null calendar, days past its maximum day take the lighter
     * colour; all other days take the darker one.
     */
    public void showLabel(int year, int month, int tempInt, int i, MyCalendar myCalendar) {
        String string = ToString.getDateKey(year, month, tempInt);
        CalendarInterface dateActor = hashMap.get(string);
        if (dateActor == null || dateActor.getType() != DATE) {
            dateActor = new DateActor(tempInt + "", calendarActors[i]);
            hashMap.put(string, dateActor);
        }
        calendarActors[i].setCalendarActor(dateActor);
        if (myCalendar != null && myCalendar.isMoreThanMaxDay(year, month, tempInt))
            afterDaysColor(i);
        else
            beforDaysColor(i);
    }

    /**
     * Three cases: with nothing cached, the picture is shown at once; a cached picture is simply
     * re-attached; any other cached type is replaced through an animation.
     */
    public void showPicture(int year, int month, int tempInt, int i, String pictureName) {
        String string = ToString.getDateKey(year, month, tempInt);
        CalendarInterface pictureActor = hashMap.get(string);
        if (pictureActor == null) {
            pictureActor = new PictureActor(pictureName, calendarActors[i]);
            hashMap.put(string, pictureActor);
            calendarActors[i].setCalendarActor(pictureActor);
        } else if (pictureActor.getType() != PICTURE) {
            PictureActor finalPictureActor = new PictureActor(pictureName, calendarActors[i]);
            int finalI = i;
            CalendarInterface finalPictureActor1 = finalPictureActor;
            // The cache is updated before the animation ends, so a repeat call during the
            // animation takes the re-attach branch.
            hashMap.put(string, finalPictureActor1);
            // Touch on the whole screen stays off for the one-second animation and is restored
            // only in `finishAnimation`, so the cell swap cannot be interrupted.
            dailyScreen.getScreenGroup().setTouchable(Touchable.disabled);
            PictureComeBackAnimation animationInterface = new PictureComeBackAnimation(calendarGroup, pictureName, calendarActors[i].getX(), calendarActors[i].getY(), calendarActors[i].getWidth(), calendarActors[i].getHeight()) {
                @Override
                public void finishAnimation() {
                    calendarActors[finalI].setCalendarActor(finalPictureActor1);
                    // Acting the group with zero delta applies the new cell content straight away,
                    // without advancing any running actions.
                    calendarGroup.act(0f);
                    dailyScreen.getScreenGroup().setTouchable(Touchable.enabled);
                }
            };
            animationInterface.setAnimationTime(1f);
            animationInterface.setAnimation();
        } else {
            calendarActors[i].setCalendarActor(pictureActor);
        }
    }

    /**
     * Unlike the other show methods, this one also pushes the new progress into a reused actor
     * through `setShow`, so repeated calls update the bar in place.
     */
    public void showProgress(int year, int month, int tempInt, int i, float progress) {
        String string = ToString.getDateKey(year, month, tempInt);
        CalendarInterface calendarInterface = hashMap.get(string);
        if (calendarInterface == null || calendarInterface.getType() != PROGRESS) {
            calendarInterface = new ProgressbarActor(tempInt + "", progress, calendarActors[i]);
            hashMap.put(string, calendarInterface);
        }
        calendarActors[i].setCalendarActor(calendarInterface);
        calendarInterface.setShow(tempInt + "", progress);
    }

    /**
     * Each cell waits 0.4 s plus 0.1 s for each column to its left, grows to 1.17 over 0.2333 s
     * and shrinks back over 0.2667 s. A column-7 cell therefore finishes after 0.4 + 0.6 + 0.5 =
     * 1.5 s. `clearActions` first stops any earlier run from stacking.
     */
    public void setCalendarUIFinishAnimation() {
        float delayTime = 0.1f;
        float finishTime1 = 0.2333f;
        float finishTime2 = 0.2667f;
        for (int i = 0; i < calendarActors.length; i++) {
            calendarActors[i].clearActions();
            calendarActors[i].addAction(Actions.sequence(Actions.delay(0.4f), Actions.delay(delayTime * (serialNum[i] - 1)), Actions.scaleTo(1.17f, 1.17f, finishTime1, getBezier1), Actions.scaleTo(1, 1, finishTime2, getBezier2)));
        }
    }

    public void disable(){
        hashMap.clear();
    }
    public int getIndex(float x,float y){
       // Row from the top is 37/7 = 5 minus int((y + 6) / 78), since rows start 6 below multiples
       // of 78; column is int(x / 89). E.g. x 100, y 400 gives (5 - 5) * 7 + 1 = 1. There is no
       // range check, so points outside the grid give indexes outside 0..36.
       return (calendarActors.length / 7 - (int) ((y + 6) / h)) * 7 + (int) (x / w);
    }

    /**
     * Compares dates field by field from year down to day; for example, 2024-03-01 is after
     * 2024-02-28 because the months already differ. Equal dates give false.
     */
    public boolean isAfterDate(int year,int month,int day,int lastYear,int lastMonth,int lastDay){
       return     year  > lastYear
                      ||  (year  == lastYear  &&  month > lastMonth)
                      ||  (year  == lastYear  &&  month == lastMonth  &&   day  > lastDay) ;
   }
}
