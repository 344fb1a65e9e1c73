/*
 * Scene contract: init receives the shared Resources, render draws, and update reads input from
 * the container.
 */
package scenes;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

import resources.Resources;

public interface Scene {

	public void init(Resources resources);
	
	public void render(Graphics g);
	
	public void update(GameContainer gc);
}
