/*
 * Sets up an animated hostile enemy with 500 health, 5 damage and attack "spawner", random speed
 * in [1, 3), no flipping, and the name "fly".
 */
package entities;

import org.newdawn.slick.Color;
import org.newdawn.slick.SpriteSheet;

public class BossFly extends Entity{
	
	private float speed = (float) (Math.random() * 2) + 1;
	private int health = 500;
	
	public BossFly(SpriteSheet s, Color c, float x, float y, float width, float height){
		super(s, c, x, y, width, height);
		init();
	}
	
	private void init(){
		setAttack("spawner");
		setHealth(health);
		setSpeed(speed);
		setDamage(5);
		setName("fly");
		setFlipToDir(false);
		setFriendly(false);
	}
}
