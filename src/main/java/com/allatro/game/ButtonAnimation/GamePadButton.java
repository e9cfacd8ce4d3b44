/*
 * Runs a looping demonstration over a gamepad layout loaded from ui/GamePad.json. A hand actor
 * moves between the down, mark, right and mil control actors and presses each one, while the
 * xuanzhong actor and four xuanzhongzhe actors mark a cell, or a vertical run of cells, on a 5 by
 * 5 grid. The constructor loads the asset, adds the getZhezhaoActor() actor with a hole, finds and
 * hides the child actors, records the cell size, then starts the loop in animation(). setXuanzhong
 * and multipleChoice turn grid coordinates into positions from the origin kuangX/kuangY, and
 * setSelectedZhe sizes the surrounding actors. prevClick hands control to the auto-fill button
 * animation.
 */
package com.allatro.game.ButtonAnimation;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.allatro.game.Actor.RoundedRectangleZheZhaoHoleActor;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

public class GamePadButton extends ButtonAnimation {

    /**
     * Owns the UI loaded from ui/GamePad.json; uiGroup is created from it and dispose() releases
     * it.
     */
    private ManagerUIEditor managerUIEditor;

    private Group uiGroup;

    /**
     * Child actors looked up by name in uiGroup; every one except handActor and xuanzhong starts
     * hidden and is shown and hidden by the animation steps.
     */
    private Actor handActor,handdianActor,right2Actor, down2Actor, mark2Actor, mil2Actor,mark1,mark2,mark3,mark4,xuanzhong;

    public GamePadButton(ButtonAnimationManager buttonAnimationManager) {
        super(buttonAnimationManager);
        // Must run before the assetManager.get call below, which expects the asset to be loaded
        // already.
        loadAsserts();

        // Added to buttonGroup before uiGroup, so scene2d draws it underneath the gamepad UI; its
        // 120 by 120 hole is centred at (153, 233).
        RoundedRectangleZheZhaoHoleActor zhezhaoActor = getZhezhaoActor();
        zhezhaoActor.setHoleSize(120,120);
        zhezhaoActor.setMidPosition(153,233);
        buttonGroup.addActor(zhezhaoActor);

        managerUIEditor = (ManagerUIEditor) assetManager.get("ui/GamePad.json");
        uiGroup = managerUIEditor.createGroup();
        buttonGroup.addActor(uiGroup);

        handActor = uiGroup.findActor("hand");
        handdianActor = uiGroup.findActor("handdian");
        handdianActor.setVisible(false);
        right2Actor = uiGroup.findActor("right2");
        right2Actor.setVisible(false);
        down2Actor = uiGroup.findActor("down2");
        down2Actor.setVisible(false);
        mark2Actor = uiGroup.findActor("markButton2");
        mark2Actor.setVisible(false);
        mil2Actor = uiGroup.findActor("mil2");
        mil2Actor.setVisible(false);
        mark1 = uiGroup.findActor("mark1");
        mark1.setVisible(false);
        mark2 = uiGroup.findActor("mark2");
        mark2.setVisible(false);
        mark3 = uiGroup.findActor("mark3");
        mark3.setVisible(false);
        mark4 = uiGroup.findActor("mark4");
        mark4.setVisible(false);
        xuanzhong = uiGroup.findActor("xuanzhong");
        // The four xuanzhongzhe actors keep their layout visibility until the first setXuanzhong
        // call sizes them and shows or hides them.
        xuanzhongzheD = uiGroup.findActor("xuanzhongzheD");
        xuanzhongzheU = uiGroup.findActor("xuanzhongzheU");
        xuanzhongzheR = uiGroup.findActor("xuanzhongzheR");
        xuanzhongzheL = uiGroup.findActor("xuanzhongzheL");
        // Records the cell size from the layout before any step resizes xuanzhong; multipleChoice
        // changes that size, so later steps must not read it back from the actor.
        xuanzhongWidth = xuanzhong.getWidth();
        xuanzhongHeight = xuanzhong.getHeight();

        // Instance field initializers such as clickTimeDelay have already run here, even though
        // they are declared further down, so the timings are set when the sequence is built.
        animation();
    }

