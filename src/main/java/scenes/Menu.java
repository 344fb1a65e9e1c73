/*
 * Title scene: draws the menu image, and while space is held sets the global scene name to "game".
 */
package scenes;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

import resources.Resources;

import stuff.GLOBAL;

public class Menu implements Scene{

	private Resources resources;
	
	public void init(Resources resources) {

		this.resources = resources;
	}
	
	public void render(Graphics g) {
		
		resources.getImage("menu").draw();
	}
	
	public void update(GameContainer gc) {
		
		if (gc.getInput().isKeyDown(Input.KEY_SPACE)) {
			
			GLOBAL.SCENE = "game";
		}
	}
}
