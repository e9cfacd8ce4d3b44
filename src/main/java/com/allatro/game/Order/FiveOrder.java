/*
 * Builds the 5 by 5 board with 114-unit cells. Its steps match the 15 grid: background, thin lines
 * and 25 buttons in puzzlesGroup, thick lines in kuangGroup, hints left of and above the grid, and
 * a puzzle string parsed into bytes with its 1 cells counted. Extra overloads of both hint
 * builders take offsets and copy them onto each hint actor before its setText call. The public
 * list and row fields end up holding the last hint actor each builder created.
 */
package com.allatro.game.Order;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Grade.Grade;
import com.allatro.game.Kuang.DrawChangeKuang;
import com.allatro.game.Kuang.DrawNotChangeKuangCuxianActor;
import com.allatro.game.Kuang.DrawNotChangeKuangXixianActor;
import com.allatro.game.MyStruct.BlockListCount;
import com.allatro.game.MyStruct.BlockRowCount;
import com.allatro.game.MyStruct.PuzzleDate;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

import java.lang.reflect.Array;

public class FiveOrder implements Order {
    /**
     * 五宫格宽高 570/5
     */
    protected float widthBlock=114f;
    /**
     * Buttons take widthBlock for both sides, and row hints add widthBlock to their y. Changing
     * heightBlock alone would therefore not resize cells or line the hints up.
     */
    protected float heightBlock=114f;

    /**
     * Hint strips are 2 less than a cell, and the builders subtract 1 more, giving 111.
     */
    protected float ListHintWidth=112f;
    protected float RowHintHeight=112f;

    /**
     * Both are overwritten on every loop pass, so after a builder returns they refer to the actor
     * for index 4.
     */
    public BlockListCount list;
    public BlockRowCount row;

    protected DrawNotChangeKuangCuxianActor drawKuangCuxianActor;
    protected DrawNotChangeKuangXixianActor drawKuangXixianActor;
    /**
     * Starts at 0 and is raised only in generatePuzzlesBytes.
     */
    private int markNumber;
    private Grade grade;

    private TextureRegion markRegion;
    private TextureRegion errorRegion;
    private TextureRegion crossRegion;

    public FiveOrder(Grade grade) {
        this.grade = grade;
        // Clears the static groups shared by every Order so actors from an earlier board do not
        // remain.
        puzzlesGroup.clear();
        kuangGroup.clear();
        kuangGroup.setColor(1,1,1,1);

        // Uses the 5-suffixed dot, red and cross regions from the game atlas.
        markRegion = MyAssetManager.getMyAssetManager().getTextureRegion("dot5", "game/game.atlas");
        errorRegion = MyAssetManager.getMyAssetManager().getTextureRegion("hong5","game/game.atlas");
        crossRegion = MyAssetManager.getMyAssetManager().getTextureRegion("cross5","game/game.atlas");



    }

    @Override
    public ButtonActor[][] generatePuzzles(Stage stage) {
        //position
        puzzlesGroup.setPosition(x,y);
        puzzlesGroup.setSize(width,height);

        //背景
        TextureAtlas.AtlasRegion atlasRegion = MyAssetManager.getMyAssetManager().getTextureRegion("baidi","game/game.atlas");
        BaseActor baseActor = new BaseActor(atlasRegion);
        baseActor.setSize(width,height);
        puzzlesGroup.addActor(baseActor);

        //框
        DrawChangeKuang drawChangeKuang = new DrawChangeKuang(0,0,width,height,5);
        // The stage is given to initDate before both line actors wrap this one instance.
        drawChangeKuang.initDate(stage);
        drawKuangXixianActor = new DrawNotChangeKuangXixianActor(drawChangeKuang);
        drawKuangXixianActor.setVisible(true);
        puzzlesGroup.addActor(drawKuangXixianActor);

        // The thick-line actor is created before the buttons but only added to kuangGroup after
        // them.
        drawKuangCuxianActor = new DrawNotChangeKuangCuxianActor(drawChangeKuang);
        drawKuangCuxianActor.setVisible(true);

        //按钮
        ButtonActor[][] buttonActors = (ButtonActor[][])Array.newInstance(ButtonActor.class,5,5);
        ButtonActor buttonActor;

        for (int i=0;i<5;i++){
            for (int j=0;j<5;j++){
                buttonActor = new ButtonActor(null,i,j);
                buttonActor.setSize(widthBlock,widthBlock);
                // Row 0 is at the top: y = 570 - 114*(i+1) gives 456 for i = 0 and 0 for i = 4.
                buttonActor.setPosition(widthBlock*j,height - heightBlock*(i+1));
                buttonActor.i = i ;
                buttonActor.j = j ;
                puzzlesGroup.addActor(buttonActor);
                buttonActors[i][j] = buttonActor;
            }
        }

        // Disabled touch lets input pass through the thick-line overlay.
        kuangGroup.setTouchable(Touchable.disabled);
        kuangGroup.addActor(drawKuangCuxianActor);

        //kuang
        kuangGroup.setPosition(x,y);
        kuangGroup.setSize(width,height);

        return buttonActors;
    }

