/*
 * Holds a mutable float x and y, which Box extends with a size; the set methods replace a
 * coordinate and the inc methods add an offset to it.
 */
package util;

/**
 * A float position.
 */
public class Vec2D {
	
	private float x;
	private float y;
	
	public Vec2D(){
		
	}
	
	public Vec2D(float x, float y){
		this.x = x;
		this.y = y;
	}
	
	public void setX(float x){
		this.x = x;
	}
	
	public void setY(float y){
		this.y = y;
	}
	
	public void incX(float x){
		this.x += x;
	}
	
	public void incY(float y){
		this.y += y;
	}
	
	public float getX(){
		return x;
	}
	
	public float getY(){
		return y;
	}
}
