/*
 * Plays a looping tutorial demo in which a hand sprite slides between two marks of a UI layout
 * loaded from an editor JSON, revealing marks, crosses and gray overlays at each tap, then hands
 * off to a game-pad step. The constructor loads the layout synchronously, adds a mask actor and
 * the layout to the shared buttonGroup, hides the reveal actors, then starts the loop in
 * animation. nextClick puts Prev and End buttons on the animation the manager returns, and End
 * removes it and records both tutorial flags. dispose releases the layout editor loaded in the
 * constructor.
 */
package com.allatro.game.ButtonAnimation;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.allatro.game.Actor.RoundedRectangleZheZhaoHoleActor;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.asserts.Constant;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

public class AutoFillButton extends ButtonAnimation {
    private Group uiGroup;
    private Actor handActor;
    private Actor handdianActor;
    private Actor mark1Actor;
    private Actor mark2Actor;
    private Actor cross10Actor;
    private Actor cross11Actor;
    private Actor cross20Actor;
    private Actor cross21Actor;
    private Actor gray3Actor;
    private Actor gray21Actor;

    /**
     * Seconds the pressed sprite stays shown at a mark before the hand returns.
     */
    private final float clickTimeDelay=0.35f;
    /**
     * handTraTime is the slide duration between marks and intervalTime the pause after each tap;
     * with clickTimeDelay one loop lasts 0.6+0.35+0.6+0.6+0.35+1.5 = 4.0 seconds.
     */
    private final float handTraTime=0.6f;
    private final float intervalTime=0.6f;
    public AutoFillButton(ButtonAnimationManager animationManager) {
        super(animationManager);

        // Must run before assetManager.get below, which in libGDX throws if the JSON is not loaded
        // yet.
        loadAsserts();

        //设置遮罩
        RoundedRectangleZheZhaoHoleActor zhezhaoActor=getZhezhaoActor();
        // Mask center, lifted by the same viewOffsetHeight as the layout so the two stay aligned.
        zhezhaoActor.setMidPosition(536,1184+Constant.viewOffsetHeight);
        buttonGroup.addActor(zhezhaoActor);

        //loadUIAtlas
        managerUIEditor = assetManager.get("ui/AutoFill.json");
        uiGroup=managerUIEditor.createGroup();
        // Shifts the whole layout by viewOffsetHeight, matching the mask and the button y
        // positions.
        uiGroup.moveBy(0,Constant.viewOffsetHeight);
        buttonGroup.addActor(uiGroup);


        //获取图标
        handActor =uiGroup.findActor("hand");
        handdianActor =uiGroup.findActor("handdian");
        mark1Actor =uiGroup.findActor("mark1");
        // Reveal actors start hidden and are shown by the loop; gray3 and gray21 stay visible
        // until the loop's final reset.
        mark1Actor.setVisible(false);
        mark2Actor =uiGroup.findActor("mark2");
        mark2Actor.setVisible(false);
        cross10Actor =uiGroup.findActor("cross10");
        cross10Actor.setVisible(false);
        cross11Actor =uiGroup.findActor("cross11");
        cross11Actor.setVisible(false);
        cross20Actor =uiGroup.findActor("cross20");
        cross20Actor.setVisible(false);
        cross21Actor =uiGroup.findActor("cross21");
        cross21Actor.setVisible(false);
        gray3Actor =uiGroup.findActor("gray3");
        gray21Actor =uiGroup.findActor("gray21");
        handdianActor.setVisible(false);

        // Needs the mark actors found above, since the hand's path is computed from their
        // positions.
        animation();
    }

