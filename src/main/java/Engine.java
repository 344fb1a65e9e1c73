/*
 * Starts the Slick game and forwards each frame to a SceneManager. init builds a box the size of
 * the window, loads Resources, makes a Font from the "font" image, then creates the scene manager
 * and initializes it. render and update only pass the call on.
 */
import managers.SceneManager;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.BasicGame;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;

import resources.Resources;

import stuff.Font;

import util.Box;

public class Engine extends BasicGame{
	
	private Box window;
	
	private Resources resources;
	private SceneManager sceneManager;
	
	private Font font;
	
	public Engine(String title) {
		super(title);
	}
	
	/** Opens an 800x600 window and runs 60 updates a second */
	public static void main(String[] args) throws SlickException {
		AppGameContainer container = new AppGameContainer(new Engine("Shooter"), 800, 600, false);
		container.setTargetFrameRate(60);
		container.start();
	}
	
	@Override
	public void init(GameContainer gc) throws SlickException {
		// The box covers the whole container, so it matches the 800x600 size that main asks for.
		window = new Box(0f, 0f, gc.getWidth(), gc.getHeight());
		resources = new Resources();
		font = new Font(resources.getImage("font"));
		// The manager is built first and then given the resources. render or update before this
		// point would hit a null field.
		sceneManager = new SceneManager(window); 
		sceneManager.init(resources);
	}

	@Override
	public void render(GameContainer gc, Graphics g) throws SlickException {
		sceneManager.render(g);
	}
	
	@Override
	public void update(GameContainer gc, int delta) throws SlickException {
		// delta is not passed on, so movement is a fixed amount per frame and real speed follows
		// the 60 fps target.
		sceneManager.update(gc);
	}
}
