/*
 * Sends render and update to the scene that GLOBAL.SCENE names. The scene map built by init holds
 * "game" and "menu", and both are initialized up front with the shared resources. GLOBAL.SCENE
 * must match one of those keys, and init must run before the first frame.
 */
package managers;

import java.util.HashMap;
import java.util.Map;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

import resources.Resources;

import scenes.Game;
import scenes.Menu;
import scenes.Scene;

import stuff.GLOBAL;

import util.Box;

public class SceneManager implements Scene{
	
	private Box window;
	private Resources resources;
	
	private Map<String, Scene> scenes;
	
	public SceneManager(Box window){
		this.window = window;
	}
	
	public void init(Resources resources){
		this.resources = resources;
		scenes = new HashMap<String, Scene>();
		
		scenes.put("game", new Game(window));
		scenes.put("menu", new Menu());
		
		scenes.get("game").init(resources);
		scenes.get("menu").init(resources);
	}
	
	public void render(Graphics g){
		scenes.get(GLOBAL.SCENE).render(g);
	}
	
	public void update(GameContainer gc){
		scenes.get(GLOBAL.SCENE).update(gc);
	}
}
