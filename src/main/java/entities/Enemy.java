/*
 * Sets up the basic hostile enemy: speed in [1, 4), health rounded from 10 to 50 inclusive, 1
 * damage, attack "bite", name "enemy".
 */
package entities;

import org.newdawn.slick.Color;
import org.newdawn.slick.Image;

public class Enemy extends Entity{
	
	private float speed = (float) (Math.random() * 3) + 1;
	private int health = (int) (Math.round(Math.random() * 40) + 10);
	
	public Enemy(Image i, Color c, float x, float y, float width, float height){
		super(i, c, x, y, width, height);
		init();
	}
	
	private void init(){
		setAttack("bite");
		setHealth(health);
		setSpeed(speed);
		setDamage(1);
		setName("enemy");
		setFriendly(false);
	}
}
