package world;

import util.Box;

public class Camera extends Box {
	
	public Camera() {
		super();
	}
	
	public Camera(float x, float y, float width, float height){
		super(x, y, width, height);
	}
	
	/** Focuses to the center of a box
	 * @param box		: Box to focus on
	 * @param offset	: Focused box (or this object) for center
	 */
	public void focus(Box box, Box offset) {
		// The box's centre ends up at offset's centre width and height from the camera's corner.
		setX( box.getCenterX() - offset.getCenterWidth());
		setY( box.getCenterY() - offset.getCenterHeight());
	}
	
	/** Focuses on the center of a box, shifted by the given offsets
	 * @param box		: Box to focus on
	 * @param xOffset	: Horizontal offset from the center
	 * @param yOffset	: Vertical offset from the center
	 */
	public void focus(Box box, float xOffset, float yOffset) {
		// The offsets are the distance from the camera's corner to the box centre.
		setX( box.getCenterX() - xOffset);
		setY( box.getCenterY() - yOffset);
	}
	
	/** Focuses on the horizontal center of the box
	 * 
	 * @param box
	 */
	public void focusX(Box box, Box offset) {
		// Only x moves; y is left as it was.
		setX( box.getCenterX() - offset.getCenterWidth());
	}
	
	/** Focuses on the vertical center of the box
	 * 
	 * @param box
	 */
	public void focusY(Box box, Box offset) {
		setY( box.getCenterY() - offset.getCenterHeight());
	}
	
	
	
}
