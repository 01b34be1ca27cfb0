/*
 * A mutable 2D point with float coordinates; the copy constructor and set(Point) copy the values
 * rather than sharing the source object.
 */
package com.lorralor.graphic;

public class Point 
{ 
	public float x;
	public float y;
	 
	public Point(float ax, float ay)
	{
		x = ax;
		y = ay;
	}
	
	public Point(Point pt)
	{
		x = pt.x;
		y = pt.y;
	}
	
	public void set(float ax, float ay)
	{
		x = ax;
		y = ay;
	} 
	public void set(Point point)
	{
		x = point.x;
		y = point.y;
	}
}
