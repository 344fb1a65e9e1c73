package entities;

import org.newdawn.slick.Color;
import org.newdawn.slick.SpriteSheet;

public class Fly extends Entity{
	
	private float speed = (float) (Math.random() * 2) + 1;
	private int health = 25;
	
	public Fly(SpriteSheet s, Color c, float x, float y, float width, float height){
		super(s, c, x, y, width, height);
		init();
	}
	
	private void init(){
		setAttack("bite");
		setHealth(health);
		setSpeed(speed);
		setDamage(5);
		setName("fly");
		setFlipToDir(false);
		setFriendly(false);
	}
}