    private void animation(){
        // The hand targets each mark's center, lowered by the handdian height; e.g. mark2 at
        // (100,200) sized 40x40 with handdian 30 tall gives (120,190).
        float startx=mark2Actor.getX()+mark2Actor.getWidth()/2;
        float starty=mark2Actor.getY()+mark2Actor.getHeight()/2-handdianActor.getHeight();
        float endx=mark1Actor.getX()+mark1Actor.getWidth()/2;
        float endy=mark1Actor.getY()+mark1Actor.getHeight()/2-handdianActor.getHeight();
        handActor.setPosition(startx,starty);
        // Drops any earlier loop so a repeat call does not run two sequences on the hand at once.
        handActor.clearActions();
        handActor.addAction(Actions.forever(Actions.sequence(
                Actions.moveTo(endx, endy, handTraTime),
                Actions.run(new Runnable() {
                    // Tap at mark1: swap the hand for the pressed sprite at the same spot and
                    // reveal mark1, its crosses and gray3.
                    @Override
                    public void run() {
                        handActor.setVisible(false);
                        handdianActor.setPosition(endx,endy);
                        handdianActor.setVisible(true);
                        mark1Actor.setVisible(true);
                        cross10Actor.setVisible(true);
                        cross11Actor.setVisible(true);
                        gray3Actor.setVisible(true);
                    }
                }),
                Actions.delay(clickTimeDelay),
                Actions.run(new Runnable() {
                    // End of the tap: restore the hand so the following move is visible.
                    @Override
                    public void run() {
                        handdianActor.setVisible(false);
                        handActor.setVisible(true);
                    }
                }),
                Actions.delay(intervalTime),

                Actions.moveTo(startx, starty, handTraTime),
                Actions.run(new Runnable() {
                    // Same tap at mark2, revealing mark2, its crosses and gray21.
                    @Override
                    public void run() {
                        handActor.setVisible(false);
                        handdianActor.setPosition(startx,starty);
                        handdianActor.setVisible(true);
                        mark2Actor.setVisible(true);
                        cross20Actor.setVisible(true);
                        cross21Actor.setVisible(true);
                        gray21Actor.setVisible(true);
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
                Actions.delay(intervalTime+0.9f),
                Actions.run(new Runnable() {
                    // Hides every revealed actor; the hand already sits at the start point, so the
                    // next forever pass begins again from mark2 with the same hidden state.
                    @Override
                    public void run() {
                        mark1Actor.setVisible(false);
                        cross10Actor.setVisible(false);
                        cross11Actor.setVisible(false);
                        mark2Actor.setVisible(false);
                        cross20Actor.setVisible(false);
                        cross21Actor.setVisible(false);
                        gray3Actor.setVisible(false);
                        gray21Actor.setVisible(false);
                    }
                })
        )));
    }

    @Override
    public void loadAsserts() {
        // Loads only once; finishLoading blocks the calling thread until the layout, resolved
        // against the "ui/" base, is ready.
        if(!assetManager.isLoaded("ui/AutoFill.json")){
            assetManager.load("ui/AutoFill.json", ManagerUIEditor.class,new ManagerUILoader.ManagerUIParameter("ui/"));
            assetManager.finishLoading();
        }
    }

    /**
     * There is no earlier step here, so this does nothing.
     */
    @Override
    public void prevClick() {

    }

    @Override
    public void nextClick() {
        // The animation the manager returns receives the button pair, and both buttons call back
        // into it.
        ButtonAnimation gamePad = animationManager.setToGamePadButton();
        gamePad.generateTwoButtonDisplay(new TwoButtonDisplay(
        new PrevButton() {
            @Override
            public void click() {
                gamePad.prevClick();
            }
        },
        new EndButton(){
            @Override
            public void click() {
                // remove detaches the gamepad group and disposes it; then the flags for both steps
                // are saved and flushed together.
                gamePad.remove();
                GameDate.saveAutoFillAnimation(true);
                GameDate.saveGamePadAnimation(true);
                GameDate.flushPrefs();
            }
        }
        ));
    }

    /**
     * Set in the constructor and released in dispose, which the base remove() calls after
     * detaching buttonGroup.
     */
    ManagerUIEditor managerUIEditor;
    @Override
    public void dispose() {
        managerUIEditor.dispose();
    }

    @Override
    public Group getUIGroup() {
        return uiGroup;
    }

    @Override
    public void generateButtonDisplay(ButtonDisplay buttonDisplay) {
        buttonGroup.addActor(buttonDisplay.getActor());
        // A single button sits at x 539; for EndButton, which centers on the given point, this is
        // its center.
        float buttonY=919.5f+Constant.viewOffsetHeight;
        buttonDisplay.setPosition(539,buttonY);
    }

    @Override
    public void generateTwoButtonDisplay(TwoButtonDisplay twoButtonDisplay) {
        buttonGroup.addActor(twoButtonDisplay.getLeftButton());
        buttonGroup.addActor(twoButtonDisplay.getRightButton());
        float buttonY=919.5f+Constant.viewOffsetHeight;
        // Left and right buttons at x 468.5 and 595.5, 127 apart around x 532, on one shared y.
        twoButtonDisplay.setPosition(468.5f,buttonY,595.5f,buttonY);
    }
}
