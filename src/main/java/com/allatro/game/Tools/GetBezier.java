/*
 * An Interpolation whose apply returns the y value of a linear, quadratic or cubic Bezier curve
 * running from y=0 to y=1. The constructor that is called sets the control points and records in
 * number which degree to evaluate.
 */
package com.allatro.game.Tools;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;

public class GetBezier extends Interpolation {
    private Vector2 one = new Vector2(0,0);
    private Vector2 two = new Vector2();
    private Vector2 three = new Vector2();
    private Vector2 four = new Vector2(1,1);

    private int number;
    //线性
    public GetBezier(){
        number = 2;
    }

    //二阶
    public GetBezier(float twoX,float twoY){
        number = 3;
        two.set(twoX,twoY);
    }
    //三阶
    public GetBezier(float twoX,float twoY,float threeX,float threeY){
        number = 4;
        two.set(twoX,twoY);
        three.set(threeX,threeY);
    }

    @Override
    public float apply(float a) {
        // Evaluates the Bernstein form directly. For a quadratic with twoY 0.5 at a=0.5:
        // 2*0.5*0.5*0.5 + 1*0.25 = 0.5.
        switch (number){
            case 2:
                return one.y + (four.y - one.y)*a;
            case 3:
                return one.y*(1-a)*(1-a) + two.y*2*(1-a)*a + four.y*a*a;
            case 4:
                return one.y*(1-a)*(1-a)*(1-a) + two.y*3*(1-a)*(1-a)*a + three.y*3*(1-a)*a*a
                + four.y*a*a*a;
            default:
                return 0;
        }
    }


}
