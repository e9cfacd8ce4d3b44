/*
 * Sets up a 10 by 10 puzzle board of 57-pixel cells with its row and column hint labels, and turns
 * the current grade's puzzle string into a byte grid. The constructor loads the three cell
 * textures and empties the shared puzzlesGroup and kuangGroup. generatePuzzles then refills them
 * with a base image, two line actors and one ButtonActor per cell. generatePuzzlesBytes counts the
 * cells equal to 1 into markNumber, so getMarkNumber reflects the grid only after it has run. The
 * remaining getters return fixed settings for this size.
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

public class TenOrder implements Order {
    /**
     * Cell side in pixels; ten cells give the 570 by 570 board that every layout method below
     * builds on.
     */
    private final float widthBlock = 57;
    private final float heightBlock = 57;
    private float ListHintWidth = 55;
    private float RowHintHeight = 55;
    /**
     * Count of grid cells equal to 1, added to by generatePuzzlesBytes and read back through
     * getMarkNumber.
     */
    private int markNumber;

    private TextureRegion markRegion,
            errorRegion,
            crossRegion;

    private Grade grade;

    private DrawNotChangeKuangCuxianActor drawKuangCuxianActor;
    private DrawNotChangeKuangXixianActor drawKuangXixianActor;


    public TenOrder(Grade grade){
        markRegion = MyAssetManager.getMyAssetManager().getTextureRegion("dot10","game/game.atlas");
        errorRegion = MyAssetManager.getMyAssetManager().getTextureRegion("hong10","game/game.atlas");
        crossRegion = MyAssetManager.getMyAssetManager().getTextureRegion("cross10","game/game.atlas");
        this.grade = grade;
        // puzzlesGroup and kuangGroup are fields of the Order interface and so are static and
        // shared. Actors left from an earlier board are removed here, before generatePuzzles adds
        // new ones.
        puzzlesGroup.clear();
        kuangGroup.clear();
        // Resets the overlay group's tint to opaque white.
        kuangGroup.setColor(1,1,1,1);
    }

    /**
     * 生成按钮actor
     * 该数组只记录重要actor
     * 返回按钮数组
     * @param stage
     * @return  puzzlesActor
     */
    @Override
    public ButtonActor[][] generatePuzzles(Stage stage){
        //公用，要避免重复添加
        puzzlesGroup.setPosition(134,395);
        puzzlesGroup.setSize(widthBlock * 10,heightBlock * 10);

        TextureAtlas.AtlasRegion baseRegion = MyAssetManager.getMyAssetManager().getTextureRegion("baidi","game/game.atlas");
        BaseActor baseActor = new BaseActor(baseRegion);
        baseActor.setSize(widthBlock * 10,heightBlock * 10);
        puzzlesGroup.addActor(baseActor);

        // Both line actors wrap this one DrawChangeKuang, which covers the whole board with 10
        // divisions. The Xixian actor goes into puzzlesGroup under the cells, while the Cuxian
        // actor goes into kuangGroup.
        DrawChangeKuang drawKuangActor = new DrawChangeKuang(0,0,widthBlock * 10,heightBlock * 10,10);
        drawKuangActor.initDate(stage);
        drawKuangXixianActor = new DrawNotChangeKuangXixianActor(drawKuangActor);
        drawKuangXixianActor.setVisible(true);
        puzzlesGroup.addActor(drawKuangXixianActor);

        ButtonActor[][] puzzlesActor = new ButtonActor[10][10];
        drawKuangCuxianActor = new DrawNotChangeKuangCuxianActor(drawKuangActor);
        for (int i = 0;i < 10;++i ){
            for (int j = 0;j < 10;++j){
                ButtonActor actor = new ButtonActor(null,i,j);
                actor.setSize(widthBlock,heightBlock);
                // Row 0 is the top row: y = 57 * (9 - i), so i = 0 sits at y = 513 and i = 9 at y
                // = 0, while column j sits at x = 57 * j.
                actor.setPosition(j * widthBlock, heightBlock * (10 - i) - heightBlock);
                actor.i = i;
                actor.j = j;
                puzzlesGroup.addActor(actor);
                puzzlesActor[i][j] = actor;
            }
        }
        drawKuangCuxianActor.setVisible(true);
        kuangGroup.addActor(drawKuangCuxianActor);
        // A disabled group and its children receive no touch events, so the overlay never takes
        // taps meant for the cells under it.
        kuangGroup.setTouchable(Touchable.disabled);
        // Same origin and size as puzzlesGroup, so the overlay lines line up with the cells.
        kuangGroup.setPosition(134,395);
        kuangGroup.setSize(widthBlock * 10,heightBlock * 10);
        return puzzlesActor;
    }

    /**
     *  生成题目对应的行提示数
     */
    @Override
    public BlockRowCount[] generateRowHintNums(Group group,byte[][] puzzlesByte){
        // The start is (57 - 55) / 2 + 57 * 9 - 2 = 512, and each label is placed at y + 57. So
        // row 0's label lands at 569 and each later row 57 lower, at x = -118, left of the board.
        float y = (heightBlock - RowHintHeight) / 2 + heightBlock * 9 - 2;
        BlockRowCount[] blockRowCounts = new BlockRowCount[10];
        for (int i = 0;i < 10;++i){
            BlockRowCount blockRowCount = new BlockRowCount(group);
            blockRowCount.setPosition(-128 + 10,y + heightBlock);
            blockRowCount.setSize(widthBlock * 2 - 2,heightBlock - 3);
            blockRowCount.setText(puzzlesByte,10,i);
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
        // Labels start at x = (57 - 55) / 2 = 1 and step 57 per column. They all sit at y = 576,
        // just above the 570-pixel board, and are 54 wide and 130 tall.
        float x = (widthBlock - ListHintWidth) / 2;
        float y = 576;
        BlockListCount[] blockListCounts = new BlockListCount[10];
        for (int i = 0;i < 10;++i){
            BlockListCount blockListCount = new BlockListCount(group);
            blockListCount.setPosition(x,y);
            blockListCount.setSize(widthBlock - 3,130);
            blockListCount.setText(puzzlesByte,10,i);
            blockListCounts[i] = blockListCount;
            x += widthBlock;
        }

        return  blockListCounts;
    }





    //生成题目数据
    @Override
    public byte[][] generatePuzzlesBytes(){
        PuzzleDate puzzleDate = grade.getPuzzle();
        char[] puzzles = puzzleDate.puzzles.toCharArray();

        byte[][] puzzleByte = new byte[10][10];
        for (int i = 0;i < 10;++ i){
            for ( int j = 0;j < 10;++j){
                // Subtracting 48, the code of '0', turns each digit character into its value. The
                // string is read row by row at i * 10 + j, so it must hold at least 100 characters
                // or the index runs out of bounds.
                puzzleByte[i][j] = (byte)(puzzles[i * 10 + j] - 48);
                if (puzzleByte[i][j] == 1) markNumber++;
            }
        }
        // Stores "a" followed by the puzzle's name in the shared Constant.pictureName.
        Constant.pictureName = "a" + puzzleDate.name;
        //返回题目
        return puzzleByte;
    };

    @Override
    public void lineHide() {

    }

    @Override
    public int getMarkNumber() {
        return markNumber;
    }

    @Override
    public String getFileName() {
        // The shared daily flag picks "dailyDate10" over "date10".
        if (Constant.isDaily){
            return "dailyDate10";
        }
        return "date10";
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
    public boolean isOpenKeyBoardMode() {
        return true;
    }

    @Override
    public int getErrorNumber() {
        return 3;
    }

    @Override
    public int getGameOrder(){
        return 10;
    }

    @Override
    public int getHintNumber(){
        return 3;
    }
}
