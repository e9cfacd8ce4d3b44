/*
 * Shows the puzzle board and its frame inside a group that can be pinch-zoomed between 1.0 and 1.5
 * and panned within half the board size. The gesture listener keeps per-gesture state: pinch
 * stores the midpoint of the starting fingers, zoom uses it as the scale origin, and touchUp saves
 * the last applied scale in zoomScale so the next pinch continues from it. The board and frame
 * groups are read from static fields of Order and moved into the zoom group. The bottom-bar, label
 * and count callbacks do nothing here.
 */
package com.allatro.game.GameUI;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.Order.Order;
import com.allatro.game.Screen.GameScreen;

public class ZoomGame extends GameUIBase {

    private static final float scaleMax = 1.5f;

    private static final float scaleMin = 1.0f;

    private ActorGestureListener actorGestureListener;

    private Group puzzleGroup;

    /**
     * Centre of the board in zoom-group coordinates; used as the origin when a zoom does not
     * increase the scale.
     */
    private float puzzleGroupMidX;

    private float puzzleGroupMidY;

    private Group zoomGroup;

    private float zoomGroupX;

    private float zoomGroupY;

    /**
     * Pan limit on each axis, half the board width or height; for example, a 600-wide board allows
     * x from -300 to 300.
     */
    private float offsetX;

    private float offsetY;

    /**
     * Scale kept from the previous gesture; a new pinch adds its ratio on top of it.
     */
    private float zoomScale = 1.0f;

    public ZoomGame(final GameScreen gameScreen) {
        super(gameScreen, false);

        zoomGroup = new Group();
        zoomGroup.debug();
        // zoomGroup must exist before these calls, because both add their groups to it, and the
        // midpoints below need puzzleGroup, which is set here.
        generatePuzzle(gameScreen.puzzlesBuild);
        generateKuang(gameScreen.puzzlesBuild);

        puzzleGroupMidX = puzzleGroup.getX() + puzzleGroup.getWidth() / 2;
        puzzleGroupMidY = puzzleGroup.getY() + puzzleGroup.getHeight() / 2;

        offsetX = puzzleGroup.getWidth() * 0.5f;
        offsetY = puzzleGroup.getHeight() * 0.5f;
        actorGestureListener = new ActorGestureListener() {


            // Last scale applied in this gesture; it starts at 0, and panning is skipped only
            // while it is exactly 1.
            float scale = 0;

            float midpointX = 0;
            float midpointY = 0;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

                System.out.println("this is pan: ");

                if (scale != 1) {
                    // The new position is clamped to plus or minus offset; for example, with
                    // offsetX 300, a position of 280 moved by 40 gives 320, which becomes 300.
                    float deltaX2 = zoomGroupX + deltaX;
                    float deltaY2 = zoomGroupY + deltaY;

                    if (deltaX2 < -offsetX) {
                        deltaX2 = -offsetX;
                    } else if (deltaX2 > offsetX) {
                        deltaX2 = offsetX;
                    }

                    if (deltaY2 < -offsetY) {
                        deltaY2 = -offsetY;
                    } else if (deltaY2 > offsetY) {
                        deltaY2 = offsetY;
                    }

                    zoomGroup.setPosition(deltaX2, deltaY2);
                    zoomGroupX = deltaX2;
                    zoomGroupY = deltaY2;
                }
                float x1 = zoomGroup.getX();
                float y1 = zoomGroup.getY();

            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                System.out.println("this is zoom: " + initialDistance + "  " + distance);


                // Distances of 10 or less are ignored. The target is the finger ratio plus the
                // extra stored scale; for example, zoomScale 1.2 and a ratio of 1.5 give 1.7,
                // which is clamped to 1.5.
                if (initialDistance > 10) {
                    float towards = distance / initialDistance + (zoomScale - 1);
                    float clamp = MathUtils.clamp(towards, scaleMin, scaleMax);
                    if (zoomGroup.getScaleX() != clamp || zoomGroup.getScaleY() != clamp){

                        // A growing scale zooms about the pinch midpoint, and any other change
                        // zooms about the board centre.
                        if (clamp > scale) {
                            zoomGroup.setOrigin(midpointX, midpointY);
                        }else {
                            zoomGroup.setOrigin(puzzleGroupMidX, puzzleGroupMidY);
                        }
                        zoomGroup.setScale(clamp);
                        scale = clamp;
                    }

                }

            }

            @Override
            public void pinch(InputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {

                System.out.println("this is pinch: " + initialPointer1 + "  " + initialPointer2 + "  " + pointer1 + "  " + pointer2);

                // The midpoint comes from the gesture's starting finger positions, not the current
                // ones.
                midpointX = (initialPointer2.x + initialPointer1.x) / 2;
                midpointY = (initialPointer2.y + initialPointer1.y) / 2;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                midpointX = 0;
                midpointY = 0;
                // A scale of 0 means no zoom was applied in this gesture, so the stored zoomScale
                // is left unchanged.
                if (scale > 0) {
                    zoomScale = scale;
                }
            }
        };

        zoomGroup.clearListeners();
        zoomGroup.addListener(actorGestureListener);
        stage.addActor(zoomGroup);
    }

    protected void generatePuzzle(PuzzlesBuild puzzlesBuild) {

        puzzlesBuild.grade.getOrder();
        // The board comes from the static field Order.puzzlesGroup, and its own listeners are
        // cleared before it is moved into the zoom group.
        puzzleGroup = Order.puzzlesGroup;
        puzzleGroup.clearListeners();
        zoomGroup.addActor(puzzleGroup);
    }

    protected void generateKuang(PuzzlesBuild puzzlesBuild) {

        puzzlesBuild.grade.getOrder();
        // The frame group is added after the board, so scene2d draws it on top of the board.
        zoomGroup.addActor(Order.kuangGroup);
    }

    @Override
    public void downButtonStartAnimation() {
    }

    @Override
    public void downButtonAnimationShow() {

    }

    @Override
    protected void downButtonAnimationHide(Runnable runnable) {
    }

    @Override
    public void setTitle(String value) {

    }

    @Override
    public void setErrorNum(String text) {

    }

    @Override
    public void setHintNum(boolean bool) {

    }

    @Override
    public void setMarkNum(String text){

    }

    @Override
    public Label getTitle() {
        return null;
    }
}
