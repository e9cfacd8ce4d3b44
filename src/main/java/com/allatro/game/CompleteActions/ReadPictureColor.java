/*
 * Reads a texture region's pixels into a grid of RGBA8888 ints, caching the last region and grid
 * in static fields so a repeat call with the same region object skips the read.
 */
package com.allatro.game.CompleteActions;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ReadPictureColor {
    public static TextureRegion region;
    public static int pictureColors[][];
    public int[][] readPictureColor(TextureRegion textureRegion){
        if(region != null && region == textureRegion){
            return pictureColors;
        }
        region = textureRegion;
        int scaleLength = region.getRegionWidth();
        float xStart = region.getU();
        float yStart = region.getV();
        region.getTexture().getTextureData().prepare();
        Pixmap pixmap = region.getTexture().getTextureData().consumePixmap(); //pixmap为可读的总纹理数据图
        int pixmapWidth = pixmap.getWidth();
        int pixmapHeight = pixmap.getHeight();

        pictureColors = new int[scaleLength][scaleLength];
        // U and V are fractions of the texture, so on a 1024-pixel-wide texture a U of 0.25 starts
        // at column 256; the grid is square, sized by region width, and indexed [row][column].
        int x = Math.round(pixmapWidth * xStart);
        for(int X = 0; X < scaleLength; X++){
            int y = Math.round(pixmapHeight * yStart);
            for(int Y = 0; Y < scaleLength; Y++){
                pictureColors[Y][X] = pixmap.getPixel(x,y);
                y++;
            }
            x++;
        }
        pixmap.dispose();
        return pictureColors;
    }
}
