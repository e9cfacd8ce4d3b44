/*
 * Plays a reveal that ripples outward from a chosen grid cell. The constructor adds a full-screen
 * backdrop and a group mirroring the puzzles group, with one invisible tile per button tinted from
 * the picture's colors, moves kuangGroup to the top of the stage, hides the order's lines and
 * records the game order. setSelect picks the ripple's source cell and only affects a later call
 * to animation(); until then the source is (0,0). animation() fades tiles in ring by ring from
 * that cell, fades kuangGroup out, fades the backdrop in and schedules animationFinish.
 */
package com.allatro.game.Animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.CompleteActions.ReadPictureColor;
import com.allatro.game.Order.Order;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class PuzzlesWaterWave implements MyAnimation {

    private Group baseActorGroup;
    private BaseActor baidiActor;
    private BaseActor[][] bbaseActors;
    /**
     * Used as a divisor for the per-ring delay, so it must be non-zero. A larger value makes the
     * ripple spread faster.
     */
    private int gameOrder;
    private Group kuangGroup;
    /**
     * Ripple source cell, set through setSelect and 0 by default.
     */
    private int finishI, finishJ;

    public PuzzlesWaterWave(Stage stage, ButtonActor[][] buttonActors, Group kuangGroup, Order order, String pictureName){
        TextureAtlas.AtlasRegion region = MyAssetManager.getMyAssetManager().getTextureRegion("baidi", "game/game.atlas");
        int[][] c = new ReadPictureColor().readPictureColor(MyAssetManager.getMyAssetManager().getTextureRegion(pictureName,"picture/picture.atlas"));
        baidiActor = new BaseActor(region);
        baidiActor.setPosition(-Constant.viewOffsetWidth, -Constant.viewOffsetHeight);
        baidiActor.setColor(MyAssetManager.getMyAssetManager().getColor(255,255,255,0));
        baidiActor.setSize(Constant.viewWidth, Constant.viewHeight);
        stage.addActor(baidiActor);

        Group puzzlesGroup = Order.puzzlesGroup;

        baseActorGroup = new Group();
        baseActorGroup.setSize(puzzlesGroup.getWidth(), puzzlesGroup.getHeight());
        baseActorGroup.setPosition(puzzlesGroup.getX(), puzzlesGroup.getY());
        baseActorGroup.setOrigin(Align.center);
        stage.addActor(baseActorGroup);

        bbaseActors = new BaseActor[buttonActors.length][buttonActors[0].length];
        for (int i = 0; i < buttonActors.length; i++) {
            for (int j = 0; j < buttonActors[0].length; j++) {
                BaseActor baseActor = new BaseActor(region);
                baseActor.setOrigin(Align.center);
                ButtonActor buttonActor = buttonActors[i][j];
                baseActor.setSize(buttonActor.getWidth(), buttonActor.getHeight());
                baseActor.setPosition(buttonActor.getX(), buttonActor.getY());
                Color color = new Color(c[i][j]);
                // Tiles start fully transparent. Their tint is kept and only alpha is animated
                // later.
                color.a = 0;
                baseActor.setColor(color);
                bbaseActors[i][j] = baseActor;
                baseActorGroup.addActor(baseActor);
            }
        }

        this.kuangGroup = kuangGroup;
        // Detaching kuangGroup and adding it again puts it last among the stage's children, so it
        // is drawn over the backdrop and tiles added above.
        if(kuangGroup.getParent() != null){
            kuangGroup.getParent().removeActor(kuangGroup);
        }
        stage.addActor(kuangGroup);

        order.lineHide();
        gameOrder = order.getGameOrder();
    }

    @Override
    public float animation() {
        // The row count bounds both loops, so the grid is treated as square.
        int length = bbaseActors.length;
        float max = 0;
        for(int i = 0; i < length; i++){
            for(int j = 0; j < length; j++) {
                int i1 = i - finishI;
                int j1 = j - finishJ;
                // The Chebyshev distance gives the ring index: every cell on the same square ring
                // around the source shares one delay.
                int a = Math.abs(i1) >  Math.abs(j1) ? Math.abs(i1) : Math.abs(j1);
                // Simplifies to ring / gameOrder seconds. With gameOrder 5, a cell 3 rings out
                // waits 3 × 10 / 5 × 0.1 = 0.6 s.
                float time = a * 10.0f / gameOrder * 0.1f;
                // The largest delay is kept so the frame fade and the finish call can be timed
                // against the outermost ring.
                if(time > max){
                    max = time;
                }
                bbaseActors[i][j].clearActions();
                bbaseActors[i][j].addAction(Actions.sequence(
                        Actions.delay(time),
                        Actions.alpha(1f, 0.3f)
                ));
            }
        }
        // animationFinish fires at max + 0.6, which is 0.3 s after the outermost tiles complete
        // their 0.3 s fade.
        baseActorGroup.clearActions();
        baseActorGroup.addAction(
                Actions.sequence(
                        Actions.delay(max + 0.6f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                animationFinish();
                            }
                        })
                )
        );
        // The frame fades out over exactly the time the ripple needs to reach its last ring.
        kuangGroup.clearActions();
        kuangGroup.addAction(
                Actions.alpha(0, max));

        baidiActor.clearActions();
        // The backdrop starts fading after 0.4 s, independent of grid size, and reaches full
        // opacity 0.7 s later.
        baidiActor.addAction(
                Actions.sequence(
                        Actions.delay(0.4f),
                        Actions.alpha(1f, 0.7f)
                )
        );
        // Always returns 0, and setTime/getTime neither store nor report a duration. Callers have
        // to rely on animationFinish instead of a returned time.
        return 0;
    }

    @Override
    public void setTime(float time) {

    }

    @Override
    public float getTime() {
        return 0;
    }

    @Override
    public void animationFinish() {

    }

    /**
     * Picks the source cell. Call this before animation(); the indices are not range-checked here.
     */
    public void setSelect(int i, int j) {
        finishI = i;
        finishJ = j;
    }
}
