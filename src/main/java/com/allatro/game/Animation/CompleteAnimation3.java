/*
 * Builds a completion effect over the puzzle grid. The constructor adds a black full-screen
 * backdrop and a group that mirrors the puzzles group, with one tile per grid button tinted from
 * the picture's color grid, then hides the order's lines. animation() snaps every tile to the
 * group's center point and, after a staggered delay, eases it back to its own cell while it scales
 * up from 0.075 with an overshoot, and fades the backdrop to 0.8 alpha. The last tile's sequence
 * waits one more second and then calls wipesAnimation, which leads to animationFinish.
 */
package com.allatro.game.Animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Actor.ClipActor;
import com.allatro.game.CompleteActions.ReadPictureColor;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.Order.Order;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class CompleteAnimation3 implements MyAnimation {

    /**
     * The 1.6 default is replaced in the constructor by 2.5 divided by the row count, for example
     * 0.25 s for 10 rows. It sets how long the backdrop fade lasts and is the value animation()
     * returns.
     */
    private float time = 1.6f;

    private ClipActor wipesActor;
    // Per-cell start delays, cycled through in order
    private final float[] delayTimes = new float[]{
            0, 0.3f, 0.4667f, 0.3667f,
            0.4333f, 0.1000f, 0.2667f, 0.1667f,
            0.2000f, 0.0667f, 0.0667f, 0.4000f,
            0.3333f, 0.1333f, 0.2333f, 0.0333f
    };

    /**
     * Next slot in delayTimes. It is never reset, so a second call to animation() continues from
     * where the first stopped. It wraps to 0 after the sixteenth entry.
     */
    private int delayTimeIndex;

    /**
     * Easing curves from the asset manager: bezier1 eases the return move in moveAnimation, and
     * bezier2 eases the two overshoot steps in scaleAnimation.
     */
    private final GetBezier bezier1 = MyAssetManager.getMyAssetManager().getBezier(0,0,75,100);
    private final GetBezier bezier2 = MyAssetManager.getMyAssetManager().getBezier(25,0,75,100);

    private BaseActor baidiActor;
    /**
     * Indexed like the button grid, [row][column], so baseActors[i][j] covers buttonActors[i][j].
     */
    private BaseActor[][] baseActors;
    private Group baseActorGroup;

    public CompleteAnimation3(GameScreen gameScreen){

        PuzzlesBuild puzzlesBuild = gameScreen.puzzlesBuild;

        TextureAtlas.AtlasRegion region = MyAssetManager.getMyAssetManager().getTextureRegion("baidi", "game/game.atlas");
        // The color grid is read with the same [i][j] indices as the buttons, so it must be at
        // least as large as the button grid.
        int[][] c = new ReadPictureColor().readPictureColor(MyAssetManager.getMyAssetManager().getTextureRegion(Constant.pictureName,"picture/picture.atlas"));
        baidiActor = new BaseActor(region);
        baidiActor.setPosition(-Constant.viewOffsetWidth, 1280 - Constant.viewHeight);
        baidiActor.setColor(Color.BLACK);
        baidiActor.setSize(Constant.viewWidth, Constant.viewHeight);
        gameScreen.getStage().addActor(baidiActor);

        ButtonActor[][] buttonActors = PuzzlesBuild.buttonActors;
        Group puzzlesGroup = Order.puzzlesGroup;

        baseActorGroup = new Group();
        // Giving the new group the same size and position as the puzzles group means each tile,
        // placed at its button's local coordinates, lands exactly over that button on the stage.
        baseActorGroup.setSize(puzzlesGroup.getWidth(), puzzlesGroup.getHeight());
        baseActorGroup.setPosition(puzzlesGroup.getX(), puzzlesGroup.getY());
        gameScreen.getStage().addActor(baseActorGroup);

        // Assumes a non-empty, rectangular button grid, because the column count is taken from row
        // 0.
        baseActors = new BaseActor[buttonActors.length][buttonActors[0].length];
        time = 2.5f / buttonActors.length;
        for(int i = 0; i < buttonActors.length; i++){
            for(int j = 0; j < buttonActors[0].length; j++){
                BaseActor baseActor = new BaseActor(region);
                baseActor.setOrigin(Align.center);
                ButtonActor buttonActor = buttonActors[i][j];
                baseActor.setSize(buttonActor.getWidth(), buttonActor.getHeight());
                baseActor.setPosition(buttonActor.getX(), buttonActor.getY());
                // The int from the color grid is passed to libGDX's Color(int) constructor, which
                // reads it as packed RGBA8888.
                Color color = new Color(c[i][j]);

                baseActor.setColor(color);
                baseActors[i][j] = baseActor;
                baseActorGroup.addActor(baseActor);
            }
        }
        Order order = puzzlesBuild.grade.getOrder();
        order.lineHide();
    }

    @Override
    public float animation() {
        // The row count bounds both loops, so the grid is treated as square here.
        int length = baseActors.length;
        float centerX = baseActorGroup.getWidth() / 2;
        float centerY = baseActorGroup.getHeight() /2;
        for(int i = 0; i < length; i++){
            for(int j = 0; j < length; j++){
                // Delays are handed out in reading order and cycle through the table. On a 10×10
                // grid, cell (1,0) takes slot 10 and gets 0.0667 s, provided this is the first
                // call.
                float time1 = delayTimes[delayTimeIndex++];
                if(delayTimeIndex >= delayTimes.length){
                    delayTimeIndex = 0;
                }
                // Stretches every move and scale duration for larger grids. For 10 rows x is 2, so
                // the move lasts 0.6666 s and the scale steps last 0.6666, 0.4666 and 0.4 s; any
                // other size keeps 1.
                float x = 1;
                if(length == 10){
                    x = 2;
                }else if(length == 15){
                    x = 3;
                }
                // Only the last cell visited, the bottom-right one, carries the follow-up. One
                // second after its own move and scale end (time1 + 0.7666·x, since the scale chain
                // is the longer branch), it triggers wipesAnimation.
                if(i == length - 1 && j == length - 1){
                    // Clearing first stops actions from an earlier call from stacking with the new
                    // ones on the same tile.
                    baseActors[i][j].clearActions();
                    baseActors[i][j].addAction(
                            Actions.sequence(
                                    Actions.parallel(
                                        moveAnimation(centerX, centerY, baseActors[i][j].getX(), baseActors[i][j].getY(), time1, 0.3333f * x),
                                        scaleAnimation(time1, 0.3333f * x, 0.2333f * x, 0.2f * x)
                                    )
                            , Actions.delay(1f), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    wipesAnimation();
                                }
                            }))
                    );
                }else {
                    baseActors[i][j].clearActions();
                    baseActors[i][j].addAction(
                            Actions.parallel(
                                    moveAnimation(centerX, centerY, baseActors[i][j].getX(), baseActors[i][j].getY(), time1, 0.3333f * x),
                                    scaleAnimation(time1, 0.3333f * x, 0.2333f * x, 0.2f * x)
                            )
                    );
                }
            }
        }

        // The backdrop is snapped to alpha 0 and then faded to 0.8 over time, so it restarts from
        // fully transparent on every call.
        baidiActor.clearActions();
        baidiActor.addAction(
                Actions.sequence(
                        Actions.alpha(0), Actions.alpha(0.8f, time)
                )
        );
        // The returned value is only the backdrop fade time. The tiles' moves, the one-second wait
        // and the wipe all run longer.
        return time;
    }

    /**
     * Without a wipesActor the animation finishes at once. With one, moveToX/moveToY must be set
     * before the last tile's sequence reaches here, and the finish call comes 0.8 s after the wipe
     * starts.
     */
    private void wipesAnimation(){
        if(wipesActor == null){
            animationFinish();
            return;
        }
        wipesActor.clearActions();
        wipesActor.addAction(
                Actions.sequence(
                        Actions.show(),
                        Actions.moveTo(moveToX, moveToY, 0.5f, Interpolation.linear),
                        Actions.delay(0.3f),Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                animationFinish();
                            }
                        })
                )
        );
    }

    /**
     * Target position for the wipe. Both values default to 0 and are set only from outside this
     * class.
     */
    float moveToX, moveToY;

    @Override
    public void animationFinish() {

    }

    @Override
    public void setTime(float time) {
        // The constructor also assigns time, so a value set here before construction finishes is
        // overwritten. Calls made afterwards take effect on the next animation().
        this.time = time;
    }

    @Override
    public float getTime() {
        return time;
    }

    /**
     * The first moveTo has no duration, so the actor jumps to the start point, waits time seconds,
     * then eases to the end point over tn using bezier1.
     */
    private SequenceAction moveAnimation(float startX, float startY, float endX, float endY, float time, float tn){
        return Actions.sequence(
                Actions.moveTo(startX, startY),
                Actions.delay(time),
                Actions.moveTo(endX, endY,tn,bezier1)
        );
    }

    /**
     * Snaps to 0.075 scale, waits time1, overshoots to 1.157 over time2, dips to 0.906 over time3,
     * then settles at 1 over time4. The whole chain lasts time1 + time2 + time3 + time4.
     */
    private SequenceAction scaleAnimation(float time1,float time2, float time3, float time4){
        float a = 0.075f;
        return Actions.sequence(Actions.scaleTo(a, a), Actions.delay(time1),
                Actions.scaleTo(1.157f, 1.157f, time2, bezier2), Actions.scaleTo(0.906f, 0.906f, time3, bezier2),Actions.scaleTo(1, 1, time4));
    }
}
