/*
 * Extends SpriteBatch with two draws that show only part of a texture region: one on a rectangle
 * given by edge fractions, and one on a quad whose texture coordinates are given as fractions of
 * the region.
 */
package com.allatro.game.Tools;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class MySpriteBatch extends SpriteBatch {

	public MySpriteBatch() {
		super();
	}
	
	public MySpriteBatch(int size) {
		super(size);
	}

	public MySpriteBatch(int size, ShaderProgram defaultShader)  {
		super(size,defaultShader);
	}
	
	/**
	 * 图片局部绘图
	 * @param region
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param left 左边0~1的渲染比例
	 * @param bottom 下边0~1的渲染比例
	 * @param right 右边0~1的渲染比例
	 * @param top 上边0~1的渲染比例
	 */
	public void draw (TextureRegion region,float x,float y,float width,float height,float left,float bottom,float right,float top) {
		// Each edge fraction is mapped into the region's own coordinates, and the result is
		// stretched over the full x, y, width, height rectangle. With U 0.2 and U2 0.6, left 0.25
		// gives u 0.3 and right 1 keeps u2 at 0.6. V2 is passed as the bottom v, as SpriteBatch
		// does for a whole region, so 0, 0, 1, 1 draws the region unchanged.
		float U = region.getU();
		float V = region.getV();
		float U2 = region.getU2();
		float V2 = region.getV2();
		float ugrid = U2 - U;
		float vgrid = V2 - V;
		
		super.draw(region.getTexture(), x, y, width, height, U + left * ugrid, V2 - bottom * vgrid, U2 - (1 - right) * ugrid, V + (1 - top) * vgrid);
	}
	
	
	/**
	 * 多边形局部绘图
	 * @param region 多边形图
	 * @param spriteVertices 顶点坐标
	 * @param offset
	 * @param count
	 */
	public void draw(TextureRegion region, float[] spriteVertices,int offset,int count) {
		float U = region.getU();
		float V = region.getV();
		float U2 = region.getU2();
		float V2 = region.getV2();
		float ugrid = U2 - U;
		float vgrid = V2 - V;
		// Works on a copy so the caller's array keeps its 0-to-1 coordinates. The layout is
		// SpriteBatch's 5 floats per vertex (x, y, color, u, v), so the array needs at least 20
		// values for these four vertices.
		float[] v = spriteVertices.clone();
		v[3] = U + spriteVertices[3] * ugrid;
		v[4] = V + spriteVertices[4] * vgrid;
		v[8] = U + spriteVertices[8] * ugrid;
		v[9] = V + spriteVertices[9] * vgrid;
		v[13] = U + spriteVertices[13] * ugrid;
		v[14] = V + spriteVertices[14] * vgrid;
		v[18] = U + spriteVertices[18] * ugrid;
		v[19] = V + spriteVertices[19] * vgrid;
		
		// Each vertex color is replaced with the batch's current tint.
		float bits = this.getColor().toFloatBits();
		v[2] = bits;
		v[7] = bits;
		v[12] = bits;
		v[17] = bits;
		super.draw(region.getTexture(), v, offset, count);
	}
	
}
