/*
 * Base for cursor-driven puzzle screens. The constructor resets hints, puts a touch listener on
 * the shared puzzle grid group, and adds the row/list and mark actors. It adds the frame group to
 * the stage last, so the frame draws over the grid. Touches on the grid go to overridable hook
 * methods, together with the grid size and game order captured at setup. Subclasses supply the
 * buttons, labels and hint colouring. addSaveDate restores at most one kind of saved game, chosen
 * by static flags in Constant, and then recolours the hints.
 */
package com.allatro.game.GameUI;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.DailyChallenge.DailyStorage;
import com.allatro.game.Favorites.CollectionActorSave;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.Order.Order;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.asserts.Constant;

public abstract class CursorGame extends GameUIBase {
    /**
     * Subclasses pass this to each direction button's long-press listener as its press-time
     * threshold.
     */
    protected final float longPressTime = 0.1f
            ;
    /**
     * Subclasses flip this from their multi-select button or set it directly through
     * showMultActor.
     */
    public boolean isMultSelect;
    public CursorGame(GameScreen gameScreen,boolean isDownFincher) {
        super(gameScreen, isDownFincher);
        gameScreen.puzzlesBuild.restartHintBack();
        generatePuzzle(gameScreen.puzzlesBuild);
        gameScreen.puzzlesBuild.addDrawRowListActor();
        gameScreen.puzzlesBuild.addMarkActor();
        // This is added after generatePuzzle has added the grid group, so the frame group draws on
        // top of the grid.
        stage.addActor(gameScreen.puzzlesBuild.kuangGroup);
    }
    protected void generatePuzzle(PuzzlesBuild puzzlesBuild) {
        puzzlesBuild.grade.getOrder();
        Group group = Order.puzzlesGroup;
        group.setPosition(134f,395f);
        // Order.puzzlesGroup is static and outlives each screen, so listeners left by an earlier
        // game are removed before the new one is attached.
        group.clearListeners();
        // Size and order are read once here. The listener keeps using these captured values even
        // if the group is resized later.
        final float width = group.getWidth();
        final float height = group.getHeight();
        final int order = puzzlesBuild.grade.getOrder().getGameOrder();

        group.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer is accepted. Scene2d sends drag and up events only for a
                // pointer whose touchDown returned true, so extra fingers never reach the drag or
                // up hooks.
                if(pointer==0){
                    if (super.touchDown(event, x, y, pointer, button)) {
                        generateTouchDown(PuzzlesBuild.buttonActors,x,y,width,height,order);
                        return true;
                    }else {
                        return false;
                    }
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                generateTouchDragged(PuzzlesBuild.buttonActors,x,y,width,height,order);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                generateTouchUp(PuzzlesBuild.buttonActors,x,y,width,height,order);
            }
        });
        stage.addActor(group);
    }

    protected void addSaveDate(){
        // The branches are tried in this order, and only the first flag that is set gets restored.
        // Each flag is cleared after loading, so the next screen starts fresh instead of reloading
        // the same save.
        if(Constant.isContinueNormal){
            GameDate.loadHistoryGameDate(gameScreen.puzzlesBuild);
            Constant.isContinueNormal = false;
            update(gameScreen.puzzlesBuild);
            setLabel();
        }else if(Constant.isDailyContinue){
            DailyStorage.getDailyStorage().loadHistoryDailyDate(gameScreen.puzzlesBuild);
            update(gameScreen.puzzlesBuild);
            Constant.isDailyContinue = false;
            setLabel();
        }else if(Constant.isCollectionContinue){
            CollectionActorSave.loadHistoryCollectionDate(gameScreen.puzzlesBuild);
            update(gameScreen.puzzlesBuild);
            Constant.isCollectionContinue = false;
            setLabel();
        }else if(gameScreen.isAddStart){
            // A new game with isAddStart only fills the starting cells when the grade allows it,
            // and the hints are recoloured only in that case.
            if(gameScreen.puzzlesBuild.grade.isAddStartCross()){
                gameScreen.puzzlesBuild.addStart();
                update(gameScreen.puzzlesBuild);
            }
        }else{
            gameScreen.isAddStart = false;
        }
    }

    private void update(PuzzlesBuild puzzlesBuild){
        // Both loops are bounded by the outer array length, so row hints and list hints use the
        // same count, which fits a square grid.
        for (int i = 0; i < PuzzlesBuild.buttonActors.length; i++) {
            getRowHintColor(puzzlesBuild,i);
        }
        for (int i = 0; i < PuzzlesBuild.buttonActors.length; i++) {
            getListHintColor(puzzlesBuild,i);
        }
    }

    protected abstract void generateLeftButton();
    protected abstract void generateRightButton();
    protected abstract void generateDownButton();
    protected abstract void generateUpButton();
    protected abstract void generateCrossButton();
    protected abstract void generateMarkButton();
    protected abstract void setLabel();
    /**
     * The touch hooks do nothing by default, and subclasses override only the ones they need.
     */
    protected void generateTouchDown(ButtonActor[][] buttonActors,float x,float y,float width,float height,int order){}
    protected void generateTouchDragged(ButtonActor[][] buttonActors,float x,float y,float width,float height,int order){}
    protected void generateTouchUp(ButtonActor[][] buttonActors,float x,float y,float width,float height,int order){}
    protected abstract void getRowHintColor(PuzzlesBuild puzzlesBuild,int index);
    protected abstract void getListHintColor(PuzzlesBuild puzzlesBuild,int index);
    public abstract void showMultActor(boolean isMult);
}
