/*
 * Builds the 15 by 15 board. The constructor loads the 15-suffixed dot, red and cross regions and
 * resets the two groups shared through Order. generatePuzzles fills puzzlesGroup with a
 * background, thin grid lines and 225 buttons, and puts the thick lines in kuangGroup.
 * generatePuzzlesBytes turns the current Grade's puzzle string into a byte grid and counts its 1
 * cells. The hint builders place 15 row actors left of the grid and 15 column actors above it,
 * each reading the byte grid passed in; getMarkNumber returns 0 until generatePuzzlesBytes has
 * run.
 */
package com.allatro.game.Order;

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

public class FifteenOrder implements Order{
    /**
     * 十五宫格宽高 570/15
     *
     */
    private final float widthBlock=38f;
    /**
     * Buttons sit at y = 570 - (i+1)*38, and each row hint steps down by this amount.
     */
    private final float heightBlock=38f;
    /**
     * hint宽高
     * widthBlock - 2
     */
    private float ListHintWidth=36f;
    /**
     * hint宽高
     * heightBlock - 1
     */
    private float RowHintHeight=37f;

    /**
     * Thick grid lines, built from the same DrawChangeKuang as the thin ones but added to
     * kuangGroup instead of puzzlesGroup.
     */
    private DrawNotChangeKuangCuxianActor drawKuangCuxianActor;
    private DrawNotChangeKuangXixianActor drawKuangXixianActor;
    /**
     * Raised only in generatePuzzlesBytes and never reset, so a second call on the same object
     * adds to the earlier count.
     */
    private int markNumber;

    private TextureRegion markRegion;
    private TextureRegion errorRegion;
    private TextureRegion crossRegion;
    private Grade grade;

    public FifteenOrder(Grade grade) {
        // All three regions come from the shared asset manager's game atlas.
        markRegion = MyAssetManager.getMyAssetManager().getTextureRegion("dot15", "game/game.atlas");
        errorRegion = MyAssetManager.getMyAssetManager().getTextureRegion("hong15","game/game.atlas");
        crossRegion = MyAssetManager.getMyAssetManager().getTextureRegion("cross15","game/game.atlas");

        this.grade = grade;
        // The groups are static and shared by every Order, so clearing them drops actors left by a
        // previous board before new ones are added.
        puzzlesGroup.clear();
        kuangGroup.clear();
        // Resets kuangGroup's tint to opaque white, undoing any color or alpha left from earlier
        // use.
        kuangGroup.setColor(1,1,1,1);
    }

    @Override
    public ButtonActor[][] generatePuzzles(Stage stage) {
        //position
        puzzlesGroup.setPosition(x,y);
        // The grid is 570 by 570 at (134, 395); every child position below is relative to this
        // origin.
        puzzlesGroup.setSize(width,height);

        //背景
        BaseActor baseActor = new BaseActor(MyAssetManager.getMyAssetManager().getTextureRegion("baidi","game/game.atlas"));
        baseActor.setSize(width,height);
        puzzlesGroup.addActor(baseActor);

        //框
        DrawChangeKuang drawChangeKuang = new DrawChangeKuang(0,0,width,height,15);
        // The stage is handed to initDate before either line actor wraps this one DrawChangeKuang
        // instance.
        drawChangeKuang.initDate(stage);
        drawKuangXixianActor = new DrawNotChangeKuangXixianActor(drawChangeKuang);
        drawKuangXixianActor.setVisible(true);
        puzzlesGroup.addActor(drawKuangXixianActor);

        //按钮
        ButtonActor[][] buttonActors = (ButtonActor[][])Array.newInstance(ButtonActor.class,15,15);
        drawKuangCuxianActor = new DrawNotChangeKuangCuxianActor(drawChangeKuang);
        ButtonActor buttonActor;

        for (int i=0;i<15;i++){
            for (int j=0;j<15;j++){
                buttonActor = new ButtonActor(null,i,j);
                buttonActor.setSize(widthBlock,heightBlock);
                // Row 0 is at the top because libGDX y grows upward: i = 0 gives y = 532, i = 14
                // gives y = 0, and x = 38*j.
                buttonActor.setPosition(widthBlock*j,height- (i+1)*heightBlock);
                buttonActor.i = i ;
                buttonActor.j = j ;
                puzzlesGroup.addActor(buttonActor);
                buttonActors[i][j] = buttonActor;
            }
        }

        drawKuangCuxianActor.setVisible(true);

        // A disabled group and its children ignore touches, so the overlay lets input reach actors
        // beneath it.
        kuangGroup.setTouchable(Touchable.disabled);

        //kuang
        kuangGroup.setPosition(x,y);
        // The literal 570 equals the shared width and height.
        kuangGroup.setSize(570,570);
        kuangGroup.addActor(drawKuangCuxianActor);

        return buttonActors;
    }

