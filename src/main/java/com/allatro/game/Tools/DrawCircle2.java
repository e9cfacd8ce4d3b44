/*
 * Builds textures for one actor from an image by enlarging each source pixel into an integer-sized
 * block. A background copy keeps only the pixels inside a circle of radius yuanquan. The atlas
 * constructor also builds a middle texture that keeps the blocks whose tubiao cell is 1 in the top
 * half; the other constructors leave it null. draw tints both with the actor colour, stretches the
 * background over the bounds and centres the middle texture at its own size.
 */
package com.allatro.game.Tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class DrawCircle2 extends Actor {

    private Texture backGroundTexture;
    private Texture midleTexture;
    /**
     * Pixel size of midleTexture, kept so draw can centre it.
     */
    private float midleWidth;
    private float midleHeight;

    public DrawCircle2(TextureAtlas textureAtlas, String textureFileName, byte[][]tubiao, int yuanquan) {
        System.out.println("this is DrawCircle2 ");
        TextureRegion textureRegion=textureAtlas.findRegion(textureFileName);



        // The page image is read from a fixed path rather than from textureAtlas; the region's u
        // and v times this image's size give the region's top-left pixel in it.
        Pixmap pixmap = new Pixmap(Gdx.files.internal("picture/pictureAtlas.png"));
        int atlasWidthNumber=textureRegion.getRegionWidth();
        int atlasHeightNumber=textureRegion.getRegionHeight();



        float startUV=textureRegion.getU();
        float startVV=textureRegion.getV();
        // Integer block size: yuanquan 64 with a 32 by 32 region gives 4, so the region fills the
        // 128 by 128 pixmaps exactly.
        int canzhaoCellXNumber=yuanquan*2/atlasWidthNumber;
        int canzhaoCellYNumber=yuanquan*2/atlasHeightNumber;


        Pixmap resultPixesBack = new Pixmap(yuanquan*2,yuanquan*2, Pixmap.Format.RGBA8888);
        Pixmap resultPixesMid = new Pixmap(yuanquan*2,yuanquan*2, Pixmap.Format.RGBA8888);
        int stratX=0;
        for(int x=0;x<atlasWidthNumber;x++){
            int strayY=0;
            for(int y=0;y<atlasHeightNumber;y++){
                //根据atlas起始点求得atlas中的剪切框的颜色值
                int color=pixmap.getPixel((int)(pixmap.getWidth()*startUV)+x,(int)(pixmap.getHeight()*startVV)+y);

                for(int xx=0;xx<canzhaoCellXNumber;xx++){
                    for(int yy=0;yy<canzhaoCellYNumber;yy++){
                        // The offset built from the source x becomes the pixmap x and the one from
                        // the source y becomes the pixmap y, as the drawPixel calls show.
                        int tubiaoY=xx+stratX;
                        int tubiaoX=yy+strayY;

                        if(y>=atlasHeightNumber||x>=atlasWidthNumber) {
                            resultPixesMid.drawPixel(tubiaoY,tubiaoX,0);
                            continue;
                        }

                        // Distance from the pixel centre (+0.5) to (yuanquan, yuanquan). With
                        // yuanquan 4, pixel (0,0) is about 4.95 away and is cleared, while pixel
                        // (3,0) is about 3.54 away and keeps its colour.
                        float distance=Math.abs((tubiaoY+0.5f-yuanquan)*(tubiaoY+0.5f-yuanquan)+(tubiaoX+0.5f-yuanquan)*(tubiaoX+0.5f-yuanquan));
                        distance=(float)Math.sqrt(distance);

                        // The middle texture takes a block only when tubiao, read [y][x], is 1 and
                        // the pixmap row lies above the midpoint; all other blocks are
                        // transparent.
                        if((tubiao[y][x]==1&&tubiaoX<yuanquan)){
                            resultPixesMid.drawPixel(tubiaoY,tubiaoX,color);
                        }else{
                            resultPixesMid.drawPixel(tubiaoY,tubiaoX,0);
                        }

                        if(distance>=yuanquan){
                            resultPixesBack.drawPixel(tubiaoY,tubiaoX,0);
                        }else{
                            resultPixesBack.drawPixel(tubiaoY,tubiaoX,color);
                        }
                    }
                }
                strayY+=canzhaoCellYNumber;
            }
            stratX+=canzhaoCellXNumber;
        }

        this.backGroundTexture =new Texture(resultPixesBack);
        // Goes through setMidleTexture so the middle size and the linear filter are set with it.
        setMidleTexture(new Texture(resultPixesMid));
        pixmap.dispose();
        resultPixesBack.dispose();
        resultPixesMid.dispose();
    }


    /**
     * Background only: the whole image is enlarged into a 2*yuanquan square and cut to the same
     * circle, and with no middle texture, draw skips that step.
     */
    public DrawCircle2(String textureFileName,int yuanquan) {
        Pixmap pixmap = new Pixmap(Gdx.files.internal(textureFileName));

        int canzhaoCellXNumber=yuanquan*2/pixmap.getWidth();
        int canzhaoCellYNumber=yuanquan*2/pixmap.getHeight();


        Pixmap resptixmap = new Pixmap(yuanquan*2,yuanquan*2, Pixmap.Format.RGBA8888);
        int stratX=0;
        for(int x=0;x<pixmap.getWidth();x++){
            int strayY=0;
            for(int y=0;y<pixmap.getHeight();y++){
                int color=pixmap.getPixel(x,y);

                for(int xx=0;xx<canzhaoCellXNumber;xx++){
                    for(int yy=0;yy<canzhaoCellYNumber;yy++){
                        int tubiaoY=xx+stratX;
                        int tubiaoX=yy+strayY;


                        float distance=Math.abs((tubiaoY+0.5f-yuanquan)*(tubiaoY+0.5f-yuanquan)+(tubiaoX+0.5f-yuanquan)*(tubiaoX+0.5f-yuanquan));
                        distance=(float)Math.sqrt(distance);

                        if(distance<yuanquan){
                            resptixmap.drawPixel(tubiaoY,tubiaoX,color);
                        }else{
                            resptixmap.drawPixel(tubiaoY,tubiaoX,0);
                        }
                    }
                }
                strayY+=canzhaoCellYNumber;
            }
            stratX+=canzhaoCellXNumber;
        }

        this.backGroundTexture =new Texture(resptixmap);
        pixmap.dispose();
        resptixmap.dispose();
    }


    /**
     * Background only, enlarged into a width by height grid and cut to a hard circle around the
     * grid centre; tubiao is not read.
     */
    public DrawCircle2(String textureFileName,byte[][]tubiao,int width, int height, int yuanquan) {
        Pixmap pixmap = new Pixmap(Gdx.files.internal(textureFileName));

        // Cells not covered by a whole block keep Java's default 0 and come out transparent.
        int[][] colorArrays=new int[width][height];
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

        // Integer division happens before the float conversion: width 101 gives a centre of 50,
        // not 50.5.
        float centerX= width/2,centerY=height/2;
        for(int x=0;x<width;x++){
            for(int y=0;y<height;y++){
                float distance=((x+0.5f-centerX)*(x+0.5f-centerX)+(y+0.5f-centerY)*(y+0.5f-centerY));
                distance=(float)Math.sqrt(distance);

                if(distance<yuanquan){
                    resultPixes.drawPixel(x,y,colorArrays[x][y]);
                }else{
                    resultPixes.drawPixel(x,y,0);
                }


            }
        }



        this.backGroundTexture =new Texture(resultPixes);
        this.backGroundTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        pixmap.dispose();
        resultPixes.dispose();
    }

    /**
     * A null argument is ignored and the current middle texture stays. Its size is read here so
     * draw can centre it.
     */
    public void setMidleTexture(Texture midleTexture){
        if(midleTexture!=null){
            this.midleTexture=midleTexture;
            this.midleWidth=midleTexture.getWidth();
            this.midleHeight=midleTexture.getHeight();

            this.midleTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch colour is saved and restored so the actor's tint does not carry into later
        // draws.
        float previousColor = batch.getPackedColor();
        batch.setColor(getColor());

        if(backGroundTexture!=null){
            // Stretched to the actor size plus 5 units in each direction, growing from the
            // lower-left corner.
            batch.draw(backGroundTexture,getX(),getY(),getWidth()+5f,getHeight()+5f);
        }
        if(midleTexture!=null)
            batch.draw(midleTexture,getX()-(midleWidth-getWidth())/2f,getY()-(midleHeight-getHeight())/2f,midleWidth,midleHeight);


		batch.setPackedColor(previousColor);
    }

    /**
     * Every constructor makes the background texture for this actor alone, so it is released when
     * the actor is removed. The middle texture may be shared through setMidleTexture, so it stays.
     */
    @Override
    public boolean remove() {
        backGroundTexture.dispose();
        return super.remove();
    }
}
