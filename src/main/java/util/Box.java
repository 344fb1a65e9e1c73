package util;

/**
 * A position with a width and a height.
 */
public class Box extends Vec2D {
	
	private float width;
	private float height;
	
	public Box(){
		
	}
	
	public Box(float x, float y, float width, float height){
		super(x, y);
		this.width = width;
		this.height = height;
	}
	
	public float getWidth(){
		return width;
	}
	
	public float getHeight(){
		return height;
	}
	
	/** Half the width: the centre's distance from the left edge */
	public float getCenterWidth(){
		return width / 2;
	}
	
	/** Half the height: the centre's distance from the top edge */
	public float getCenterHeight(){
		return height / 2;
	}
	
	public float getCenterX(){
		return getX() + getCenterWidth();
	}
	
	public float getCenterY(){
		return getY() + getCenterHeight();
	}
	
	public float getEndX(){
		return getX() + width;
	}
	
	public float getEndY(){
		return getY() + height;
	}
}
