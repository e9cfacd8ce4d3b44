/*
 * Builds and animates the puzzle board for the current level and reports its counters through
 * GameInterface. The constructor takes the level's Grade and its Order. The Order supplies the
 * cell byte grid, the button grid, the hint groups and the limits for marks, hints and errors, and
 * the constructor also starts the intro animations. The grid and the counters live in static
 * fields, so each new instance replaces the previous board's state, and other code can read or
 * change currentMark, currentHint and currentError. When a row or column is completed, the finish
 * methods play a sound, tint its hint background and sweep an overlay across its cells. The
 * restart methods cancel that sweep and restore the colors.
 */
package com.allatro.game.GameUINew;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Array;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Actor.MarkActor;
import com.allatro.game.Grade.Grade;
import com.allatro.game.Grade.GradeManagement;
import com.allatro.game.Logic.PuzzlesLogic;
import com.allatro.game.MyStruct.BlockCount;
import com.allatro.game.MyStruct.BlockListCount;
import com.allatro.game.MyStruct.BlockRowCount;
import com.allatro.game.Order.Order;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Tools.DrawRowList;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class PuzzlesBuild implements GameInterface {
    /**
     * Overlay shown during a finish sweep on cells whose marks value is -1 or 2.
     */
    TextureRegion texture;
    TextureRegion textureRegion;
    /**
     * Overlay shown during a finish sweep on cells whose marks value is 1.
     */
    TextureRegion textureRegion2;
    /**
     * Scratch list shared by both start-marking methods; each pass clears it before refilling.
     */
    private Array<ButtonActor> arrays = new Array<>(15);
    /**
     * Target count copied from the Order at construction; it is the denominator in getShowNum.
     */
    public static int markNum = 0;
    /**
     * These three counters are reset to 0 by the constructor; getShowError and getShowHint
     * subtract them from the Order's limits.
     */
    public static int currentError = 0;
    public static int currentMark = 0;
    public static int currentHint = 0;
    /**
     * Cell values from the Order: cells holding 0 are candidates for starting crosses, and cells
     * holding 1 are candidates for starting marks.
     */
    public static byte[][] puzzles = null;
    /**
     * Uses the same [row][column] indices as puzzles, so puzzles[r][c] describes
     * buttonActors[r][c].
     */
    public static ButtonActor[][] buttonActors = null;
    public BlockListCount[] hintListActors = null;
    public BlockRowCount[] hintRowActors = null;
    public DrawRowList drawRowListActor = null;
    public MarkActor markActor = null;
    public PuzzlesLogic puzzlesLogic = new PuzzlesLogic();
    public Grade grade = null;
    public Group puzzleGroup = null;
    public Group kuangGroup = null;

    public PuzzlesBuild(GameScreen gameScreen) {
        this.grade = new GradeManagement().getGrade(Constant.currentLevel);
        puzzles = this.grade.getOrder().generatePuzzlesBytes();
        buttonActors = this.grade.getOrder().generatePuzzles(gameScreen.getStage());
        this.grade.getOrder();
        this.puzzleGroup = Order.puzzlesGroup;
        // Alignment 1 is centre in libGDX, so the scale-in below grows from the middle of the
        // board.
        this.puzzleGroup.setOrigin(1);
        this.puzzleGroup.clearActions();
        this.puzzleGroup.setScale(0.899f);
        // Grows from 0.899 to full size in about a third of a second.
        this.puzzleGroup.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3333f, MyAssetManager.getMyAssetManager().getBezier(0, 0, 75, 100)));
        markNum = this.grade.getOrder().getMarkNumber();
        currentError = 0;
        currentHint = 0;
        currentMark = 0;
        Group group = new Group();
        this.hintListActors = this.grade.getOrder().generateListHintNums(group, puzzles);
        // Index 0 puts the column hints before the board's existing children, so they are drawn
        // beneath them.
        this.puzzleGroup.addActorAt(0, group);
        group.clearActions();
        // Starts 60 below, rises 64.39, then drops 4.39: the net offset is 0, with a small
        // overshoot and settle.
        group.moveBy(0.0f, -60.0f);
        group.addAction(Actions.sequence(Actions.moveBy(0.0f, 64.39f, 0.2667f, MyAssetManager.getMyAssetManager().getBezier(0, 0, 75, 100)), Actions.moveBy(0.0f, -4.39f, 0.2333f, MyAssetManager.getMyAssetManager().getBezier(25, 0, 75, 100))));
        Group group2 = new Group();
        this.hintRowActors = this.grade.getOrder().generateRowHintNums(group2, puzzles);
        this.puzzleGroup.addActorAt(0, group2);
        group2.clearActions();
        // Mirrors the column-hint motion horizontally: it starts 60 to the right, moves -64.39,
        // then +4.39, and ends back at offset 0.
        group2.moveBy(60.0f, 0.0f);
        group2.addAction(Actions.sequence(Actions.moveBy(-64.39f, 0.0f, 0.2667f, MyAssetManager.getMyAssetManager().getBezier(0, 0, 75, 100)), Actions.moveBy(4.39f, 0.0f, 0.2333f, MyAssetManager.getMyAssetManager().getBezier(25, 0, 75, 100))));
        this.grade.getOrder();
        this.kuangGroup = Order.kuangGroup;
        this.kuangGroup.setOrigin(1);
        this.kuangGroup.clearActions();
        this.kuangGroup.setScale(0.899f);
        this.kuangGroup.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3333f, MyAssetManager.getMyAssetManager().getBezier(0, 0, 75, 100)));
        // Sized 570 by 570; it only appears once addDrawRowListActor puts it into kuangGroup.
        this.drawRowListActor = new DrawRowList(570.0f, 570.0f);
        this.markActor = new MarkActor(MyAssetManager.getMyAssetManager().getTextureRegion("num_button1", "game/game.atlas"));
        this.texture = MyAssetManager.getMyAssetManager().getTextureRegion("OverLapping22", "game/game.atlas");
        this.textureRegion = MyAssetManager.getMyAssetManager().getTextureRegion("s8", "game/game.atlas");
        this.textureRegion2 = MyAssetManager.getMyAssetManager().getTextureRegion("OverLapping1", "game/game.atlas");
    }

    public void clearBaseActor() {
        // Only the entries of the shared grid are cleared; the array itself stays allocated. The
        // inner bound uses row 0's length for every row, so the grid must be rectangular.
        for (int i = 0; i < buttonActors.length; i++) {
            for (int i2 = 0; i2 < buttonActors[0].length; i2++) {
                buttonActors[i][i2] = null;
            }
        }
    }

    public void addDrawRowListActor() {
        this.kuangGroup.addActor(this.drawRowListActor);
    }

    public void deletDrawRowListActor() {
        this.kuangGroup.removeActor(this.drawRowListActor);
    }

    public void addMarkActor() {
        this.kuangGroup.addActor(this.markActor);
    }

    public void deleteMarkActor() {
        this.kuangGroup.removeActor(this.markActor);
    }

    @Override // com.allatro.game.GameUINew.GameInterface
    public void addStart() {
        addStartCrosses();
    }

    public void restartHintBack() {
        // The same index is used for both hint arrays, so there must be at least as many column
        // hints as row hints.
        for (int i = 0; i < this.hintRowActors.length; i++) {
            this.hintRowActors[i].setOldHintBackGroundColor();
            this.hintListActors[i].setOldHintBackGroundColor();
        }
    }

    @Override // com.allatro.game.GameUINew.GameInterface
    public boolean isOpenKeyBoardMode() {
        return this.grade.getOrder().isOpenKeyBoardMode();
    }

    /**
     * With 10 empty cells, the loop runs while i3 < 6, so it crosses 6 cells. The swap keeps each
     * chosen cell at the front so later passes draw from the rest.
     */
    private void addStartCrosses() {
        this.arrays.clear();
        for (int i = 0; i < puzzles.length; i++) {
            for (int i2 = 0; i2 < puzzles[0].length; i2++) {
                if (puzzles[i][i2] == 0) {
                    this.arrays.add(buttonActors[i][i2]);
                }
            }
        }
        // Partial shuffle: pick random empty cells and pre-mark them with a cross
        for (int i3 = 0; i3 < (this.arrays.size / 2.0f) + 1.0f && i3 < this.arrays.size; i3++) {
            // Picks an index from i3 up to i3 + size/2 - 1 (exclusive). With 10 cells, each pick
            // lands between i3 and i3 + 3.
            int random = (int) ((Math.random() * ((this.arrays.size / 2.0f) - 1.0f)) + i3);
            ButtonActor buttonActor = this.arrays.get(random);
            this.arrays.set(random, this.arrays.get(i3));
            this.arrays.set(i3, buttonActor);
            // Cells get marks value 2 together with the cross region.
            buttonActor.setMarks(2);
            buttonActor.setTextureRegion(getCrossRegion());
        }
    }

    /**
     * A partial Fisher-Yates shuffle over filled cells. With 8 filled cells, the loop runs while
     * i3 < 3, so 3 distinct cells are pre-marked.
     */
    private void addStartMarkes() {
        this.arrays.clear();
        for (int i = 0; i < puzzles.length; i++) {
            for (int i2 = 0; i2 < puzzles[0].length; i2++) {
                if (puzzles[i][i2] == 1) {
                    this.arrays.add(buttonActors[i][i2]);
                }
            }
        }
        for (int i3 = 0; i3 < (this.arrays.size / 4.0f) + 1.0f; i3++) {
            // The pick ranges over every slot not yet chosen, from i3 to the end of the list.
            int random = (int) ((Math.random() * (this.arrays.size - i3)) + i3);
            ButtonActor buttonActor = this.arrays.get(random);
            this.arrays.set(random, this.arrays.get(i3));
            this.arrays.set(i3, buttonActor);
            buttonActor.setMarks(1);
            buttonActor.setTextureRegion(getMarkRegion());
            // Each pre-marked cell counts toward the progress shown by getShowNum and checked by
            // isFinish.
            currentMark++;
        }
    }

    @Override // com.allatro.game.GameUINew.GameInterface
    public TextureRegion getMarkRegion() {
        return this.grade.getOrder().getMarkRegion();
    }

    @Override // com.allatro.game.GameUINew.GameInterface
    public TextureRegion getCrossRegion() {
        return this.grade.getOrder().getCrossRegion();
    }

    @Override // com.allatro.game.GameUINew.GameInterface
    public TextureRegion getErrorRegion() {
        return this.grade.getOrder().getErrorRegion();
    }

    @Override // com.allatro.game.GameUINew.GameInterface
    public int getShowHint() {
        // Remaining hints are the Order's allowance minus hints used, clamped at 0. For example,
        // an allowance of 3 with 5 used shows 0.
        int hintNumber = this.grade.getOrder().getHintNumber() - currentHint;
        if (hintNumber < 0) {
            return 0;
        }
        return hintNumber;
    }

    @Override // com.allatro.game.GameUINew.GameInterface
    public String getShowNum() {
        // Formats progress as placed/target, for example "4/12".
        return currentMark + "/" + markNum;
    }

    @Override // com.allatro.game.GameUINew.GameInterface
    public int getShowError() {
        int errorNumber = this.grade.getOrder().getErrorNumber() - currentError;
        if (errorNumber < 0) {
            return 0;
        }
        return errorNumber;
    }

    @Override // com.allatro.game.GameUINew.GameInterface
    public boolean isFinish() {
        // Reads the target from the Order again instead of using the cached markNum.
        return currentMark >= this.grade.getOrder().getMarkNumber();
    }

    /**
     * Plays the completion effect for column i, walking every row of the grid.
     */
    public void listFinishActions(ButtonActor[][] buttonActorArr, final int i) {
        MyAssetManager.getMyAssetManager().mySound.playLineCompleteSound();
        final int length = buttonActorArr.length;
        final BlockListCount blockListCount = this.hintListActors[i];
        // The tint lasts one step longer than the sweep. With 10 rows it takes (10+1)*0.02 = 0.22
        // s.
        addBackGroundAnimation(blockListCount, (length + 1) * 0.02f);
        for (int i2 = 0; i2 < length; i2++) {
            addFinishAnimation(buttonActorArr[i2][i], 0.02f, i2 + 1, length);
        }
    }

    public void restartListFinishActions(ButtonActor[][] buttonActorArr, int i) {
        // Cancels any running sweep in column i and removes the overlays it left.
        for (int i2 = 0; i2 < buttonActorArr.length; i2++) {
            buttonActorArr[i2][i].clearActions();
            buttonActorArr[i2][i].setUpTextureRegion(null);
        }
        this.hintListActors[i].getBackGroundActor().clearActions();
        // Constant.isListFinish is consumed here. It picks the completed colour once and is then
        // reset, so the next restart falls back to the old colour.
        if (Constant.isListFinish) {
            this.hintListActors[i].setNewBackGroundColor();
            Constant.isListFinish = false;
        } else {
            this.hintListActors[i].setOldBackGroundColor();
        }
    }

    /**
     * Plays the completion effect for row i; the column count is taken from the outer array
     * length.
     */
    public void rowFinishActions(ButtonActor[][] buttonActorArr, int i) {
        MyAssetManager.getMyAssetManager().mySound.playLineCompleteSound();
        final int length = buttonActorArr.length;
        final BlockRowCount blockRowCount = this.hintRowActors[i];
        addBackGroundAnimation(blockRowCount, (length + 1) * 0.02f);
        for (int i3 = 0; i3 < length; i3++) {
            addFinishAnimation(buttonActorArr[i][i3], 0.02f, i3 + 1, length);
        }
    }

    public void restartRowFinishActions(ButtonActor[][] buttonActorArr, int i) {
        // Same as the column restart, but for row i, with Constant.isRowFinish choosing the
        // colour.
        for (int i2 = 0; i2 < buttonActorArr[0].length; i2++) {
            buttonActorArr[i][i2].clearActions();
            buttonActorArr[i][i2].setUpTextureRegion(null);
        }
        this.hintRowActors[i].getBackGroundActor().clearActions();
        if (Constant.isRowFinish) {
            this.hintRowActors[i].setNewBackGroundColor();
            Constant.isRowFinish = false;
        } else {
            this.hintRowActors[i].setOldBackGroundColor();
        }
    }

    /**
     * Tints the hint background to the colour built from 191, 218, 255 over f seconds, then calls
     * setNewBackGroundColor once the tint ends.
     */
    private void addBackGroundAnimation(final BlockCount blockCount, float f) {
        Actor backGroundActor = blockCount.getBackGroundActor();
        backGroundActor.clearActions();
        backGroundActor.addAction(Actions.sequence(Actions.color(MyAssetManager.getMyAssetManager().getColor(191, 218, 255), f), Actions.run(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                blockCount.setNewBackGroundColor();
            }
        })));
    }

    /**
     * Cell i of i2 waits f*i, shows its overlay over 0.08 s, then waits (i2-i)*f. Every cell
     * therefore hides its overlay at the same moment, f*i2 + 0.08 after the start. With f = 0.02
     * and 10 cells, cell 3 takes 0.06 + 0.08 + 0.14 = 0.28 s and cell 10 takes 0.20 + 0.08 + 0 =
     * 0.28 s.
     */
    private void addFinishAnimation(final ButtonActor buttonActor, float f, int i, int i2) {
        // Cells with marks value 4 are skipped and keep whatever actions they already have.
        if (buttonActor.getMarks() == 4) {
            return;
        }
        buttonActor.clearActions();
        // The first alpha(0) hides the cell instantly, so the overlay swap is not seen before the
        // fade-in.
        buttonActor.addAction(Actions.sequence(Actions.delay(f * i), Actions.alpha(0.0f), setTextureRegionAction(buttonActor), Actions.alpha(1.0f, 0.08f), Actions.delay((i2 - i) * f), Actions.alpha(0.0f, 0.08f), setEndRegionAction(buttonActor), Actions.alpha(1.0f)));
    }

    /**
     * Chooses the overlay when the action runs, not when it is built, so a marks change during the
     * delay is respected. Marks values other than 1, -1 and 2 leave the overlay unchanged.
     */
    private RunnableAction setTextureRegionAction(final ButtonActor buttonActor) {
        return Actions.run(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (buttonActor.getMarks() == 1) {
                    buttonActor.setUpTextureRegion(PuzzlesBuild.this.textureRegion2);
                } else if (buttonActor.getMarks() == -1 || buttonActor.getMarks() == 2) {
                    buttonActor.setUpTextureRegion(PuzzlesBuild.this.texture);
                }
            }
        });
    }

    /**
     * Removes the overlay while the cell is fully transparent, before it snaps back to full alpha.
     */
    private RunnableAction setEndRegionAction(final ButtonActor buttonActor) {
        return Actions.run(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                buttonActor.setUpTextureRegion(null);
            }
        });
    }
}
