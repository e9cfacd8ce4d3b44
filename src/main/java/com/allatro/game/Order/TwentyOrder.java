/*
 * Lays out a 20 by 20 board of 28.5-pixel cells inside a 580 by 580 area at (129, 390), with row
 * and column hint labels, and turns the current grade's puzzle string into a 20 by 20 byte grid.
 * The constructor empties the shared puzzlesGroup and kuangGroup, and generatePuzzles refills them
 * with a base image, two line actors built from one DrawChangeKuang, and a ButtonActor per cell.
 * The hint builders take a byte grid of the kind generatePuzzlesBytes returns, and pass the size
 * 20 along with it. The remaining methods return fixed values.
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

public class TwentyOrder implements Order{
    /**
     * Twenty cells of 28.5 cover 570 pixels, which leaves a 10-pixel strip at the bottom of the
     * 580-pixel area.
     */
    private final float widthBlock = 28.5f;
    private final float heightBlock = 28.5f;
    private float ListHintWidth = 27;
    private float RowHintHeight = 27;
    private int markNumber;

    /**
     * Board origin and size used by generatePuzzles and the constructor. The hint methods declare
     * their own local x and y, which hide these fields.
     */
    private float x,y,width,height;

    private TextureRegion markRegion,
            errorRegion,
            crossRegion;

    private Grade grade;

    private DrawNotChangeKuangCuxianActor drawKuangCuxianActor;
    private DrawNotChangeKuangXixianActor drawKuangXixianActor;

    public TwentyOrder(Grade grade){
        markRegion = MyAssetManager.getMyAssetManager().getTextureRegion("dot15","game/game.atlas");
        errorRegion = MyAssetManager.getMyAssetManager().getTextureRegion("hong15","game/game.atlas");
        crossRegion = MyAssetManager.getMyAssetManager().getTextureRegion("cross15","game/game.atlas");

        x = 129;
        y = 390;
        width = 580;
        height = 580;

        this.grade = grade;
        // The shared static groups are emptied so a previous board's actors are not kept alongside
        // the new ones.
        puzzlesGroup.clear();
        kuangGroup.clear();
        kuangGroup.setColor(1,1,1,1);
    }

    /**
     * 生成按钮actor
     * 该数组只记录重要actor
     * 返回按钮数组
     * @param stage
     * @return puzzlesActor
     */
    @Override
    public ButtonActor[][] generatePuzzles(Stage stage){
        //公用，要避免重复添加
        puzzlesGroup.setPosition(x, y);
        puzzlesGroup.setSize(width, height);

        TextureAtlas.AtlasRegion baseRegion = MyAssetManager.getMyAssetManager().getTextureRegion("baidi","game/game.atlas");
        BaseActor baseActor = new BaseActor(baseRegion);
        // The base image fills the whole 580 area, including the strip below the cells.
        baseActor.setSize(width, height);
        puzzlesGroup.addActor(baseActor);

        // The grid is drawn over the 570 x 570 the cells cover, from y = 10 up to the board top.
        DrawChangeKuang drawKuangActor = new DrawChangeKuang(0, height - heightBlock * 20, widthBlock * 20, heightBlock * 20,20);
        drawKuangActor.initDate(stage);
        drawKuangXixianActor = new DrawNotChangeKuangXixianActor(drawKuangActor);
        drawKuangXixianActor.setVisible(true);
        puzzlesGroup.addActor(drawKuangXixianActor);

        ButtonActor[][] puzzlesActor = new ButtonActor[20][20];
        drawKuangCuxianActor = new DrawNotChangeKuangCuxianActor(drawKuangActor);
        for (int i = 0;i < 20;++i ){
            for (int j = 0;j < 20;++j){
                ButtonActor actor = new ButtonActor(null,i,j);
                actor.setSize(widthBlock, heightBlock);
                // Cells hang from the top edge: y = 580 - 28.5 * (i + 1), so row 0 sits at 551.5
                // and row 19 at 10, matching the lower edge of the grid.
                actor.setPosition(j * widthBlock, height - heightBlock * (i + 1));
                actor.i = i;
                actor.j = j;
                puzzlesGroup.addActor(actor);
                puzzlesActor[i][j] = actor;
            }
        }
        drawKuangCuxianActor.setVisible(true);
        // With touch disabled, the Cuxian overlay added below never takes taps meant for the
        // cells.
        kuangGroup.setTouchable(Touchable.disabled);
        kuangGroup.setPosition(x, y);
        kuangGroup.setSize(width, height);
        kuangGroup.addActor(drawKuangCuxianActor);
        return puzzlesActor;
    }

    @Override
    public void lineHide() {

    }

    @Override
    public BlockRowCount[] generateRowHintNums(Group group,byte[][] puzzlesByte){
        // The start is 580 - 28.5 + (28.5 - 27) / 2 - 2 = 550.25. With the + 28.5 applied when
        // placing, row 0's label lands at 578.75 and each later row 28.5 lower, at x = -118.
        float y = height - heightBlock + (heightBlock - RowHintHeight) / 2 - 2;
        BlockRowCount[] blockRowCounts = new BlockRowCount[20];
        for (int i = 0;i < 20;++i){
            BlockRowCount blockRowCount = new BlockRowCount(group);
            blockRowCount.setPosition(-128 + 10,y + heightBlock);
            blockRowCount.setSize(112,35);
            blockRowCount.setText(puzzlesByte,20,i);
            blockRowCounts[i] = blockRowCount;
            y -= heightBlock;
        }
        return blockRowCounts;
    }

    @Override
    /**
     *  生成题目对应的列提示数
     */
    public BlockListCount[] generateListHintNums(Group group,byte[][] puzzlesByte){
        // Labels start at x = (28.5 - 27) / 2 = 0.75 and step 28.5 per column. They all sit at y =
        // 586, six pixels above the top of the 580 area.
        float x = (widthBlock - ListHintWidth) / 2;
        float y = height + 6;
        BlockListCount[] blockListCounts = new BlockListCount[20];
        for (int i = 0;i < 20;++i){
            BlockListCount blockListCount = new BlockListCount(group);
            blockListCount.setPosition(x,y);
            blockListCount.setSize(35,130);
            blockListCount.setText(puzzlesByte,20,i);
            blockListCounts[i] = blockListCount;
            x += widthBlock;
        }

        return  blockListCounts;
    }

    @Override
    public String getFileName() {
        return null;
    }

    @Override
    public byte[][] generatePuzzlesBytes() {
        PuzzleDate puzzleDate = grade.getPuzzle();
        char[] puzzles = puzzleDate.puzzles.toCharArray();

        byte[][] puzzleByte = new byte[20][20];
        for (int i = 0;i < 20;++ i){
            for ( int j = 0;j < 20;++j){
                // Subtracting 48, the code of '0', turns each digit into its value. Reading at i *
                // 20 + j means the string must hold at least 400 characters.
                puzzleByte[i][j] = (byte)(puzzles[i * 20 + j] - 48);
                if (puzzleByte[i][j] == 1) markNumber++;
            }
        }
        // Stores "e" followed by the puzzle's name in the shared Constant.pictureName.
        Constant.pictureName = "e" + puzzleDate.name;
        //返回题目
        return puzzleByte;
    }

    @Override
    public int getMarkNumber() {
        return 0;
    }

    @Override
    public TextureRegion getMarkRegion() {
        return null;
    }

    @Override
    public int getGameOrder() {
        return 20;
    }

    @Override
    public int getHintNumber() {
        return 3;
    }

    @Override
    public TextureRegion getCrossRegion() {
        return null;
    }

    @Override
    public TextureRegion getErrorRegion() {
        return null;
    }

    @Override
    public int getErrorNumber() {
        return 3;
    }

    @Override
    public boolean isOpenKeyBoardMode() {
        return true;
    }
}
