/*
 * Draws one gallery tile: a puzzle picture inset in a stretchable frame. It also carries the
 * puzzle data and index that the gallery assigns to it. The picture size is worked out from the
 * actor's size only when a texture region is set, so the actor must be sized before
 * setTextureRegion is called.
 */
package com.allatro.game.Favorites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.MyStruct.PuzzleDate;
import com.allatro.game.asserts.MyAssetManager;

public class CollectionActor extends BaseActor {

    /**
     * Padding between the actor's edges and the picture, 15 on every side.
     */
    private final float right = 15;
    private final float left = 15;
    private final float top = 15;
    private final float bottom = 15;

    private float pictureWidth;
    private float pictureHeight;

    private int puzzleIndex;

    private PuzzleDate puzzle;


    private NinePatch ninePatch;


    public CollectionActor() {
        super();
        // The frame is a nine-patch, so it stretches to the drawn size while the four split sizes
        // keep its borders unscaled.
        ninePatch = new NinePatch(MyAssetManager.getMyAssetManager().getTextureRegion("pictureZhe","game/game.atlas"),25,29,25,44);
    }

    public CollectionActor(TextureRegion textureRegion, PuzzleDate puzzle) {
        super(textureRegion);
        ninePatch = new NinePatch(MyAssetManager.getMyAssetManager().getTextureRegion("pictureZhe","game/game.atlas"),25,29,25,44);
        setPuzzleDate(puzzle);
    }

    @Override
    public void setTextureRegion(TextureRegion textureRegion) {
        super.setTextureRegion(textureRegion);
        // Recomputed here so the picture fits the actor's current size; resizing the actor later
        // without setting the region again keeps the old picture size.
        setPictureSize();
    }

    public PuzzleDate getPuzzleDate() {
        return puzzle;
    }

    public void setPuzzleDate(PuzzleDate puzzleDate) {
        this.puzzle = puzzleDate;
    }

    public int getPuzzleIndex() {
        return puzzleIndex;
    }

    public void setPuzzleIndex(int puzzleIndex) {
        this.puzzleIndex = puzzleIndex;
    }

    private void setPictureSize() {
        // A 172 wide tile gives 172 - 15 - 15 = 142.
        pictureWidth = getWidth() - right - left;
        if (pictureWidth < 0) {//padding larger than the actor: use the full size
            pictureWidth = getWidth();
        }
        pictureHeight = getHeight() - top - bottom;
        if (pictureHeight < 0) {
            pictureHeight = getHeight();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // With no region set, nothing is drawn, frame included.
        if (textureRegion != null) {
            // The batch tint is saved and restored so the actor's color, such as the fade from
            // CollectionPicture.addAnimation, reaches only the picture and not the frame drawn
            // afterwards.
            float batchColor = batch.getPackedColor();
            batch.setColor(getColor());

            // The picture sits 17 higher than the bottom padding alone would place it.
            batch.draw(textureRegion, getX() + left, getY() + bottom + 17 , pictureWidth, pictureHeight);

            batch.setPackedColor(batchColor);

            // The frame uses a fixed offset of 9 and a fixed 160 by 172 size, whatever the actor's
            // size.
            ninePatch.draw(batch,getX() + 9,getY() + 9 , 160,172);
        }

    }
}
