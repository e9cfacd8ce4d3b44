/*
 * Shared base for the regular game screens. The constructor adds the board and its frame to the
 * stage, and board touch events are routed into abstract handlers that subclasses implement. It
 * also restores a continued game or adds starting crosses, then recolors the row and column hints.
 * It provides the white/blue swap used by tool buttons and the OldButton values that record the
 * last selected tool.
 */
package com.allatro.game.GameUI;

import com.badlogic.gdx.scenes.scene2d.Actor;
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

/**
 * 常规游戏
 */
public abstract class NormalGame extends GameUIBase {
    /**
     * Set on an accepted touch-down; drag events are forwarded only while it is true.
     */
    public boolean isTouchDragged;

    public NormalGame(GameScreen gameScreen, boolean needAnimation) {
        super(gameScreen, needAnimation);
        // The board goes on first and the frame second, so the frame draws above the board.
        generatePuzzle(gameScreen.puzzlesBuild);
        generateKuang();
    }

    /**
     * 生成游戏盘
     */
    protected void generatePuzzle(final PuzzlesBuild puzzlesBuild) {
        final Order order = puzzlesBuild.grade.getOrder();

        // The board group is a static shared actor, so listeners from an earlier game are cleared
        // before this one is added; otherwise each touch would be handled once per earlier game.
        final Group group = Order.puzzlesGroup;
        stage.addActor(group);

        // Size and order are read once here and reused for every touch on this board.
        final float pictureWidth = group.getWidth();
        final float pictureHight = group.getHeight();

        final int gameOrder = order.getGameOrder();
        group.clearListeners();
        group.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The press is forwarded only when ClickListener's own touchDown accepts it;
                // returning false means this listener gets no drag or up events for that touch.
                // buttonActors is read from gameScreen at event time.
                if (super.touchDown(event, x, y, pointer, button)) {
                    buttonTouchDown(gameScreen.puzzlesBuild.buttonActors, x, y, pictureWidth, pictureHight, gameOrder);
                    isTouchDragged = true;
                    return true;
                }

                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (isTouchDragged) {
                    super.touchDragged(event, x, y, pointer);
                    buttonTouchDragged(gameScreen.puzzlesBuild.buttonActors, x, y, pictureWidth, pictureHight, gameOrder);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Touch-up is forwarded after ClickListener's own handling.
                buttonTouchUp(gameScreen.puzzlesBuild.buttonActors, x, y, pictureWidth, pictureHight, gameOrder);

            }
        });
    }

    /**
     * 生成框框
     */
    protected void generateKuang() {
        // Drawn row/column actors and mark actors are removed before the frame group goes back on
        // the stage.
        gameScreen.puzzlesBuild.deletDrawRowListActor();
        gameScreen.puzzlesBuild.deleteMarkActor();

        stage.addActor(gameScreen.puzzlesBuild.kuangGroup);
    }


    /**
     * Show means selected: the blue image is visible and the white one hidden; buttonHide swaps
     * them back.
     */
    protected void buttonShow(Actor white, Actor blue) {
        white.setVisible(false);
        blue.setVisible(true);
    }

    protected void buttonHide(Actor white, Actor blue) {
        white.setVisible(true);
        blue.setVisible(false);
    }


    /**
     * 添加保存的游戏
     */
    protected void addSaveDate() {
        // Only one source is restored, in this priority: normal continue, daily, collection. Each
        // branch loads the saved state, recolors all hints, clears its flag so the next game
        // starts fresh, then lets the subclass refresh its labels.
        if (Constant.isContinueNormal) {
            GameDate.loadHistoryGameDate(gameScreen.puzzlesBuild);
            update(gameScreen.puzzlesBuild);
            Constant.isContinueNormal = false;
            setLabel();
        } else if (Constant.isDailyContinue) {
            DailyStorage.getDailyStorage().loadHistoryDailyDate(gameScreen.puzzlesBuild);
            update(gameScreen.puzzlesBuild);
            Constant.isDailyContinue = false;
            setLabel();
        } else if (Constant.isCollectionContinue) {
            CollectionActorSave.loadHistoryCollectionDate(gameScreen.puzzlesBuild);
            update(gameScreen.puzzlesBuild);
            Constant.isCollectionContinue = false;
            setLabel();
        } else if (gameScreen.isAddStart) {
            if (gameScreen.puzzlesBuild.grade.isAddStartCross()) {
                gameScreen.puzzlesBuild.addStart();
                update(gameScreen.puzzlesBuild);
            }
        } else {
            gameScreen.isAddStart = true;
        }
    }

    private void update(PuzzlesBuild puzzlesBuild) {
        // Both passes use buttonActors.length as the count: indexes 0 to length-1 are recolored as
        // rows first, then as columns over the same range.
        for (int ix = 0; ix < puzzlesBuild.buttonActors.length; ix++) {
            getRowHintColor(puzzlesBuild, ix);
        }

        for (int ix = 0; ix < puzzlesBuild.buttonActors.length; ix++) {
            getListHintColor(puzzlesBuild, ix);
        }
    }

    protected abstract void generateMarkButton();

    protected abstract void markShow();

    protected abstract void markHide();

    protected abstract void generateCrossButton();

    protected abstract void crossShow();

    protected abstract void crossHide();

    protected abstract void generateHintButton();

    protected abstract void hintShow();

    protected abstract void hintHide();

    protected abstract void buttonTouchDown(ButtonActor[][] buttonActors, float x, float y, float pictureWidth, float pictureHight, int order);

    protected abstract void buttonTouchDragged(ButtonActor[][] buttonActors, float x, float y, float pictureWidth, float pictureHight, int order);

    protected abstract void buttonTouchUp(ButtonActor[][] buttonActors, float x, float y, float pictureWidth, float pictureHight, int order);

    protected abstract void getRowHintColor(PuzzlesBuild puzzlesBuild, int ix);

    protected abstract void getListHintColor(PuzzlesBuild puzzlesBuild, int ix);

    protected abstract void setLabel();

    /**
     * 上次点击的按钮
     */
    protected enum OldButton {
        markButton,
        crossButton,
        hintButton,
    }

    /**
     * Turns off the selected image of the given tool; null does nothing.
     */
    protected void buttonHide(OldButton oldButton) {
        if (oldButton == null) {
            return;
        }

        switch (oldButton) {
            case markButton:
                markHide();
                break;
            case crossButton:
                crossHide();
                break;
            case hintButton:
                hintHide();
                break;
        }
    }

}
