/*
 * Builds a texture once from an image file. Each source pixel is enlarged into an integer-sized
 * block of a width by height grid. Pixels outside a circle of radius yuanquan about the grid
 * centre are then cleared unless their tubiao cell is 1, and the edge of the circle is softened.
 * draw stretches the result over the actor's bounds.
 */
package com.allatro.game.Tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class DrawCircle extends Actor {

    private Texture texture;

    public DrawCircle(String textureFileName,byte[][]tubiao,int width,int height,int yuanquan) {
        Pixmap pixmap = new Pixmap(Gdx.files.internal(textureFileName));

        int[][] colorArrays=new int[width][height];
        // Integer block size: a 64-wide target from a 16-wide image gives 4. A 70-wide target also
        // gives 4, and its last 6 columns are skipped below.
        int canzhaoCellXNumber=width/pixmap.getWidth();
        int canzhaoCellYNumber=height/pixmap.getHeight();
        int stratX=0;
        for(int x=0;x<pixmap.getWidth();x++){
            int strayY=0;
            for(int y=0;y<pixmap.getHeight();y++){

                int color=pixmap.getPixel(x,y);
                for(int xx=0;xx<canzhaoCellXNumber;xx++){
                    for(int yy=0;yy<canzhaoCellYNumber;yy++){
                        colorArrays[xx+stratX][yy+strayY]=color;
                    }
                }
                strayY+=canzhaoCellYNumber;
            }
            stratX+=canzhaoCellXNumber;
        }



        Pixmap resultPixes = new Pixmap(width,height, Pixmap.Format.RGBA8888);

        float centerX= width/2f,centerY=height/2f;
        for(int x=0;x<width;x++){
            for(int y=0;y<height;y++){
                int tubiaoY=y/canzhaoCellYNumber;
                if(tubiaoY>=pixmap.getHeight())continue;

                int tubiaoX=x/canzhaoCellXNumber;
                if(tubiaoX>=pixmap.getWidth()) continue;


                // Positive inside the circle and negative outside: with yuanquan 50, a pixel 50.5
                // from the centre gives -0.5.
                float distance=yuanquan-(float)Math.sqrt(Math.abs(x-centerX)*Math.abs(x-centerX)+Math.abs(y-centerY)*Math.abs(y-centerY));
                // tubiao is indexed row first, by the source cell the pixel came from.
                if(distance>1||tubiao[tubiaoY][tubiaoX]==1){
                    resultPixes.drawPixel(x,y,colorArrays[x][y]);
                }else if(Math.abs(distance)<1){
                    // Colour and alpha are scaled by (distance+1)/2, so -0.5 gives 0.25 and the
                    // rim fades over two pixels.
                    Color aColor=new Color(colorArrays[x][y]);
                    aColor.r*=(distance+1)/2f;
                    aColor.g*=(distance+1)/2f;
                    aColor.b*=(distance+1)/2f;
                    aColor.a*=(distance+1)/2f;
                    resultPixes.drawPixel(x,y,Color.rgba8888(aColor));
                }else{
                    resultPixes.drawPixel(x,y,0);
                }
            }
        }



        this.texture=new Texture(resultPixes);
        // Linear filtering smooths the texture when draw stretches it.
        this.texture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        pixmap.dispose();
        resultPixes.dispose();


    }

    @Override
    public void draw(Batch batch, float parentAlpha) {


        batch.draw(texture,getX(),getY(),getWidth(),getHeight());
    }

    /**
     * The texture is made for this actor alone, so it is released when the actor is removed.
     */
    @Override
    public boolean remove() {
        texture.dispose();
        return super.remove();
    }
}
