/*
 * Declares what each board size supplies: grid actors, row and column hint actors, parsed puzzle
 * bytes, regions, limits and a file name. Interface fields are implicitly public static final, so
 * both groups are single instances shared by every implementation.
 */
package com.allatro.game.Order;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.MyStruct.BlockListCount;
import com.allatro.game.MyStruct.BlockRowCount;

public interface Order {
    /**
     * puzzle 570
     */
     float width = 570;
     /**
      * Implementations divide 570 by their order to get cell size: 38 for 15, 114 for 5.
      */
     float height = 570;

    float x = 134;

    float y = 395;
    /**
     * hintActor 宽高
     */
     float hintActorRowWidth = 112;
     float hintActorListHeight = 130;

    /**
     * Each implementing constructor clears these before reuse.
     */
    Group puzzlesGroup = new Group();
    Group kuangGroup = new Group();


    ButtonActor[][] generatePuzzles(Stage stage);

    BlockRowCount[] generateRowHintNums(Group puzzlesGroup, byte[][] buttonActorsAll);

    BlockListCount[] generateListHintNums(Group puzzlesGroup, byte[][] buttonActorsAll);

    byte[][] generatePuzzlesBytes();

    int getMarkNumber();
    TextureRegion getMarkRegion();
    TextureRegion getCrossRegion();
    TextureRegion getErrorRegion();
    int getErrorNumber();
    int getHintNumber();

    String getFileName();

    int getGameOrder();

    boolean isOpenKeyBoardMode();

    void lineHide();
}