    /**
     * Same as the two-argument version, except offsetHeight and offsetY are set on each column
     * actor before setText, so setText already sees them.
     */
    public BlockListCount[] generateListHintNums(Group puzzlesGroup, byte[][] buttonActorsAll, int offsetHeight, int offsetY) {
        BlockListCount[] listCounts;

        // xx = (114 - 112)/2 = 1; column i lands at x = 1 + 114*i, y = 576.
        float xx = (widthBlock - ListHintWidth)/2;
        float yy = height + 6 ;

        //标
        listCounts = new BlockListCount[5];
        for (int i=0;i<5;i++){
            list = new BlockListCount(puzzlesGroup);
            list.setPosition(xx,yy);
            // Width is 112 - 1 = 111; the height of 130 comes from Order.
            list.setSize(ListHintWidth - 1,hintActorListHeight);
            list.offsetHeight = offsetHeight;
            list.offsetY = offsetY;
            list.setText(buttonActorsAll,5,i);
            listCounts[i] = list;

            xx += widthBlock;
        }

        return listCounts;
    }

    /**
     * Row counterpart: offsetWidth and offsetX are assigned before setText.
     */
    public BlockRowCount[] generateRowHintNums(Group puzzlesGroup, byte[][] buttonActorsAll, int offsetWidth, int offsetX) {
        BlockRowCount[] rowCounts;

        // 570 - 114 + (114 - 112)/2 - 2 = 455. Adding widthBlock at placement gives y = 569 for
        // row 0, then 455, 341, 227 and 113.
        float yy = height -heightBlock + (heightBlock - RowHintHeight)/2 - 2 ;
        // x = -112 - 6 = -118 leaves a 6-unit gap between the hints and the grid.
        float xx =  - hintActorRowWidth - 6 ;

        //标
        rowCounts = new BlockRowCount[5];
        for (int i=0;i<5;i++){
            row = new BlockRowCount(puzzlesGroup);
            row.setPosition(xx,widthBlock+yy);
            row.setSize(hintActorRowWidth,RowHintHeight-1);
            row.offsetWidth = offsetWidth;
            row.offsetX = offsetX;
            row.setText(buttonActorsAll,5,i);
            rowCounts[i] = row;

            yy -= heightBlock;
        }

        return rowCounts;
    }

    /**
     * The Order versions lay actors out identically but leave the offset fields at their defaults.
     */
    @Override
    public BlockListCount[] generateListHintNums(Group puzzlesGroup, byte[][] buttonActorsAll) {
        BlockListCount[] listCounts;

        float xx = (widthBlock - ListHintWidth)/2 ;
        float yy = height + 6 ;

        //标
        listCounts = new BlockListCount[5];
        for (int i=0;i<5;i++){
            list = new BlockListCount(puzzlesGroup);
            list.setPosition(xx,yy);
            list.setSize(ListHintWidth - 1,hintActorListHeight);
            list.setText(buttonActorsAll,5,i);
            listCounts[i] = list;

            xx += widthBlock;
        }

        return listCounts;
    }

    @Override
    public BlockRowCount[] generateRowHintNums(Group puzzlesGroup, byte[][] buttonActorsAll) {
        BlockRowCount[] rowCounts;

        float yy = height -heightBlock + (heightBlock - RowHintHeight)/2 - 2 ;
        float xx =  - hintActorRowWidth - 6 ;

        //标
        rowCounts = new BlockRowCount[5];
        for (int i=0;i<5;i++){
            row = new BlockRowCount(puzzlesGroup);
            row.setPosition(xx,widthBlock+yy);
            row.setSize(hintActorRowWidth,RowHintHeight-1);
            row.setText(buttonActorsAll,5,i);
            rowCounts[i] = row;

            yy -= heightBlock;
        }

        return rowCounts;
    }

    @Override
    public byte[][] generatePuzzlesBytes() {
        PuzzleDate puzzleDate = grade.getPuzzle();
        char[] chars = puzzleDate.puzzles.toCharArray();

        byte[][] bs = (byte[][])Array.newInstance(byte.class, 5, 5);
        for (int i=0;i<5;i++){
            for (int j=0;j<5;j++){
                // Digits become 0-9 by subtracting 48. Index 5*i+j needs at least 25 characters.
                bs[i][j] =  (byte)(chars[5*i+j] - 48);
                if(bs[i][j] == 1){
                    markNumber++;
                }
            }
        }

        // Stores the puzzle's name with a "5" prefix in the global Constant.pictureName.
        Constant.pictureName = "5"+puzzleDate.name;

        return bs;
    }

    @Override
    public int getMarkNumber() {
        return markNumber;
    }

    @Override
    public TextureRegion getMarkRegion() {
        return markRegion;
    }

    @Override
    public TextureRegion getCrossRegion() {
        return crossRegion;
    }

    @Override
    public TextureRegion getErrorRegion() {
        return errorRegion;
    }

    @Override
    public int getErrorNumber() {
        return 3;
    }

    @Override
    public String getFileName() {
        // Unlike the 15 grid, this file name does not depend on Constant.isDaily.
        return "date5";
    }

    @Override
    public int getGameOrder() {
        return 5;
    }

    @Override
    public int getHintNumber() {
        return 3;
    }

    @Override
    public boolean isOpenKeyBoardMode() {
        return true;
    }

    /**
     * Nothing to hide for this grid.
     */
    @Override
    public void lineHide() {

    }

}
