/*
 * Loads every image, sprite sheet and sound the game uses into three string-keyed maps when
 * constructed, and serves them by name. The constructor runs all loading, so lookups work right
 * after construction. Sprite sheets are cut from images that are already loaded, so images must
 * load first. Load failures print a stack trace instead of throwing, and an unknown name returns
 * null.
 */
package resources;

import java.util.HashMap;
import java.util.Map;

import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;
import org.newdawn.slick.SpriteSheet;

public class Resources {

	private Map<String, Image> images;
	private Map<String, SpriteSheet> sprites;
	private Map<String, Sound> sounds;
	
	public Resources() {
		
		init();
	}
	
	private void init() {
		
		// The maps must exist before any loader runs, because each loader writes into them.
		images 	= new HashMap<String, Image>();
		sprites = new HashMap<String, SpriteSheet>();
		sounds	= new HashMap<String, Sound>();
	
		loadImages();
		// Sprite sheets come after images because loadSprites reads the hero and fly images back
		// through getImage.
		loadSprites();
		loadSounds();
	}
	
	private void loadImages() {

		images.put("font", 	 		loadImage("res/font.png"));
		images.put("menu",  	 	loadImage("res/mainMenu.png"));
		images.put("bullet",  	 	loadImage("res/bullets/bullet.png"));
		images.put("wings", 	 	loadImage("res/powerups/wing.png"));
		images.put("claw",			loadImage("res/powerups/claw.png"));
		images.put("hero",  	 	loadImage("res/entities/hero.png"));
		images.put("fly", 			loadImage("res/entities/fly.png"));
		images.put("beatle", 		loadImage("res/entities/beatle.png"));
		images.put("level", 		loadImage("res/world/level.png"));
		images.put("level_BG", 		loadImage("res/world/level_BG.png"));
	}
	
	private void loadSounds() {

		// One try covers all three sounds, so if one fails to load, the sounds listed after it are
		// skipped.
		try {
			
			sounds.put("bullet", 	new Sound("res/sounds/plasma.wav"));
			sounds.put("heroHurt", 	new Sound("res/sounds/heroHurt.wav"));
			sounds.put("enemyHurt", new Sound("res/sounds/enemyHurt.wav"));
			
		} catch (SlickException e) {
			
			e.printStackTrace();
		}
	}
	
	private void loadSprites() {
		
		// Tile sizes give each frame's pixel size, for example 49 by 30 for the fly.
		sprites.put("fly", loadSprite(getImage("fly"), 49, 30));
		sprites.put("hero", loadSprite(getImage("hero"), 30, 30));
	}
	
	public Image getImage(String name) {
		
		return images.get(name);
	}
	
	public SpriteSheet getSprite(String name) {
		
		return sprites.get(name);
	}
	
	public Sound getSound(String name) {
		
		return sounds.get(name);
	}
	
	private SpriteSheet loadSprite(Image sprite, int tileWidth, int tileHeight) {
		
		return new SpriteSheet(sprite, tileWidth, tileHeight);
	}
	
	private Image loadImage(String path) {
		
		Image img = null;
		
		try {
			
			img = new Image(path);
			// Nearest filtering keeps pixel edges hard when the image is scaled.
			img.setFilter(Image.FILTER_NEAREST);
		} catch (SlickException e) {
			
			e.printStackTrace();
		}
		return img;
	}
}
