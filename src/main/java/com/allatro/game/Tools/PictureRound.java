/*
 * Builds a round PolygonRegion from a texture region by placing 360 points on a circle and
 * triangulating them with ear clipping. The region is built once in the constructor and read
 * through getPolygonRegion.
 */
package com.allatro.game.Tools;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.utils.ShortArray;

public class PictureRound {

	private float width,height,radius;
	private float[] vertices;
	private TextureRegion textureRegion;
	private byte[][] puzzles;
	private PolygonRegion polygonRegion;
	
	public PictureRound(TextureRegion textureRegion,float width,float height,float radius) {
		this.textureRegion = textureRegion;
		this.width = width;
		this.height = height;
		this.radius = radius;
		init();
	}
	
	private void init(){
		// 360=一周正好，可更改圆形精准度
		vertices = new float[360 * 2];
		// Points are placed one per degree, clockwise from the top of the circle. For example,
		// with width and height 200 and radius 80, the center is (100, 100), degree 0 gives (100,
		// 180) and degree 90 gives (180, 100). The vertices array holds x, y pairs, so its length
		// is twice the point count.
		float centerX = width / 2,x;
		float centerY = height / 2,y;
		
		//360圆
		int i = 0,sx = 0;
		double dX,sY ;
		double R = radius;
		for (int j = 0; j < 360; j++) {
			sx = j;
			dX = sx * (Math.PI / 180);
			x = (float)(centerX + R * Math.sin(dX));
			sY = j;
			dX = sY * (Math.PI / 180);
			y = (float)(centerY + R * Math.cos(dX));
			vertices[i++] = x;
			vertices[i++] = y;
		}
		
		EarClippingTriangulator ect = new EarClippingTriangulator();
		ShortArray shortArray = ect.computeTriangles(vertices);
		polygonRegion = new PolygonRegion(textureRegion, vertices, shortArray.toArray());
	}
	
	public PolygonRegion getPolygonRegion() {
		return polygonRegion;
	}
	
	public boolean isCoordinateToSubscript(float touchX,float touchY){
		return false;
	}
}
