/*
 * Evaluates linear, quadratic and cubic Bézier curves at parameter t. Each float overload works on
 * one axis, and each Point overload applies it to x and y and returns a new Point. Arguments come
 * in the order start, end, then control points. t=0 yields the start, t=1 yields the end, and t
 * outside 0..1 extrapolates.
 */
package com.lorralor.graphic;

public class GraphicUtil 
{ 
	/**
	 * 一阶贝塞尔曲线，即线性插值运算 
	 */
	public static Point BezierLine1(Point sPos, Point ePos, float t) 
	{
		return new Point(BezierLine1(sPos.x, ePos.x, t), BezierLine1(sPos.y, ePos.y, t)); 
	}
	
	/**
	 * 一阶贝塞尔曲线，即线性插值运算 
	 */
	public static float BezierLine1(float sPos, float ePos, float t) 
	{
		return sPos + (ePos - sPos) * t;
	}
	
	/**
	 * 二阶贝塞尔曲线 
	 */
	public static Point BezierLine2(Point sPos, Point ePos, Point mPos, float t) 
	{
		return new Point(BezierLine2(sPos.x, ePos.x, mPos.x, t), BezierLine2(sPos.y, ePos.y, mPos.y, t)); 
	}
	
	/**
	 * 二阶贝塞尔曲线 
	 */
	public static float BezierLine2(float sPos, float ePos, float mPos, float t) 
	{
		// Example: at t=0.5 this is 0.25*s + 0.5*m + 0.25*e, so with s=0, m=10 and e=0 the result
		// is 5.
		return (float) (sPos * Math.pow((1 - t), 2) + 2 * mPos * t * (1 - t) + ePos * Math.pow(t, 2));
	}
	
	/**
	 * 三阶贝塞尔曲线 
	 */
	public static Point BezierLine3(Point sPos, Point ePos, Point mPos1, Point mPos2, float t) 
	{
		return new Point(BezierLine3(sPos.x, ePos.x, mPos1.x, mPos2.x, t), BezierLine3(sPos.y, ePos.y, mPos1.y, mPos2.y, t)); 
	}
	
	/**
	 * 三阶贝塞尔曲线 
	 */
	public static float BezierLine3(float sPos, float ePos, float mPos1, float mPos2, float t) 
	{
		// At t=0.5 the weights are 0.125, 0.375, 0.375 and 0.125 for start, first control, second
		// control and end.
		return (float) (sPos * Math.pow((1 - t), 3) + 3 * mPos1 * t * Math.pow((1 - t), 2) + 3 * mPos2 * Math.pow(t, 2) * (1 - t) + ePos * Math.pow(t, 3));
	}
}
