/*
 * Wraps the puzzle board in a full-screen group and turns raw board touches into calls to the
 * subclass's touch handlers, passing the shared button grid, the board size and the game order
 * type. isMark records that a board press is held, so that a right click during that press can
 * cancel it through buttonCancel.
 */
package com.allatro.game.GameUI;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.Order.Order;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.asserts.Constant;

public abstract class MarkHintGame extends NormalGame {


    protected Group screenGroup;

    //touch down drag 使用
    public boolean isMark = false;

    public MarkHintGame(GameScreen gameScreen, boolean fromHelpScreenEnd) {
        super(gameScreen,fromHelpScreenEnd);

        gameScreen.puzzlesBuild.addDrawRowListActor();
        gameScreen.puzzlesBuild.addMarkActor();

    }


    @Override
    protected void generatePuzzle(PuzzlesBuild puzzlesBuild) {
        Order order = puzzlesBuild.grade.getOrder();
        Group puzzGroup = Order.puzzlesGroup;

        screenGroup = new Group() {
            @Override
            public void addActor(Actor actor) {
                // Null children are ignored, because callers add actors looked up by name that may
                // be absent.
                if (actor == null) return;
                super.addActor(actor);
            }

            @Override
            public Actor hit(float x, float y, boolean touchable) {
                // A hit test runs from the topmost child down, skipping invisible children and
                // converting the point into each child's space. If no child claims the point, the
                // group itself is hit only when it has listeners and the point lies in an area
                // widened by the view offsets. For example, with viewOffsetWidth 40, x = -30 hits
                // and x = -50 misses.
                if (touchable && getTouchable() == Touchable.disabled) return null;

                Vector2 v = new Vector2();
                Actor[] children = getChildren().items;

                for (int i = getChildren().size - 1; i >= 0; i--) {
                    Actor child = children[i];
                    if (!child.isVisible()) continue;
                    child.parentToLocalCoordinates(v.set(x, y));
                    Actor hit = child.hit(v.x, v.y, touchable);
                    if (hit != null) return hit;

                }

                return (!touchable || getTouchable() == Touchable.enabled) && getListeners().size > 0
                        && x >= -Constant.viewOffsetWidth && x < getWidth()
                        && y >= -Constant.viewOffsetHeight && y < getHeight() ? this : null;
            }
        };

        // Listeners are cleared before adding new ones, so a rebuild does not stack duplicate
        // handlers.
        screenGroup.clearListeners();

        screenGroup.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if(isMark && button == Input.Buttons.RIGHT){
                    isMark = false;
                    buttonCancel();
                }

                // Returning false means this listener never captures the touch, so the puzzle
                // group below still receives it.
                return false;
            }
        });

        screenGroup.setSize(Constant.viewWidth,Constant.viewHeight);

        screenGroup.addActor(puzzGroup);
        // The screen group is inserted directly above backGroundWhite in the root's draw and hit
        // order.
        stage.getRoot().addActorAfter(backGroundWhite,screenGroup);

        // The board size is captured once here, and every touch callback passes these same values
        // to the handlers.
        float width = puzzGroup.getWidth();
        float height = puzzGroup.getHeight();

        final int gameType = order.getGameOrder();

        puzzGroup.clearListeners();
        puzzGroup.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // ClickListener accepts only its configured button (left by default) and rejects a
                // second press while one is held, so isMark is set only for an accepted press.
                if(super.touchDown(event, x, y, pointer, button)){
                    buttonTouchDown(PuzzlesBuild.buttonActors,x,y,width,height,gameType);
                    isMark = true;
                    return true;
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                buttonTouchDragged(PuzzlesBuild.buttonActors,x,y,width,height,gameType);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                isMark = false;
                buttonTouchUp(PuzzlesBuild.buttonActors,x,y, width, height, gameType);
            }
        });
    }

    @Override
    protected void generateKuang() {
        // The frame group is appended to the stage root, so it is drawn above actors added
        // earlier.
        stage.addActor(gameScreen.puzzlesBuild.kuangGroup);
    }

    protected void buttonCancel(){
        isMark = false;
    }
}