    /**
     * Grid origin: the position of the cell at row 0, column 0, computed in animation().
     */
    float kuangX,kuangY;
    private final float xuanzhongWidth,xuanzhongHeight;

    /**
     * Builds and starts an endless action sequence on handActor. Each press hides the hand, shows
     * handdianActor at the target along with the target's pressed actor, waits clickTimeDelay,
     * then restores the hand. Pauses last intervalTime and moves last moveTraTime. One loop
     * selects rows 1 and 2 in column 0, presses mark, selects (2,1) with the right press, presses
     * mil, extends the selection to rows 3 and 4, presses mark again, holds for 2 seconds and
     * resets.
     */
    private void animation(){
        // Each target is a control's centre shifted down by handdianActor's height; moveTo and
        // setPosition put the hand's bottom-left corner on that point.
        float downx = getActorMidX(down2Actor), downy = getActorMidY(down2Actor)-handdianActor.getHeight();
        float rightx = getActorMidX(right2Actor), righty = getActorMidY(right2Actor)-handdianActor.getHeight();
        float markx = getActorMidX(mark2Actor), marky = getActorMidY(mark2Actor)-handdianActor.getHeight();
        float milx = getActorMidX(mil2Actor), mily = getActorMidY(mil2Actor)-handdianActor.getHeight();

        // Derives the origin from xuanzhong's layout position, so it must be read before any step
        // moves xuanzhong. With kuangX = x - w and kuangY = y + 2h - 2, setXuanzhong's formula
        // maps the layout position to row 2, column 1: posx = kuangX + 1*w = x, and posy = kuangY
        // - (2h - 2) = y.
        kuangX = xuanzhong.getX()-xuanzhong.getWidth();
        kuangY = xuanzhong.getY()+xuanzhong.getHeight()*2-2;

        // Clears earlier actions so a second call would not stack another forever loop.
        handActor.clearActions();
        handActor.addAction(Actions.forever(Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Starts each loop from cell (0,0), replacing the selection left by the
                        // previous loop.
                        setXuanzhong(0,0);
                    }
                }),
                Actions.moveTo(downx,downy),
                Actions.delay(intervalTime),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        handActor.setVisible(false);
                        handdianActor.setPosition(downx, downy);
                        handdianActor.setVisible(true);
                        down2Actor.setVisible(true);
                        // Repeated down presses move the selection one row at a time: (1,0) here
                        // and (2,0) on the second press.
                        setXuanzhong(1,0);
                    }
                }),
                Actions.delay(clickTimeDelay),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        handdianActor.setVisible(false);
                        down2Actor.setVisible(false);
                        handActor.setVisible(true);
                    }
                }),
                Actions.delay(intervalTime),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        handActor.setVisible(false);
                        handdianActor.setPosition(downx, downy);
                        handdianActor.setVisible(true);
                        down2Actor.setVisible(true);
                        setXuanzhong(2,0);
                    }
                }),
                Actions.delay(clickTimeDelay),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        handdianActor.setVisible(false);
                        down2Actor.setVisible(false);
                        handActor.setVisible(true);
                    }
                }),
                Actions.delay(intervalTime),
                Actions.moveTo(markx, marky,moveTraTime),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        handActor.setVisible(false);
                        handdianActor.setPosition(markx, marky);
                        handdianActor.setVisible(true);
                        mark2Actor.setVisible(true);
                        // mark1 stays visible after the press is released; only the last step of
                        // the loop hides it.
                        mark1.setVisible(true);
                    }
                }),
                Actions.delay(clickTimeDelay),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        handdianActor.setVisible(false);
                        mark2Actor.setVisible(false);
                        handActor.setVisible(true);
                    }
                }),
                Actions.delay(intervalTime),
                Actions.moveTo(rightx, righty,moveTraTime),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        handActor.setVisible(false);
                        handdianActor.setPosition(rightx, righty);
                        handdianActor.setVisible(true);
                        right2Actor.setVisible(true);
                        // First and second cell are both (2,1), so a single cell in column 1 is
                        // selected.
                        multipleChoice(2,1,2,1);
                    }
                }),
                Actions.delay(clickTimeDelay),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        handdianActor.setVisible(false);
                        right2Actor.setVisible(false);
                        handActor.setVisible(true);
                    }
                }),
                Actions.delay(intervalTime),
                Actions.moveTo(milx, mily,moveTraTime),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        handActor.setVisible(false);
                        handdianActor.setPosition(milx, mily);
                        handdianActor.setVisible(true);
                        // Unlike the other pressed actors, mil2Actor is not hidden on release; it
                        // stays shown until the final step.
                        mil2Actor.setVisible(true);
                    }
                }),
                Actions.delay(clickTimeDelay),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        handdianActor.setVisible(false);
                        handActor.setVisible(true);
                    }
                }),
                Actions.delay(intervalTime),
                Actions.moveTo(downx,downy,moveTraTime),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        handActor.setVisible(false);
                        handdianActor.setPosition(downx, downy);
                        handdianActor.setVisible(true);
                        down2Actor.setVisible(true);
                        // The first cell stays at (2,1) while the second moves to row 3 here and
                        // to row 4 on the next press, so the selection grows downward.
                        multipleChoice(2,1,3,1);
                    }
                }),
                Actions.delay(clickTimeDelay),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        handdianActor.setVisible(false);
                        down2Actor.setVisible(false);
                        handActor.setVisible(true);
                    }
                }),
                Actions.delay(intervalTime),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        handActor.setVisible(false);
                        handdianActor.setPosition(downx, downy);
                        handdianActor.setVisible(true);
                        down2Actor.setVisible(true);
                        multipleChoice(2,1,4,1);
                    }
                }),
                Actions.delay(clickTimeDelay),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        handdianActor.setVisible(false);
                        down2Actor.setVisible(false);
                        handActor.setVisible(true);
                    }
                }),
                Actions.delay(intervalTime),
                Actions.moveTo(markx,marky,moveTraTime),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        handActor.setVisible(false);
                        handdianActor.setPosition(markx, marky);
                        handdianActor.setVisible(true);
                        mark2Actor.setVisible(true);
                        // Shows the remaining marks, so all four are visible during the 2-second
                        // hold that follows.
                        mark2.setVisible(true);
                        mark3.setVisible(true);
                        mark4.setVisible(true);
                    }
                }),
                Actions.delay(clickTimeDelay),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        handdianActor.setVisible(false);
                        mark2Actor.setVisible(false);
                        handActor.setVisible(true);
                    }
                }),
                Actions.delay(2),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the marks and mil2Actor before the loop repeats; the selection is
                        // reset by the loop's first step.
                        mark1.setVisible(false);
                        mark2.setVisible(false);
                        mark3.setVisible(false);
                        mark4.setVisible(false);
                        mil2Actor.setVisible(false);
                    }
                })
        )));
    }

    /**
     * Set by setSelectedZhe around the selected cell: L to its left, R to its right, U above and D
     * below.
     */
    private Actor xuanzhongzheD, xuanzhongzheU, xuanzhongzheR, xuanzhongzheL;
    /**
     * Centre in the parent's coordinates: the bottom-left position plus half the size.
     */
    private float getActorMidX(Actor actor){
        return actor.getX() + actor.getWidth()/2;
    }
    private float getActorMidY(Actor actor){
        return actor.getY() + actor.getHeight()/2;
    }
    /**
     * Moves xuanzhong to the cell at row x, column y, where each index runs from 0 to 4; any other
     * value returns with nothing changed. Columns step right by the cell width, and rows step down
     * by the cell height minus one. For example, with h = 40, row 2 sits at kuangY - 78.
     */
    private void setXuanzhong(int x, int y){
        if(x > 4 || x < 0 || y > 4 || y < 0)return;
        float w=xuanzhongWidth, h=xuanzhongHeight;
        float posx = kuangX + y * w, posy = kuangY-(x * h - x);
        xuanzhong.setPosition(posx, posy);
        xuanzhong.setSize(w, h);
        setSelectedZhe(x, y, posx, posy, w, h);
    }
    /**
     * Places xuanzhong at the second cell and sizes it from the distance between the two cells;
     * any coordinate outside 0 to 4 returns with nothing changed. For example, with first (2,1),
     * second (3,1) and w = h = 40: posy = kuangY - 117, the width is 0*40 + 40 = 40 and the height
     * is 1*40 - 1 + 40 - 1 = 78.
     */
    private void multipleChoice(int x1,int y1,int x2,int y2){
        if(x1 > 4 || x1 < 0 || y1 > 4 || y1 < 0 || x2 > 4 || x2 < 0 || y2 > 4 || y2 < 0)return;
        float w=xuanzhongWidth, h=xuanzhongHeight;
        float posx = kuangX + y2 * w, posy = kuangY-(x2 * h - x2);
        xuanzhong.setPosition(posx, posy);
        xuanzhong.setSize(Math.abs(y1-y2)*h + h, Math.abs(x1 - x2)*w - Math.abs(x1 - x2) + w - 1);
        setSelectedZhe(x2, y2, posx, posy, w, h);
        // Runs after setSelectedZhe and replaces its upper actor, so the area above is measured
        // from the first cell's row x1 instead of the second cell's row.
        xuanzhongzheU.setVisible(x1 > 0);
        xuanzhongzheU.setSize(w , x1 * h);
        xuanzhongzheU.setPosition(posx, kuangY-(x1 * h - x1)+h);
    }
    /**
     * Fills the rest of the grid around cell (x, y) with four strips: L spans the y columns to the
     * left, R the 4 - y columns to the right, U the x rows above and D the 4 - x rows below. A
     * strip is hidden when its count is zero. For example, cell (0,0) hides L and U, shows R four
     * cells wide and shows D four cells tall.
     */
    private void setSelectedZhe(int x, int y, float posx, float posy, float w, float h){
        if(y > 0){
            xuanzhongzheL.setVisible(true);
            xuanzhongzheL.setSize(y * w , h);
            // Align.bottomRight puts the strip's bottom-right corner on the cell's bottom-left, so
            // the strip extends leftward.
            xuanzhongzheL.setPosition(posx, posy, Align.bottomRight);
        }else{
            xuanzhongzheL.setVisible(false);
        }
        if(4-y > 0){
            xuanzhongzheR.setVisible(true);
            xuanzhongzheR.setSize((4-y) * w , h);
            xuanzhongzheR.setPosition(posx+w, posy);
        }else{
            xuanzhongzheR.setVisible(false);
        }

        if(x > 0){
            xuanzhongzheU.setVisible(true);
            xuanzhongzheU.setSize(w , x * h);
            xuanzhongzheU.setPosition(posx, posy+h);
        }else{
            xuanzhongzheU.setVisible(false);
        }
        if(4-x > 0){
            xuanzhongzheD.setVisible(true);
            xuanzhongzheD.setSize(w , (4 - x) * h);
            // Align.topLeft hangs the strip below the cell's bottom edge.
            xuanzhongzheD.setPosition(posx, posy, Align.topLeft);
        }else{
            xuanzhongzheD.setVisible(false);
        }
    }

    /**
     * Seconds: how long a press is shown, the pause between steps, and the duration of each hand
     * move.
     */
    private final float clickTimeDelay = 0.4f, intervalTime = 0.7f,moveTraTime = 0.8f;

    @Override
    public void loadAsserts() {
        String fileName = "ui/GamePad.json";
        if(!assetManager.isLoaded(fileName)) {
            assetManager.load(fileName, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ui/"));
            assetManager.finishLoading();
        }
    }

    @Override
    public Group getUIGroup() {
        return uiGroup;
    }

    @Override
    public void generateButtonDisplay(ButtonDisplay nextButtonDisplay) {
        buttonGroup.addActor(nextButtonDisplay.getActor());
        nextButtonDisplay.setPosition(180.5F, 722);
    }

    @Override
    public void generateTwoButtonDisplay(TwoButtonDisplay twoButtonDisplay) {
        buttonGroup.addActor(twoButtonDisplay.getLeftButton());
        buttonGroup.addActor(twoButtonDisplay.getRightButton());
        twoButtonDisplay.setPosition(112, 722, 249,722);
    }

    @Override
    public void nextClick() {
    }

    @Override
    public void prevClick() {
        final ButtonAnimation autoFill = animationManager.setToAutoFillButton();
        autoFill.generateButtonDisplay(new NextButton(){
            @Override
            public void click() {
                autoFill.nextClick();
            }
        });
    }

    @Override
    public void dispose() {
        managerUIEditor.dispose();
    }
}
