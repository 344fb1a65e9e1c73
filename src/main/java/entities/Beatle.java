/*
 * Sets up a hostile enemy: 40 health, 10 damage, attack "claws", name "beatle", and a random speed
 * from 1 up to but not including 4.
 */
package entities;

import org.newdawn.slick.Color;
import org.newdawn.slick.Image;

public class Beatle extends Entity{
	
	private float speed = (float) (Math.random() * 3) + 1;
	private int health = 40;
	
	public Beatle(Image i, Color c, float x, float y, float width, float height){
		super(i, c, x, y, width, height);
		init();
	}
	
	private void init(){
		setAttack("claws");
		setHealth(health); // health is 40
		setSpeed(speed);
		setDamage(10);
		setName("beatle");
		setFriendly(false);
	}
}
