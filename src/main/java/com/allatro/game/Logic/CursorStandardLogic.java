/*
 * Applies mark and cross input in the standard cursor mode by checking it against the puzzle's
 * solution grid, and charges an error and a lost life when the player's choice contradicts it.
 * markClick and crossClick send either every cell in multArray or the single cursor cell through
 * markLogic or crossLogic. Those set the cell state with setMarkRegion, setCrossRegion or
 * setErrorRegion and then refresh the row and column clue labels. The lock field blocks input
 * while an error animation runs. isPuzzleFinish is set by finished and consumed by gameOver, so
 * completing the puzzle on a corrected cell does not also open the game-over dialog.
 */
package com.allatro.game.Logic;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Animation.PuzzlesWaterWave;
import com.allatro.game.GameUI.CursorStandandGame;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.MyStruct.BlockCount;
import com.allatro.game.MyStruct.BlockListCount;
import com.allatro.game.MyStruct.BlockRowCount;
import com.allatro.game.Order.Order;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class CursorStandardLogic extends CursorModeLogic {
    /**
     * Set while an error animation is pending; markLogic and crossLogic ignore all input until the
     * animation's closing Runnable clears it.
     */
    private boolean lock;
    private CursorStandandGame cursorStandardUI;
    /**
     * Raised by finished when the puzzle is completed and cleared by the next gameOver call, which
     * then skips its game-over check.
     */
    boolean isPuzzleFinish = false;

    public CursorStandardLogic(CursorStandandGame gameUIBase) {
        super(gameUIBase);
        this.cursorStandardUI = gameUIBase;
    }

    @Override
    public void markClick() {
        if (cursorStandardUI.isMultSelect) {
            if (multArray.size != 0) for (ButtonActor buttonActor : multArray) {
                markLogic(buttonActor);
            }
        } else {
            markLogic(puzzlesBuild.buttonActors[currentIndexI][currentIndexJ]);
        }
        // Cell states are already updated by the time the inherited markClick runs.
        super.markClick();
    }

    private void markLogic(final ButtonActor buttonActor) {
        // Only an unmarked cell (marks -1) is handled, and only while lives remain (getShowError
        // above zero) and no error animation holds the lock.
        if (!lock && buttonActor.getMarks() == -1 && puzzlesBuild.getShowError() > 0) {
            // A solution value of 0 means the cell must stay empty, so marking it is an error: the
            // cell shows the error region, waits 0.5 s, fades out over 0.2 s, becomes a cross at
            // full alpha, then fades back in over 0.1 s.
            if (puzzlesBuild.puzzles[buttonActor.i][buttonActor.j] == 0) {
                lock = true;
                setErrorRegion(buttonActor);
                buttonActor.addAction(Actions.sequence(Actions.delay(0.5f), Actions.fadeOut(0.2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                setCrossRegion(buttonActor);
                                buttonActor.getColor().a = 1.0f;
                                // Runs after the cross is placed, so the game-over check sees the
                                // error that setErrorRegion already counted.
                                gameOver();
                                lock = false;
                            }
                        }), Actions.fadeIn(0.1f)));
            } else {
                // A correct mark refreshes both clue lines with animation and smart filling
                // enabled.
                setMarkRegion(buttonActor);
                setRowHintColor(buttonActor.i, true, true);
                setListHintColor(buttonActor.j, true, true);
            }
        }
    }

    @Override
    public void crossClick() {
        if (cursorStandardUI.isMultSelect) {
            if (multArray.size != 0) for (ButtonActor buttonActor : multArray) {
                crossLogic(buttonActor);
            }
        } else {
            crossLogic(puzzlesBuild.buttonActors[currentIndexI][currentIndexJ]);
        }
        super.crossClick();
    }

    private void crossLogic(final ButtonActor buttonActor) {
        if (!lock && buttonActor.getMarks() == -1 && puzzlesBuild.getShowError() > 0) {
            // Mirrors markLogic: crossing a cell whose solution is 1 is an error, and after the
            // same delay and fade the cell gets the correct mark, which can complete lines and the
            // puzzle through setMarkRegion.
            if (puzzlesBuild.puzzles[buttonActor.i][buttonActor.j] == 1) {
                lock = true;
                setErrorRegion(buttonActor);
                buttonActor.addAction(Actions.sequence(Actions.delay(0.5f), Actions.fadeOut(0.2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                setMarkRegion(buttonActor);
                                setRowHintColor(buttonActor.i, true, true);
                                setListHintColor(buttonActor.j, true, true);
                                buttonActor.getColor().a = 1.0f;
                                // setMarkRegion may have just completed the puzzle through
                                // finished; in that case this call only clears isPuzzleFinish.
                                gameOver();
                                lock = false;
                            }
                        }), Actions.fadeIn(0.1f)));
            } else setCrossRegion(buttonActor);
            // Runs at once in both branches, without animation or smart filling; in the error
            // branch the cell still holds ERROR here, and the mark is added later by the Runnable.
            setRowHintColor(buttonActor.i, false, false);
            setListHintColor(buttonActor.j, false, false);
        }
    }

    @Override
    protected void setMarkRegion(ButtonActor buttonActor) {
        // Each mark raises currentMark and then checks for puzzle completion via finished, so the
        // completion check sees the new mark.
        gameUIBase.isClick = true;
        buttonActor.setTextureRegion(puzzlesBuild.getMarkRegion());
        buttonActor.setMarks(MARK);
        puzzlesBuild.currentMark++;
        finished(buttonActor.i, buttonActor.j);
    }

    @Override
    protected void setCrossRegion(ButtonActor buttonActor) {
        gameUIBase.isClick = true;
        buttonActor.setMarks(CROSS);
        buttonActor.setTextureRegion(puzzlesBuild.getCrossRegion());
    }

    /**
     * Records a wrong move: raises currentError, shows the remaining-life count from getShowError,
     * and plays the life-loss sound and death animation.
     */
    private void setErrorRegion(ButtonActor buttonActor) {
        gameUIBase.isClick = true;
        buttonActor.setTextureRegion(puzzlesBuild.getErrorRegion());
        buttonActor.setMarks(ERROR);
        puzzlesBuild.currentError++;
        cursorStandardUI.setErrorNum(puzzlesBuild.getShowError() + "");
        MyAssetManager.getMyAssetManager().mySound.playLifeLoseSound();
        cursorStandardUI.setDeathAnimation();
    }

    @Override
    public void newHintPushStack(Array<ButtonActor> buttonActors) {

    }

    public void gameOver() {
        if (isPuzzleFinish) {
            isPuzzleFinish = false;
            return;
        }
        // Opens the game-over dialog only once no lives remain.
        if (puzzlesBuild.getShowError() <= 0) cursorStandardUI.getGameScreen().getManageScreen().openStandicGameOverDialog();
    }

    /**
     * Re-evaluates the clue labels of row index and colours each label whose cells are all marked
     * and whose span touches a decided edge region of the row; when every label's span is marked,
     * the row counts as solved.
     */
    public void setRowHintColor(int index, boolean isAnimation, boolean isSmartFilling) {
        final Array tempHintLabel = puzzlesBuild.hintRowActors[index].getLabels();
        // Reset before the early return, so a row with no clues leaves isRowFinish false.
        Constant.isRowFinish = false;
        if (tempHintLabel.size == 0) return;
        ButtonActor[][] buttonActors = puzzlesBuild.buttonActors;
        BlockRowCount[] hintRowActors = puzzlesBuild.hintRowActors;
        boolean isFront = false;
        boolean isBack = false;
        // hasMarkRightMin ends as the last index of the unbroken run of decided cells (marks not
        // -1) from the left, and hasMarkLeftMin as the first index of such a run from the right;
        // for marks 1,2,-1,1,1 the scan gives 1 and 3 and stops at index 2, where both runs reach
        // the unmarked cell.
        int hasMarkLeftMin = buttonActors.length, hasMarkRightMin = -1;
        // The bound uses buttonActors.length, the row count, as the row length, so the grid is
        // taken to be square.
        for (int i = 0; i < buttonActors.length && hasMarkRightMin < hasMarkLeftMin; i++) {
            if (!isFront && buttonActors[index][i].getMarks() != -1) hasMarkRightMin = i;
            else isFront = true;
            int j = buttonActors.length - i - 1;
            if (!isBack && buttonActors[index][j].getMarks() != -1) hasMarkLeftMin = j;
            else isBack = true;
            if (isFront && isBack) break;
        }
        boolean isFinishAll = true;
        for (int i = 0; i < tempHintLabel.size; i++) {
            BlockCount.HintLabel tempLabelInfo = (BlockCount.HintLabel) tempHintLabel.get(i);
            // Labels already finished are skipped and so never clear isFinishAll.
            if (tempLabelInfo.finished) continue;
            boolean isFinish = true;
            for (int j = tempLabelInfo.left; j <= tempLabelInfo.right; j++) {
                if (!(buttonActors[index][j].getMarks() == 1)) {
                    isFinishAll = false;
                    isFinish = false;
                    break;
                }
            }
            // A fully marked span is confirmed only when it is anchored to a decided edge: left at
            // or before hasMarkRightMin, or right at or after hasMarkLeftMin. In the example
            // above, a label covering 3..4 qualifies.
            if (isFinish && (tempLabelInfo.left <= hasMarkRightMin || tempLabelInfo.right >= hasMarkLeftMin)) {
                hintRowActors[index].setNewLabelsColor(i);
                tempLabelInfo.finished = isFinish;
            }
        }
        // Unless the whole puzzle is done, optional smart filling crosses the row's remaining
        // cells and the row plays its finish animation or only recolours; all labels are then
        // coloured.
        if (isFinishAll) {
            if (!puzzlesBuild.isFinish()) {
                if (isSmartFilling) {
                    smartRowFilling(puzzlesBuild.puzzles, puzzlesBuild.buttonActors, index);
                }
                if (isAnimation) {
                    puzzlesBuild.rowFinishActions(buttonActors, index);
                } else {
                    hintRowActors[index].setNewBackGroundColor();
                }
            } else hintRowActors[index].setNewBackGroundColor();
            for (int i = 0; i < tempHintLabel.size; i++) {
                hintRowActors[index].setNewLabelsColor(i);
            }
            Constant.isRowFinish = true;
        }
    }

    /**
     * Column counterpart of setRowHintColor, scanning buttonActors[i][index] from both ends and
     * setting Constant.isListFinish.
     */
    public void setListHintColor(int index, boolean isAnimation, boolean isSmartFilling) {
        Array tempHintLabel = puzzlesBuild.hintListActors[index].getLabels();
        Constant.isListFinish = false;
        if (tempHintLabel.size == 0) return;
        ButtonActor[][] buttonActors = puzzlesBuild.buttonActors;
        BlockListCount[] hintListActors = puzzlesBuild.hintListActors;
        boolean isFront = false, isBack = false;
        int hasMarkLeftMin = buttonActors.length, hasMarkRightMin = -1;
        for (int i = 0; i < buttonActors.length && hasMarkRightMin < hasMarkLeftMin; i++) {
            if (!isFront && buttonActors[i][index].getMarks() != -1) hasMarkRightMin = i;
            else isFront = true;
            int j = buttonActors.length - i - 1;
            if (!isBack && buttonActors[j][index].getMarks() != -1) hasMarkLeftMin = j;
            else isBack = true;
            if (isFront && isBack) break;
        }
        boolean isFinishAll = true;
        for (int i = 0; i < tempHintLabel.size; i++) {
            BlockCount.HintLabel tempLabelInfo = (BlockCount.HintLabel) tempHintLabel.get(i);
            if (tempLabelInfo.finished) continue;
            boolean isFinish = true;
            for (int j = tempLabelInfo.left; j <= tempLabelInfo.right; j++) {
                if (!((buttonActors[j][index].getMarks() == 1))) {
                    isFinishAll = false;
                    isFinish = false;
                    break;
                }
            }
            if (isFinish && (tempLabelInfo.left <= hasMarkRightMin || tempLabelInfo.right >= hasMarkLeftMin)) {
                hintListActors[index].setNewLabelsColor(i);
                tempLabelInfo.finished = isFinish;
            }
        }
        if (isFinishAll) {
            if (!puzzlesBuild.isFinish()) {
                if (isSmartFilling) smartListFilling(puzzlesBuild.puzzles, puzzlesBuild.buttonActors, index);
                if (isAnimation) {
                    puzzlesBuild.listFinishActions(buttonActors, index);
                } else hintListActors[index].setNewBackGroundColor();
            } else hintListActors[index].setNewBackGroundColor();
            for (int i = 0; i < tempHintLabel.size; i++) {
                hintListActors[index].setNewLabelsColor(i);
            }
            Constant.isListFinish = true;
        }
    }

    /**
     * When the smart-filling setting is on, crosses every cell of the row whose solution is 0 and
     * refreshes each affected column's clues; those refreshes pass false for smart filling, so the
     * filling never cascades further.
     */
    public void smartRowFilling(byte[][] puzzlesInfo, ButtonActor[][] buttonActors, int index) {
        if (Constant.isSmartFilling) {
            for (int i = 0; i < puzzlesInfo.length; i++) {
                if (puzzlesInfo[index][i] == 0) {
                    setCrossRegion(buttonActors[index][i]);
                    setListHintColor(i, false, false);
                }
            }
        }
    }

    /**
     * Column counterpart of smartRowFilling, refreshing each crossed cell's row clues without
     * further smart filling.
     */
    public void smartListFilling(byte[][] puzzlesInfo, ButtonActor[][] buttonActors, int index) {
        if (Constant.isSmartFilling) {
            for (int i = 0; i < puzzlesInfo.length; i++) {
                if (puzzlesInfo[i][index] == 0) {
                    setCrossRegion(buttonActors[i][index]);
                    setRowHintColor(i, false, false);
                }
            }
        }
    }

    /**
     * On completion, flags isPuzzleFinish, removes drawRowListActor, saves the grade and starts
     * the water-wave animation from cell (i, j); its animationFinish callback moves on through
     * setToGameScreenLogic.
     */
    @Override
    protected void finished(final int i, final int j) {
        if (puzzlesBuild.isFinish()) {
            isPuzzleFinish = true;
            drawRowListActor.remove();
            puzzlesBuild.grade.saveDate();
            Stage stage = cursorStandardUI.getGameScreen().getStage();
            ButtonActor[][] buttonActors = puzzlesBuild.buttonActors;
            Group kuangGroup = puzzlesBuild.kuangGroup;
            Order order = puzzlesBuild.grade.getOrder();
            final PuzzlesWaterWave tempWaterWave = new PuzzlesWaterWave(stage, buttonActors, kuangGroup, order, Constant.pictureName) {
                @Override
                public void animationFinish() {
                    CursorStandardLogic.this.setToGameScreenLogic();
                }
            };
            tempWaterWave.setSelect(i, j);
            tempWaterWave.animation();
        }
    }


}