    @Override
    public BlockRowCount[] generateRowHintNums(Group puzzlesGroup, byte[][] buttonActorsAll) {
        BlockRowCount[] rowCounts;

        // 570 - 38 + (38 - 37)/2 - 2 = 530.5; placement adds heightBlock back, so row 0 sits at y
        // = 568.5 and each later row drops 38.
        float yy = height -heightBlock + (heightBlock - RowHintHeight)/2 - 2  ;
        // x = -112 - 6 = -118, so the 112-wide strip ends 6 units left of the grid.
        float xx = - hintActorRowWidth - 6 ;

        //标
        BlockRowCount row;
        rowCounts = new BlockRowCount[15];
        for (int i=0;i<15;i++){
            row = new BlockRowCount(puzzlesGroup);
            row.setPosition(xx,heightBlock+yy);
            // Height is 37 - 2 = 35.
            row.setSize(hintActorRowWidth,RowHintHeight-2);
            row.setText(buttonActorsAll,15,i);
            rowCounts[i] = row;

            yy -= heightBlock;
        }

        return rowCounts;
    }

    @Override
    public BlockListCount[] generateListHintNums(Group puzzlesGroup, byte[][] buttonActorsAll) {
        BlockListCount[] listCounts;
        BlockListCount list;

        // xx = (38 - 36)/2 = 1, so column i sits at x = 1 + 38*i, with width 36 - 1 = 35.
        float xx = (widthBlock - ListHintWidth)/2  ;
        // y = 576 puts the column hints 6 units above the grid's top edge.
        float yy = height + 6;

        //标
        listCounts = new BlockListCount[15];
        for (int i=0;i<15;i++){
            list = new BlockListCount(puzzlesGroup);
            list.setPosition(xx,yy);
            list.setSize(ListHintWidth - 1,hintActorListHeight);
            list.setText(buttonActorsAll,15,i);
            listCounts[i] = list;

            xx += widthBlock;
        }

        return listCounts;
    }

    @Override
    public byte[][] generatePuzzlesBytes() {
        PuzzleDate puzzleDate = grade.getPuzzle();
        char[] chars = puzzleDate.puzzles.toCharArray();

        byte[][] bs = (byte[][])Array.newInstance(byte.class, 15, 15);
        for (int i=0;i<15;i++){
            for (int j=0;j<15;j++){
                // Subtracting 48, the code of '0', turns digit characters into 0-9. Index 15*i+j
                // reads the string row by row, so it needs at least 225 characters or an
                // ArrayIndexOutOfBoundsException is thrown.
                bs[i][j] =  (byte)(chars[15*i+j] - 48);
                if(bs[i][j] == 1){
                    markNumber++;
                }
            }
        }
        // Stores the puzzle's name with an "e" prefix in the global Constant.pictureName.
        Constant.pictureName = "e"+puzzleDate.name;

        return bs;
    }

    @Override
    public int getMarkNumber() {
        return markNumber;
    }

    @Override
    public String getFileName() {
        String file;
        // Daily puzzles read a different file name from regular ones.
        if(Constant.isDaily){
            file = "dailyDate15";
        }else {
            file = "date15";
        }
        return file;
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
        // The error and hint limits are fixed at 3 for this grid.
        return 3;
    }

    @Override
    public int getGameOrder() {
        return 15;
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
     * No lines are hidden for this grid.
     */
    @Override
    public void lineHide(){}

}
