/*
 * Builds and runs the daily challenge calendar screen. It picks a month to show from saved
 * last-visit values or from today, builds three UI editor layouts, and fills a calendar grid
 * through a CalendarUI subclass whose setLabelDealWith callback counts finished days and collects
 * the unfinished playable days. It also shows a trophy for the month and its two neighbours.
 * Swipes and the two arrow buttons move one month at a time through toRightLogic (earlier) and
 * toLeftLogic (later); each rebuilds the grid, reselects a day and saves year, month and day
 * through GameDate. The play button puts the chosen puzzle in Constant and switches to the game
 * screen, and the public setDaily recounts the grid and updates the trophy.
 */
package com.allatro.game.DailyChallenge;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.allatro.game.MyTouchClick.MyButtonActionClickListener;
import com.allatro.game.MyTouchClick.MyButtonTutorClickListener;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.Screen.BaseScreen;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.Tools.ToString;
import com.allatro.game.asserts.Constant;
import com.qs.ui.ManagerUIEditor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class DailyScreen extends BaseScreen{

    /**
     * Set true when a month slide or the trophy tap animation starts, and cleared only by that
     * animation's completion Runnable. While it is set, toLeftLogic and toRightLogic return at
     * once and a tap does not restart the trophy animation.
     */
    private boolean animationLock;

    /**
     * Easing curves shared by the scale and alpha entrance actions below.
     */
    private GetBezier getBezier1 = myAssetManager.getBezier(0,0,75,100);
    private GetBezier getBezier2 = myAssetManager.getBezier(25,0,75,100);
    private GetBezier getBezier3 = myAssetManager.getBezier(0,0,67,100);

    private Group screenGroup;
    /**
     * Holds the calendar layout and the full-stage swipe surface; its origin is the pivot for the
     * scale-in in calenderGroupAnimation.
     */
    private Group calenderGroup;
    private DailyStorage dailyStorage;
    private MyCalendar myCalendar;

    private TrophyUIInterface trophy;

    private ManagerUIEditor managerUIEditor;
    private ManagerUIEditor managerUIEditor1;
    private CalendarUI calendarUI;

    /**
     * Reset to 0 on every touch down and set to -1 by toLeftLogic or 1 by toRightLogic. The
     * gesture touchUp runs after fling, so 0 there means the gesture changed no month and counts
     * as a tap on the trophy.
     */
    private byte direction;
    /**
     * Set by the gesture listener's pan and reset on each touch down; the calendar click listener
     * ignores a click that ends a drag.
     */
    private boolean isPan;

    private Label dateLabel;
    private Label finishLabel;
    private Actor leftButton;
    private Actor rightButton;

    /**
     * Completed days of the shown month, incremented by setLabelDealWith while calendarUI.setLabel
     * rebuilds the grid. Every month change and setDaily zero it before calling setLabel, so the
     * count never mixes months.
     */
    private int finishNumber;

    /**
     * Selected date, static so it outlives a screen instance; month is 1 to 12 and day may be -1
     * meaning no selection yet.
     */
    public static int year;
    public static int month;
    public static int day;

    /**
     * Set by the play button when the started day was not already complete; nothing in this class
     * clears it.
     */
    public static boolean isNewFinish;

    public DailyScreen(ManageScreen manageScreen){
        super(manageScreen);
        screenGroup = new Group();
        stage.addActor(screenGroup);

        // Puts the manager's shared animation group under this screen's root, behind everything
        // added later.
        if(manageScreen.animationGroup != null){
            screenGroup.addActor(manageScreen.animationGroup);
        }

        calenderGroup = new Group();

        // Scale pivot for the entrance animation; the group is moved up by half the extra view
        // height so the calendar stays centred on taller screens.
        calenderGroup.setOrigin(360f,837.5f);
        calenderGroup.setPosition(calenderGroup.getX(),calenderGroup.getY() + Constant.viewOffsetHeight * 0.5f);


        // When today is already complete, the screen reopens at the last saved month, where -1
        // from GameDate means nothing was saved and the current month is used. Otherwise it opens
        // on today. day can stay -1 here; the check after setLabel replaces it.
        dailyStorage = DailyStorage.getDailyStorage();
        myCalendar = new MyCalendar();
        if(dailyStorage.isComplete(myCalendar.getCurrentYear(),myCalendar.getCurrentMonth(),myCalendar.getCurrentDay())){
            year = GameDate.getLastDailyYear();
            if(year == -1){
                year = myCalendar.getCurrentYear();
                month = myCalendar.getCurrentMonth();
            }else {
                month = GameDate.getLastDailyMonth();
                if(month == -1){
                    year = myCalendar.getCurrentYear();
                    month = myCalendar.getCurrentMonth();
                }
            }

            day = GameDate.getLastDailyDay();
        }else {
            year = myCalendar.getCurrentYear();
            month = myCalendar.getCurrentMonth();
            day = myCalendar.getCurrentDay();
        }

        trophy = new SpineTrophyUI();
        trophy.setGroupPosition(-718f,329f);

        // The same field is reassigned for the second layout; the first group is already attached
        // to screenGroup, so it stays on screen.
        managerUIEditor = myAssetManager.getManagerUIEditor("ui/DailyScreen1.json");
        Group group = managerUIEditor.createGroup();
        screenGroup.addActor(group);

        // Add order is draw order: background layout, then calendar, then trophy, then group3 with
        // the bottom bar on top.
        screenGroup.addActor(calenderGroup);
        screenGroup.addActor(trophy.getTrophyUIGroup());
        trophy.getTrophyUIGroup().setOrigin(Align.center);

        managerUIEditor = myAssetManager.getManagerUIEditor("ui/DailyScreen2.json");
        Group group1 = managerUIEditor.createGroup();
        calenderGroup.addActor(group1);

        generateTitle(group);

        dateLabel = group1.findActor("date");
        finishLabel = group.findActor("finishLabel");

        jindutiaoActor = group.findActor("jindutiaoshang");
        jindutiaoGroup = group.findActor("jinduGroup");


        // Invisible full-stage group used as the swipe surface; the calendar grid is added inside
        // it, so touches on the grid bubble up to this gesture listener too.
        Group group2 = new Group();
        calenderGroup.addActor(group2);
        group2.setSize(stage.getWidth(),stage.getHeight());
        group2.clearListeners();
        group2.addListener(new ActorGestureListener(){
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                direction = 0;
                isPan = false;
            }

            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                // Every fling changes the month, whatever its angle: positive horizontal velocity
                // goes to the previous month and zero or negative velocity to the next one.
                if(velocityX > 0){
                    toRightLogic();
                }else {
                    toLeftLogic();
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

                // Only drags the trophy sideways with the finger and marks the gesture as a pan.
                trophy.getTrophyUIGroup().moveBy(deltaX,0);

                isPan = true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // Plays the trophy tap animation when no fling changed the month in this gesture;
                // the lock keeps repeated taps from stacking it.
                if(direction == 0 && !animationLock){
                    animationLock = true;
                    trophy.initAnimation(new Runnable() {
                        @Override
                        public void run() {
                            animationLock = false;
                        }
                    });
                }

            }
        });


        managerUIEditor1 = myAssetManager.getManagerUIEditor("ui/DailyScreen3.json");
        Group group3 = managerUIEditor1.createGroup();
        screenGroup.addActor(group3);



        calendarUI = new CalendarUI(this){
            // Called by CalendarUI for each day while setLabel lays out a month; monthNumber is
            // the day number and index the grid cell. Untouched days get a plain label, completed
            // days a picture and are counted in finishNumber, and partly played days a progress
            // mark. Untouched and partly played days are pushed as unfinished, but in the current
            // month only up to today.
            @Override
            public void setLabelDealWith(int year, int month, int monthNumber, int index) {
                DailyDate dailyDate = dailyStorage.getDayInformation(year,month,monthNumber);
                if(dailyDate == null || (dailyDate.mark == 0 && !dailyDate.complete)){

                    if(myCalendar.isMaxMonth(year,month)){
                        if(monthNumber <= myCalendar.getCurrentDay()){
                            pushStack(monthNumber);
                        }
                    }else {
                        pushStack(monthNumber);
                    }
                    calendarUI.showLabel(year,month,monthNumber,index,myCalendar);
                }else if(dailyDate.complete){

                    finishNumber++;
                    calendarUI.showPicture(year, month, monthNumber, index, dailyDate.name);

                }else {
                    if(myCalendar.isMaxMonth(year,month)){
                        if(monthNumber <= myCalendar.getCurrentDay()){
                            pushStack(monthNumber);
                        }
                    }else {
                        pushStack(monthNumber);
                    }
                    // Progress ratio with a floor so small progress stays visible; for example
                    // mark 1 of markNumber 10 gives 0.1, which is raised to 0.2.
                    float elapsed = dailyDate.mark * 1.0f / dailyDate.markNumber;
                    if(elapsed < 0.2f){
                        elapsed = 0.2f;
                    }
                    calendarUI.showProgress(year,month,monthNumber,index,elapsed);
                }
            }
        };


        group2.addActor(calendarUI.calendarGroup);

        // Replaces the grid's own listeners. A click selects the cell under the pointer unless the
        // touch became a pan.
        calendarUI.calendarGroup.clearListeners();
        calendarUI.calendarGroup.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isPan = false;
                direction = 0;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("this is clickListener touchUP: ");
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {

                if(!isPan){
                    setBackRegion(calendarUI.getIndex(x, y));
                }
            }
        });
        // Builds the grid for the chosen month; through setLabelDealWith this also fills
        // finishNumber and the unfinished-day stack used just below.
        calendarUI.setLabel(myCalendar,year,month);




        // With no day, or a day that is complete with no saved board (panels equals "null"), the
        // selection moves to the latest unfinished playable day. peekStack gives -1 when there is
        // none, and setBackRegion then falls back to a default day.
        if(day == -1 || (dailyStorage.isComplete(year,month,day) && dailyStorage.getDayInformation(year,month,day).panels.equals("null"))){
            day = peekStack();
        }

        // Neighbour months wrap across years: month 1 gives a previous month of 12 in year - 1,
        // and month 12 gives a next month of 1 in year + 1.
        int month1 = month - 1;
        int year1 = year;
        if(month1 < 1){
            month1 = 12;
            year1 -= 1;
        }

        int month2 = month + 1;
        int year2 = year;
        if(month2 > 12){
            month2 = 1;
            year2 += 1;
        }

        // Arguments are evaluated left to right, so isMonthFinished still sees the shown month
        // before the two isCompleteYearMonth calls load the neighbours into myCalendar; the next
        // line loads the shown month back.
        trophy.initTrophy(month,month1,month2,isMonthFinished(),isCompleteYearMonth(year1,month1),isCompleteYearMonth(year2,month2));

        myCalendar.setMondthInformation(year,month);

        screenGroup.act(0);
        setBackRegion(dayToIndex(day));
        setDate();
        generateLeftButton(group3);
        generateRightButton(group3);
        generatePlayButton(group3);

        generateExplanationButton();

        setUIPosition1(group);
        setUIPosition3(group3);

    }

    /**
     * Loads the given month into myCalendar, which the caller must restore, and hides the
     * highlight on every grid cell. It then walks the grid and counts completed records for that
     * month. Cells from dayOfMonth to dayOfMonth + numOfMonth - 1 are days 1 to numOfMonth; for
     * example a month starting at cell 3 with 30 days uses cells 3 to 32.
     */
    private boolean isCompleteYearMonth(int year1,int month1){

        myCalendar.setMondthInformation(year1,month1);

        int num = 0;
        int dayOfMonth = 0;
        for (int i = 0; i < calendarUI.calendarActors.length; i++){

            calendarUI.calendarActors[i].hideBackRegion();

            if(i >= myCalendar.dayOfMonth && i < myCalendar.numOfMonth + myCalendar.dayOfMonth){
                dayOfMonth++;
            }else {
                continue;
            }

            DailyDate dailyDate = dailyStorage.getDayInformation(year1, month1, dayOfMonth);

            if(dailyDate == null){
                continue;
            }

            if(dailyDate.complete){
                num++;
            }
        }

        // True only when every day of that month has a completed record.
        if(num >= myCalendar.getNumOfMonth()){
            return true;
        }

        return false;
    }


    /**
     * Adapts the first layout to the extra view margins in Constant: the bottom background is
     * stretched to the full view width and extended down, one ornament is pushed out to the right
     * edge, and the progress group drops by a fifth of the extra height.
     */
    private void setUIPosition1(Group group1){
        Actor actor = group1.findActor("downbg");
        actor.setSize(Constant.viewWidth,actor.getHeight() + Constant.viewOffsetHeight);
        actor.setPosition(actor.getX() - Constant.viewOffsetWidth,actor.getY() - Constant.viewOffsetHeight);

        actor = group1.findActor("tuoyuan2");
        actor.setPosition(actor.getX() + Constant.viewOffsetWidth,actor.getY() - Constant.viewOffsetHeight);

        jindutiaoGroup.setPosition(jindutiaoGroup.getX(),jindutiaoGroup.getY() - Constant.viewOffsetHeight / 5.0f);


    }

    /**
     * Stretches the two bottom bars to the full view width and pins them to the bottom. It moves
     * the home and collection buttons out to the screen edges and wires them to the start and
     * collection screens.
     */
    private void setUIPosition3(Group group3){
        Actor actor = group3.findActor("tutorbar");
        actor.setSize(Constant.viewWidth,actor.getHeight());
        actor.setPosition(actor.getX() - Constant.viewOffsetWidth,actor.getY() - Constant.viewOffsetHeight);

        actor = group3.findActor("tutorbar2");
        actor.setSize(Constant.viewWidth,actor.getHeight());
        actor.setPosition(actor.getX() - Constant.viewOffsetWidth,actor.getY() - Constant.viewOffsetHeight);


        Group buttonGroup1 = (Group) group3.findActor("homeButton");
        buttonGroup1.setPosition(buttonGroup1.getX() - Constant.viewOffsetWidth, buttonGroup1.getY() - Constant.viewOffsetHeight);
        buttonGroup1.clearListeners();
        buttonGroup1.addListener(new MyButtonTutorClickListener(new Runnable() {
            @Override
            public void run() {
                manageScreen.setToStartScreen();
            }
        }));

        // The cup button is only moved and given a pop-in scale from 0.849 to 1; no click listener
        // is attached here.
        buttonGroup1 = (Group) group3.findActor("cupButton");
        buttonGroup1.setPosition(buttonGroup1.getX(), buttonGroup1.getY() - Constant.viewOffsetHeight);
        buttonGroup1.clearActions();
        buttonGroup1.setScale(0.849f);
        buttonGroup1.addAction(Actions.scaleTo(1.0f,1.0f,0.2333f,myAssetManager.getBezier(25,0,75,100)));

        buttonGroup1 = (Group) group3.findActor("collectionButton");
        buttonGroup1.setPosition(buttonGroup1.getX() + Constant.viewOffsetWidth, buttonGroup1.getY() - Constant.viewOffsetHeight);
        buttonGroup1.clearListeners();
        buttonGroup1.addListener(new MyButtonTutorClickListener(new Runnable() {
            @Override
            public void run() {
                manageScreen.setToCollectionScreen();
            }
        }));
    }


    /**
     * Progress bar parts found in the first layout: setDate resizes jindutiaoActor and
     * jindutiaoAniamtion scales jindutiaoGroup in.
     */
    private Actor jindutiaoActor;
    private Actor jindutiaoGroup;

    /**
     * Calendar scales from half size past full size to 1.025 in 0.3 s, then settles to 1 in 0.2 s.
     */
    private void calenderGroupAnimation(){
        calenderGroup.clearActions();
        calenderGroup.setScale(0.5f);
        calenderGroup.addAction(sequence(scaleTo(1.025f,1.025f,0.3f,getBezier1),scaleTo(1.0f,1.0f,0.2f,getBezier2)));
    }

    /**
     * Trophy starts hidden at 0.6 scale, appears after a short delay, overshoots to 1.065 and
     * settles to 1. The side trophies are only decided once the scale-in ends.
     */
    private void jiangbeiAnimation(){
        trophy.getTrophyUIGroup().clearActions();
        trophy.getTrophyUIGroup().setScale(0.6f);
        trophy.getTrophyUIGroup().setVisible(false);
        trophy.setTrophySidesHide();
        trophy.getTrophyUIGroup().addAction(sequence(delay(0.0367f),Actions.show(),scaleTo(1.065f,1.065f,0.366f,getBezier3),
                scaleTo(1.0f,1.0f,0.3f,getBezier2),run(new Runnable() {
                    @Override
                    public void run() {
                        // The next-month trophy is shown only while the shown month is before the
                        // current month, the same rule toLeftLogic uses to allow moving forward.
                        if(year < myCalendar.getCurrentYear() || year == myCalendar.getCurrentYear() && month < myCalendar.getCurrentMonth()    ){
                            trophy.setLeftTrophyShow();
                        }else {
                            trophy.setLeftTrophyHide();
                        }

                        // The previous-month trophy uses the same bound as toRightLogic, so it
                        // shows only when an earlier month can be reached.
                        if(year > 2020 || (year == 2020 && month > 8)){
                            trophy.setRightTrophyShow();
                        }else {
                            trophy.setRightTrophyHide();
                        }
                    }
                })));
    }

    /**
     * Same timing and easing as the trophy scale-in, so the progress bar pops in together with it.
     */
    private void jindutiaoAniamtion(){

        jindutiaoGroup.clearActions();
        jindutiaoGroup.setScale(0.64f,0.64f);
        jindutiaoGroup.setVisible(false);

        jindutiaoGroup.addAction(sequence(delay(0.0367f),Actions.show(),scaleTo(1.065f,1.065f,0.366f,getBezier3),scaleTo(1.0f,1.0f,0.3f,getBezier2)));

    }

    /**
     * Both arrows start fully transparent and fade in over 0.4 s after a 0.4 s delay, once the
     * calendar has mostly settled.
     */
    private void jiantouAnimation(){
        Color color = leftButton.getColor();
        color.a = 0;
        leftButton.setColor(color);
        leftButton.clearActions();
        leftButton.clearActions();
        leftButton.addAction(sequence(delay(0.4f),alpha(1,0.4f,getBezier2)));

        color = rightButton.getColor();
        color.a = 0;
        rightButton.setColor(color);
        rightButton.clearActions();
        rightButton.addAction(sequence(delay(0.4f),alpha(1,0.4f,getBezier2)));
    }

    /**
     * Starts the four entrance animations together; each clears earlier actions first, so calling
     * it again restarts them.
     */
    public void setDailyScreenAnimation(){
        calenderGroupAnimation();
        jiangbeiAnimation();
        jindutiaoAniamtion();
        jiantouAnimation();
    }

    /**
     * Only meaningful after setLabel has counted finishNumber for the month that myCalendar
     * currently holds.
     */
    private boolean isMonthFinished(){
        return finishNumber >= myCalendar.getNumOfMonth();
    }

    /**
     * Title pops in from 0.308 scale with an overshoot and is moved up by the extra view height.
     */
    private void generateTitle(Group manager){
        Actor actor =  manager.findActor("daily_chal");
        actor.clearActions();
        actor.setScale(0.308f);
        actor.addAction(sequence(scaleTo(1.064f,1.064f,0.3333f,getBezier1),scaleTo(1.0f,1.0f,0.3f,getBezier2)));
        actor.moveBy(0,Constant.viewOffsetHeight);
    }

    /**
     * Turns a day number into a grid cell: day + dayOfMonth - 1, clamped to the 37 cells 0 to 36.
     * For example day 1 of a month starting at cell 3 is cell 3. Days outside 1 to numOfMonth,
     * including -1, give -1.
     */
    private int dayToIndex(int day){

        if(day <= 0 || day > myCalendar.getNumOfMonth()){
            return -1;
        }

        return MathUtils.clamp(day + myCalendar.getDayOfMonth() - 1,0,36);
    }
    /**
     * Inverse of dayToIndex, but cells before day 1 clamp to 0 rather than -1; for example cell 2
     * with dayOfMonth 3 gives 0. Only cells outside 0 to 36 give -1.
     */
    private int indexToDay(int index){
        if(index < 0 || index >= 37){
            return -1;
        }
        return MathUtils.clamp(index - myCalendar.getDayOfMonth() + 1,0,myCalendar.getNumOfMonth());
    }


    /**
     * Moves the highlight to a grid cell and makes it the selected day.
     */
    private void setBackRegion(int index){

        // A negative index, meaning no day or a tap outside the grid, falls back to today in the
        // current month or to the last day of an earlier month.
        if(index < 0){
            if(myCalendar.isMaxMonth(year,month)){
                index = dayToIndex(myCalendar.currentDay);
            }else {
                index = dayToIndex(myCalendar.getNumOfMonth());
            }
        }

        // Taken from the old day before it is replaced, so the previous highlight can be cleared
        // below.
        int befor = dayToIndex(day);

        int index_day = indexToDay(index);
        // Future days and cells outside the month are ignored; day and the current highlight stay
        // unchanged.
        if(myCalendar.isMoreThanMaxDay(year,month,index_day)){
            return;
        }

        if(index < myCalendar.dayOfMonth || index > myCalendar.dayOfMonth + myCalendar.numOfMonth - 1){
            return;
        }

        if(index < 0 || index >= 37){
            return;
        }

        // day is -1 right after a month change, so there is then no old highlight to clear.
        if(befor != -1){
            calendarUI.calendarActors[befor].hideBackRegion();
            calendarUI.beforDaysColor(befor);
        }


        calendarUI.calendarActors[index].showBackRegion();

        day = indexToDay(index);
    }


    /**
     * monthToString is given a zero-based month, so month 1 is passed as 0.
     */
    private void setDate(){
        dateLabel.setText(ToString.monthToString(month - 1) + " " + year);
        finishLabel.setText(finishNumber + "/" + myCalendar.getNumOfMonth());

        if(myCalendar.getNumOfMonth() > 0){
            jindutiaoActor.setVisible(true);
            // The bar actor covers the unfinished part of a 432-wide track starting at x 38. For
            // example 15 of 30 days gives 216, so it is 216 wide at x 254, and its right edge
            // always stays at 470.
            float elapsed = finishNumber * 1.0f / myCalendar.getNumOfMonth() * 432;
            jindutiaoActor.setSize(432 - elapsed,16);
            jindutiaoActor.setPosition(elapsed + 38,jindutiaoActor.getY());
        }

    }


    /**
     * The actor named "right_arro" is the back arrow; a click runs toRightLogic, the same as a
     * fling with positive velocity.
     */
    private void generateLeftButton(Group manager){
        leftButton = getActor(manager,"right_arro");
        leftButton.setPosition(leftButton.getX(),leftButton.getY() + Constant.viewOffsetHeight / 2.0f);
        // Hidden while the shown month is not after the lower bound passed to isAfterDate, since
        // toRightLogic would refuse to go back.
        if(!calendarUI.isAfterDate(year,month,0,2020,8,0)){
            leftButton.setVisible(false);
        }
        leftButton.addListener(new MyClickListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return super.touchDown(event, x, y, pointer, button);

            }

            @Override
            public void clicked(InputEvent event, float x, float y) {

                toRightLogic();

            }
        });
    }

    /**
     * Moves the shown month forward by one. It is refused, hiding the next-month trophy, once the
     * shown month is the current month or later.
     */
    private void toLeftLogic(){

        if(animationLock){
            return;
        }else {

            // Moving forward leaves an earlier month to return to, so the back arrow becomes
            // visible.
            if(year < myCalendar.getCurrentYear() || (year == myCalendar.getCurrentYear() && month < myCalendar.getCurrentMonth())){
                leftButton.setVisible(true);
            }else {
                trophy.setLeftTrophyHide();
                return;
            }
            month ++;
            if(month > 12){
                month = 1;
                year ++;
            }
        }

        // The unfinished-day stack and finish count belong to one month, so both are reset before
        // setLabel refills them.
        clearStack();

        finishNumber = 0;
        calendarUI.setLabel(myCalendar,year,month);

        if(myCalendar.isMoreThanMaxMonth(year,month) || myCalendar.isMaxMonth(year,month)){
            rightButton.setVisible(false);
        }

        // Tells the gesture touchUp that this gesture changed the month, so the tap animation is
        // skipped.
        direction = -1;
        day = -1;
        setDate();

        // Selects the latest unfinished playable day of the new month, or the setBackRegion
        // fallback when none is left.
        setBackRegion(dayToIndex(peekStack()));


        // Locked until the trophy slide ends; getMonth wraps month + 1 so December's neighbour is
        // January.
        animationLock = true;
        trophy.setLeftTrophyShow();
        trophy.setLeftCurrentTrophyRegion(month,isMonthFinished());
        trophy.leftAnimation(0.25f,new Runnable() {
            @Override
            public void run() {
                trophy.leftTrophy(getMonth(month + 1),false);
                animationLock = false;
            }
        });

        // Saved so the constructor can reopen this month and day next time when today is already
        // complete.
        GameDate.saveLastDailyYear(year);
        GameDate.saveLastDailyMonth(month);
        GameDate.saveLastDailyDay(day);
        GameDate.flushPrefs();

    }

    private void initTrophyShow(){

        if(year < myCalendar.getCurrentYear() || (year == myCalendar.getCurrentYear() && month < myCalendar.getCurrentMonth())){
            trophy.setLeftCurrentTrophyRegion(month,isMonthFinished());
        }else {
            trophy.setLeftTrophyHide();
        }

        if(year > 2020 || (year == 2020 && month > 8)){
            trophy.setRightCurrentTrophyRegion(month,isMonthFinished());
        }else {
            trophy.setRightTrophyHide();
        }
    }

    /**
     * The actor named "right_arro_1" is the forward arrow; a click runs toLeftLogic, moving to the
     * next month.
     */
    private void generateRightButton(Group manager){
        rightButton = getActor(manager, "right_arro_1");
        rightButton.setPosition(rightButton.getX(), rightButton.getY() + Constant.viewOffsetHeight / 2.0f);
        // Hidden when the shown month is after the month before the current one, that is, already
        // at the latest month.
        if(calendarUI.isAfterDate(year,month,0,myCalendar.getCurrentYear(),myCalendar.getCurrentMonth() - 1,0)){
            rightButton.setVisible(false);
        }

        rightButton.addListener(new MyClickListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {

                toLeftLogic();
            }
        });
    }

    /**
     * Moves the shown month back by one, wrapping January to December of the previous year. It is
     * refused, hiding the previous-month trophy, when the shown month is not after the bound that
     * year and month are compared against.
     */
    private void toRightLogic(){

        if(animationLock){
            return;
        }else {

            if(year > 2020 || (year == 2020 && month > 8)){
                rightButton.setVisible(true);
            }else {
                trophy.setRightTrophyHide();
                return;
            }

            month --;
            if(month < 1){
                month = 12;
                year -- ;
            }
        }

        clearStack();

        finishNumber = 0;
        calendarUI.setLabel(myCalendar,year,month);

        if(!calendarUI.isAfterDate(year,month,0,2020,8,0)){
            leftButton.setVisible(false);
        }


        // Same reset and selection sequence as toLeftLogic, with direction 1; setDate runs before
        // day is cleared, and it does not read day.
        direction = 1;
        setDate();
        day = -1;
        setBackRegion(dayToIndex(peekStack()));

        animationLock = true;
        trophy.setRightTrophyShow();
        trophy.setRightCurrentTrophyRegion(month,isMonthFinished());

        trophy.rightAnimation(0.25f,new Runnable() {
            @Override
            public void run() {
                trophy.rightTrophy(getMonth(month - 1),false);
                animationLock = false;
            }
        });


        GameDate.saveLastDailyYear(year);
        GameDate.saveLastDailyMonth(month);
        GameDate.saveLastDailyDay(day);
        GameDate.flushPrefs();

    }

    /**
     * Starts the selected day: a day with a stored record is resumed or replayed, and a day
     * without one gets a new puzzle from dailyIndex.
     */
    private void generatePlayButton(Group manager){
        Actor actor = getActor(manager,"playButton");
        actor.moveBy(0,-Constant.viewOffsetHeight / 2.0f);
        actor.addListener(new MyButtonActionClickListener(){
            @Override
            public void myClicked() {
                DailyDate dailyDate = dailyStorage.getDayInformation(year,month,day);

                // The mode is saved here and put back at the end, so any mode change is only in
                // effect during the screen switch below.
                int model = Constant.currentMode;
                if(dailyDate != null){
                    Constant.currentLevel = dailyDate.grade;

                    // A day whose stored panels are not "null" continues a saved board. Mode 1 is
                    // then replaced by the day's saved gameMode, and any other mode becomes 2.
                    Constant.isDailyContinue = !dailyDate.panels.equals("null");
                    Constant.dailyIndex = dailyDate.puzzleIndex;

                    if(Constant.isDailyContinue){

                        if(Constant.currentMode == 1){
                            Constant.currentMode = dailyDate.gameMode;
                        }else {
                            Constant.currentMode = 2;
                        }
                    }

                    // Replaying an already completed day does not set isNewFinish.
                    if(!dailyDate.complete){
                        isNewFinish = true;
                    }

                    Constant.isDaily = true;
                    manageScreen.setDailyScreen(DailyScreen.this);
                    manageScreen.setToGameScreen();
                    GameDate.saveLastDailyDay(day);
                    GameDate.flushPrefs();
                }else {
                    isNewFinish = true;
                    // New days take their grade from GameDifficult, and grade 1 is raised to 2.
                    Constant.currentLevel = GameDifficult.getDifficult().getGrade(year,month,myCalendar.numOfMonth);

                    // A negative puzzle number opens the hint dialog and stays on this screen.
                    if(Constant.currentLevel == 1){
                        Constant.currentLevel = 2;
                    }

                    int puzzleNumber = DailyScreen.this.myCalendar.getPuzzleNumber(year, month, day);

                    if(puzzleNumber < 0){
                        manageScreen.openDailyHintDialog();
                    }else {
                        // Puzzle numbers past the table wrap around by modulo, so a number equal
                        // to the table length maps to the first entry.
                        puzzleNumber = puzzleNumber >= dailyIndex.length ? puzzleNumber % dailyIndex.length : puzzleNumber;
                        Constant.dailyIndex = DailyScreen.dailyIndex[puzzleNumber];
                        Constant.isDaily = true;
                        manageScreen.setDailyScreen(DailyScreen.this);
                        manageScreen.setToGameScreen();
                        GameDate.saveLastDailyDay(day);
                        GameDate.flushPrefs();

                        MyHelper.getMyHelper().challengeShowFlurry(Constant.currentLevel);
                    }
                }

                Constant.currentMode = model;
            }
        });
        // Play button starts hidden at 0.126 scale and pops in slightly after the trophy.
        actor.setScale(0.126f);
        actor.clearActions();
        actor.setVisible(false);
        actor.addAction(sequence(delay(0.0667f),Actions.show(),scaleTo(1.065f,1.065f,0.3666f,getBezier3),scaleTo(1.0f,1.0f,0.3f,getBezier2)));
    }

    private MySpineActor explanationActor;

    /**
     * Only built when Constant.isGoodPhone is set; otherwise explanationActor stays null. The info
     * dialog opens from the Spine start event, so a click first starts the "animation" clip and
     * the dialog follows as the clip begins.
     */
    private void generateExplanationButton(){

        if(!Constant.isGoodPhone){
            return;
        }

        explanationActor = AnimationManager._instance.getActor("information");
        explanationActor.setSize(100,100);
        explanationActor.setPosition(Constant.viewOffsetWidth + 665.5f,1191 + Constant.viewOffsetHeight,Align.center);
        explanationActor.getAnimationState().clearListeners();

        explanationActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void start(AnimationState.TrackEntry entry) {
                manageScreen.openDailyWindow1Dialog();
            }
        });
        explanationActor.clearListeners();
        explanationActor.addListener(new MyClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                explanationActor.setAnimation("animation");
            }
        });

        screenGroup.addActor(explanationActor);

        explanationActor.clearActions();
        // Placed 100 px to the right and slid back into place over 0.3 s.
        explanationActor.moveBy(100,0);
        explanationActor.addAction(Actions.sequence(Actions.moveBy(-100,0,0.3f,getBezier2)));
    }

    public Group getScreenGroup(){
        return screenGroup;
    }

    /**
     * Only runs for a finished month. After 0.3 s the current trophy plays clip "2", and when that
     * clip completes it loops clip "3". Without a current trophy actor it returns before the
     * calendar finish animation too.
     */
    private void setTrophyAnimation(){

        if(isMonthFinished()){
            final MySpineActor mySpineActor = trophy.getCurerentActor();
            if(mySpineActor == null){
                return;
            }
            mySpineActor.clearActions();
            mySpineActor.addAction(sequence(delay(0.3f),run(new Runnable() {
                @Override
                public void run() {
                    mySpineActor.setAnimation("2");
                    mySpineActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
                        @Override
                        public void complete(AnimationState.TrackEntry entry) {
                            if(entry.getAnimation().getName().equals("2")){
                                mySpineActor.setAnimation("3",true);
                            }
                        }
                    });
                }
            })));

            setCancelAnimation();
        }

    }

    private void setCancelAnimation(){
        calendarUI.setCalendarUIFinishAnimation();
    }

    /**
     * Recounts the shown month and updates the selection and the trophy.
     */
    public void setDaily(){

        // The old count is kept to tell whether this refresh finished the month.
        int temp = finishNumber;

        finishNumber = 0;

        calendarUI.setLabel(myCalendar,year,month);
        setDate();

        // setLabel appends to a stack that is not cleared here, and pushStack skips days not
        // larger than the top. The selected day, now complete with no saved board, therefore has
        // to be removed explicitly before the next unfinished day is chosen.
        if(dailyStorage.isComplete(year,month,day) && dailyStorage.getDayInformation(year,month,day).panels.equals("null")){
            deleteStack(day);
            setBackRegion(dayToIndex(peekStack()));
        }else {
            setBackRegion(dayToIndex(day));
        }

        // Only a rise in the count plays the celebration; for example 29 before and 30 of 30 now
        // animates, while an already full month just shows the finished trophy.
        if(isMonthFinished()){
            if(finishNumber > temp){
                setTrophyAnimation();
            }else {
                trophy.setCurrentTrophyRegion(month,true);
            }
        }else {
            trophy.setCurrentTrophyRegion(month,false);
        }

        // Reported once per isFirstFinish, keyed by year and month such as "2021-3".
        if(Constant.isFirstFinish && isMonthFinished()){
            Constant.isFirstFinish = false;
            MyHelper.getMyHelper().trophyNumChallengeFlurry(year + "-" + month);
        }

    }

    // Playable days of the shown month that are not finished yet, in ascending order
    private Array<Integer> UFinishStack = new Array<>();
    /**
     * Appends only values larger than the top, so the stack stays strictly ascending without
     * duplicates and peek gives the latest unfinished day. This relies on setLabelDealWith being
     * called in ascending day order.
     */
    private void pushStack(int index){

        if(UFinishStack == null){
            return;
        }

        if(UFinishStack.size == 0){
            UFinishStack.add(index);
        }else {

            if(UFinishStack.peek() < index){
                UFinishStack.add(index);
            }
        }
    }
    private int popStack(){

        int data = -1;
        if(UFinishStack == null){
            return data;
        }

        if(UFinishStack != null){
            data = UFinishStack.pop();
        }

        return data;
    }

    /**
     * Removes matching entries by value; since entries are unique, at most one is removed.
     */
    private void deleteStack(int data){


        if(UFinishStack == null){
            return;
        }

        for (int i = 0; i < UFinishStack.size; i++){
            if (UFinishStack.get(i) == data) {
                UFinishStack.removeIndex(i);
            }
        }
    }

    /**
     * Returns -1 when the stack is empty, which dayToIndex passes on as -1 and setBackRegion turns
     * into its default day.
     */
    private int peekStack(){

        int data = -1;
        if(UFinishStack == null){
            return data;
        }

        if(UFinishStack == null || UFinishStack.size == 0){
            return data;
        }

        return UFinishStack.peek();
    }

    private void clearStack(){

        if(UFinishStack == null){
            return;
        }

        UFinishStack.clear();

    }

    private void debugStack(){

        if(UFinishStack == null){
            return;
        }


        System.out.println("this is StackSize: " + UFinishStack.size);

        for (int i = 0; i <  UFinishStack.size; i++){
            System.out.println("this is Stack: " + UFinishStack.get(i));
        }
    }

    @Override
    public void show() {

        super.show();

        MyHelper.getMyHelper().hidBanner();

        // Clears the reference the play button set before switching to the game screen.
        manageScreen.setDailyScreen(null);



    }

    private void setExplanationActorHid(Runnable runnable){
        explanationActor.clearActions();
        explanationActor.addAction(Actions.sequence(Actions.moveBy(100,0,0.3f,getBezier2),run(runnable)));

    }

    @Override
    public void render(float delta) {

        // Clears to a light blue background before the stage is stepped and drawn.
        Gdx.gl.glClearColor(224/255f, 241/255f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act();
        stage.draw();

    }

    @Override
    public void dispose() {
        // Only the calendar UI is released here.
        calendarUI.disable();
    }

    @Override
    public void keyBack() {
        manageScreen.setToStartScreen();
    }

    /**
     * Wraps neighbour month numbers for the trophy: 0 becomes 12 and 13 becomes 1.
     */
    private int getMonth(int month){
        if(month < 1){
            return 12;
        }else if(month > 12){
            return 1;
        }
        return month;
    }
    /**
     * Puzzle indices looked up by the play button for days without a stored record, indexed by the
     * wrapped puzzle number.
     */
    public final static int[] dailyIndex = {62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81,
            82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107,
            108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130,
            131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154,
            155, 156, 157};
}
