/*
 * Builds a nine-patch as one 180-float vertex array (9 quads × 4 vertices × 5 floats: x, y, packed
 * colour, u, v) and draws it with a single batch call. update() lays the patch out at nineW ×
 * nineH, centred within the actor's width and height, and turns pixel borders into UV fractions of
 * the region. setPosition and setSize don't rebuild the vertices, so update() has to be called
 * after moving or resizing. setTextureRegion, setRotation and setColor write into the array
 * themselves.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class MyNinePathActor extends BaseActor {
    private  int nineW;
    private  int nineH;
    private  int nineLeft;
    private  int nineRight;
    private  int nineTop;
    private  int nineBottom;
    /**
     * Offset by which update() has moved the stored position to centre the patch; the next
     * update() subtracts it first, so repeated calls don't drift.
     */
    private float shiftX, shiftY;
    /**
     * Quad slots 0..8 are top-left, top, top-right, left, centre, right, bottom-left, bottom and
     * bottom-right, each 20 floats long.
     */
    private float[] verticess = new float[180];
    public MyNinePathActor(){}

    public MyNinePathActor(TextureRegion textureRegion,float x,float y,float w,float h,int nineW,int nineH,int nineLeft,int nineRight,int nineTop,int nineBottom){
        setWidth(w);
        setHeight(h);
        setX(x);
        setY(y);
        this.nineW = nineW;
        this.nineH = nineH;
        this.nineLeft = nineLeft;
        this.nineRight = nineRight;
        this.nineTop = nineTop;
        this.nineBottom = nineBottom;
        this.textureRegion = textureRegion;
        update();
    }
    public MyNinePathActor(TextureRegion textureRegion){
        // Resolves to the next constructor with the region's own size and zero borders, so only
        // the centre quad is built and it covers the whole region.
        this(textureRegion,0,0,textureRegion.getRegionWidth(),textureRegion.getRegionHeight(),0,0,0,0);
    }
    public MyNinePathActor(TextureRegion textureRegion,float x, float y, int w, int h, int nineLeft, int nineRight, int nineTop, int nineBottom){
        // Patch size equals the actor size, so update() applies no shift.
        this(textureRegion,x,y,w,h,w,h,nineLeft,nineRight,nineTop,nineBottom);
    }

    @Override
    public void setTextureRegion(TextureRegion textureRegion) {
        // A different region rebuilds the vertices; passing the current reference does nothing.
        if(textureRegion != this.textureRegion){
            this.textureRegion = textureRegion;
            update();
        }
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    @Override
    public void setSize(float w, float h) {
        super.setSize(w, h);
    }

    //更新绘制图片数据
    public void update(){
        // Requires textureRegion to be set; the no-argument constructor leaves it unset.
        float x = getX() - shiftX, y = getY() - shiftY, width = getWidth(), height = getHeight();
        Color color = getColor();
        // Border fractions: nineLeft 16 and nineW 64 give pX 0.25, so with U from 0 to 0.5 the
        // left column ends at uX 0.125.
        float pY = nineTop/(float)nineH;
        float pX =  nineLeft/(float)nineW;//左右都除宽度
        float p1Y = 1 - nineBottom/(float)nineH;
        float p1X = 1 - nineRight/(float)nineW;

        float u = textureRegion.getU(),v = textureRegion.getV(),u2 = textureRegion.getU2(),v2 = textureRegion.getV2();
        float uX = u + (u2 - u) * pX, u1X = u + (u2 - u) * p1X, vY = v + (v2 - v) * pY, v1Y = v + (v2 - v) * p1Y;
        // Pixel size of the middle strip; at 0 or below, the middle row or column is skipped.
        int zmX = nineW - nineLeft - nineRight;
        int zmY = nineH - nineTop - nineBottom;

        //因为绘制的九宫图实际宽等于nineW，我们只取设置的宽 需要偏移宽高
        if(width != nineW || height != nineH || shiftX != 0 || shiftY != 0) {
            // For example, with x at 100, width 200 and nineW 160, shiftX becomes 20 and the
            // stored x becomes 120. The patch then spans 120 to 280, centred in 100 to 300. When
            // the sizes match again, the shift returns to 0 and the base x is restored.
            shiftX = (width - nineW) / 2f;
            shiftY = (height - nineH) / 2f;
            x += shiftX;
            y += shiftY;
            setPosition(x, y);
        }

        // Quads with a zero border or middle are skipped and keep their previous slot values; at
        // construction these are zeros, a zero-area quad that draws nothing.
        if(nineTop > 0){//上半部分绘制
            float py = y + nineH - nineTop;
            if(nineLeft > 0){
                setPartRegionBound(0,x,py,nineLeft,nineTop);
                setUV(0,u,vY,uX,v,color.toFloatBits(),false,false);
            }
            if(nineRight > 0){
                setPartRegionBound(2,x+nineW-nineRight,py,nineRight,nineTop);
                setUV(2,u1X,vY,u2,v,color.toFloatBits(),false,false);
            }
            if(zmX > 0){
                setPartRegionBound(1,x+nineLeft,py,zmX,nineTop);
                // Stretched middle strips are inset in U so linear filtering doesn't blend in
                // texels from the neighbouring border.
                setUV(1,uX,vY,u1X,v,color.toFloatBits(),true,false);
            }
        }
        if(nineBottom > 0){//下半部分绘制

            if(nineLeft > 0){
                setPartRegionBound(6,x,y,nineLeft,nineBottom);
                setUV(6,u,v2,uX,v1Y,color.toFloatBits(),false,false);
            }
            if(nineRight > 0){
                setPartRegionBound(8,x + nineW - nineRight,y,nineRight,nineBottom);
                setUV(8,u1X,v2,u2,v1Y,color.toFloatBits(),false,false);
            }
            if(zmX > 0){
                setPartRegionBound(7,x+nineLeft,y,zmX,nineBottom);
                setUV(7,uX,v2,u1X,v1Y,color.toFloatBits(),true,false);
            }
        }
        if(zmY > 0){
            if(nineLeft > 0){//左边部分绘制
                setPartRegionBound(3,x,y + nineBottom,nineLeft,zmY);
                // In the middle band the left and centre quads are inset in V only, and the right
                // quad in both U and V.
                setUV(3,u,v1Y,uX,vY,color.toFloatBits(),false,true);
            }
            if(zmX > 0){//中间部分绘制
                setPartRegionBound(4,x + nineLeft,y + nineBottom,zmX,zmY);
                setUV(4,uX,v1Y,u1X,vY,color.toFloatBits(),false,true);
            }

            if(nineRight > 0){//右边部分绘制
                setPartRegionBound(5,x + nineW - nineRight,y + nineBottom,nineRight,zmY);
                setUV(5,u1X,v1Y,u2,vY,color.toFloatBits(),true,true);
            }
        }
    }
    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
        // Each vertex is rotated about the origin, with scale applied. Rotation 0 leaves the
        // vertices as built.
        if(textureRegion != null){
            update();
        }
        // The vertices were just rebuilt unrotated, so calls don't accumulate: setRotation(90)
        // twice leaves 90 degrees, not 180. The pivot uses getX(), which update() has already
        // shifted.
        if(degrees != 0){
            float originX = getX() + getOriginX();
            float originY = getY() + getOriginY();
            for(int i=0;i<verticess.length;i+=5){
                float rx = (verticess[i] - originX)*getScaleX();
                float ry = (verticess[i + 1] - originY)*getScaleY();
                float cos = MathUtils.cosDeg(getRotation());
                float sin = MathUtils.sinDeg(getRotation());
                verticess[i] = cos * rx - sin * ry + originX;
                verticess[i + 1] = sin * rx + cos * ry + originY;
            }
        }
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        // Writes the packed colour into all 36 vertices. Colour changes made any other way reach
        // the vertices only on the next update(), which reads getColor().
        float a = color.toFloatBits();
        for(int i=0;i<9;i++){
            int wz = i*20;
            verticess[2 + wz] = a;
            verticess[7 + wz] = a;
            verticess[12 + wz] = a;
            verticess[17 + wz] = a;
        }
    }

    private  void setUV(int index,float uLeft,float vTop,float uRight,float vBottom,float colorBit,boolean cutU,boolean cutV){
        // Half a texel, e.g. 0.5/512 ≈ 0.00098 for a 512-wide texture. It is applied only when
        // either filter is Linear, because nearest filtering samples no neighbours.
        float vv = 0.5f / textureRegion.getTexture().getWidth();
        float hh = 0.5f / textureRegion.getTexture().getHeight();
        if(textureRegion.getTexture().getMagFilter() == Texture.TextureFilter.Linear ||
                textureRegion.getTexture().getMinFilter() == Texture.TextureFilter.Linear) {

            if (cutU) {
                uLeft += vv;
                uRight -= vv;
            }
            if (cutV) {
                vTop -= hh;
                vBottom += hh;
            }
        }
        //顶点问题 加偏移
        int wz = index*20;
        //第一个点
        verticess[      2 + wz] = colorBit;
        // The first vertex is the quad's bottom-left corner and receives vTop. Callers pass the
        // larger V there because V grows downward, so the image comes out upright.
        verticess[      3 + wz] = uLeft;
        verticess[      4 + wz] = vTop;
        //第二个点
        verticess[      7 + wz] = colorBit;
        verticess[      8 + wz] = uLeft;
        verticess[      9 + wz] = vBottom;
        //第三个点
        verticess[      12 + wz] = colorBit;
        verticess[      13 + wz] = uRight;
        verticess[      14 + wz] = vBottom;
        //第四个点
        verticess[      17 + wz] = colorBit;
        verticess[      18 + wz] = uRight;
        verticess[      19 + wz] = vTop;
    }

    //设置当前区域显示区域    索引 坐标 宽 高
    private void setPartRegionBound(int index,float xx,float yy,float w,float h){
        // Corners go bottom-left, top-left, top-right, bottom-right, the order in which setUV
        // fills their texture coordinates.
        float ww = w+xx;
        float hh = h+yy;
        int wz = index*20;
        //第一个点
        verticess[      wz] = xx;
        verticess[      1 + wz] = yy;
        //第二个点
        verticess[      5 + wz] = xx;
        verticess[      6 + wz] = hh;
        //第三个点
        verticess[      10 + wz] = ww;
        verticess[      11 + wz] = hh;
        //第四个点
        verticess[      15 + wz] = ww;
        verticess[      16 + wz] = yy;

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Colour comes only from the vertices; the batch colour and parentAlpha are not applied.
        batch.draw(textureRegion.getTexture(),verticess,0,180);
    }


}
