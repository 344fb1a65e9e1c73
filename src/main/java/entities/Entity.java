/*
 * Entity is a Box that also holds drawing and game state, and is used for the hero, enemies,
 * bullets and powerups. render draws the image, or else the animation, or else a filled rectangle
 * in the default color. update marks the entity dead when its health is 0 or less and runs down
 * the shooting cooldown. Managers move it with speed and the direction flags, and test it against
 * another box (hitTestBox) or against the alpha of a level image (testPoint).
 */
package entities;

import org.newdawn.slick.Animation;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SpriteSheet;

import util.Box;

public class Entity extends Box{
	
	private Image image;
	private Animation animation;
	private Color defaultColor;
	
	/**
	 * Set by update once health reaches 0 or below, or set directly with setDead.
	 */
	private boolean dead;
	private boolean friendly;
	
	/**
	 * Degrees; render sets the image to this angle.
	 */
	private float rotation = 0;
	
	private boolean flipToDir = true;
	
	private String attack;
	private String name;
	
	/**
	 * Counted down by update only while shooting is blocked. For example, after a shot sets it to
	 * 45 with allowBullet false, it takes 45 updates to reach 0, and the 46th update allows
	 * shooting again.
	 */
	private int bulletCooldown;
	private boolean allowBullet;
	
	private float speed;
	private float xSpeed;
	private float ySpeed;
	
	private int health;
	private int damage;
	
	/**
	 * These flags pick the sign of movement and the mirroring in render. When lockLeft is set,
	 * BulletManager moves a bullet sideways instead of up or down.
	 */
	private boolean goingUp;
	private boolean goingLeft;
	private boolean lockLeft;
	
	/*
	 * Constructors
	 */
	public Entity(){
		
	}
	
	public Entity(float x, float y, float width, float height){
		super(x, y, width, height);
	}
	
	public Entity(Color c, float x, float y, float width, float height){
		super(x, y, width, height);
		defaultColor = c;
	}
	
	public Entity(Image i, Color c, float x, float y, float width, float height){
		super(x, y, width, height);
		image = i;
		defaultColor = c;
	}
	
	/**
	 * Each sprite sheet frame shows for 150 ms, and the animation loops from the moment the entity
	 * is built.
	 */
	public Entity(SpriteSheet s, Color c, float x, float y, float width, float height){
		super(x, y, width, height);
		defaultColor = c;
		animation = new Animation(s, 150);
		animation.setLooping(true);
		animation.start();
	}
	//---------------------------------------
	public void render(Graphics g){
		float width = getWidth();
		float height = getHeight();
		
		float x = getX();
		float y = getY();
		
		// Rotation only applies to a still image and only when it is not 0. The pivot is the
		// image's top-left corner.
		if(rotation != 0 && image != null){
			image.setCenterOfRotation(0, 0);
			image.setRotation(rotation);
		}
			
		// Mirrors the sprite with a negative size drawn from the far edge. For example, x=100 and
		// width=50 going left draws from x=150 with width -50, so the sprite stays inside the same
		// box.
		if(flipToDir){
			if(!goingLeft){
				width = getWidth();
				x = getX();
			}else{
				width = -getWidth();
				x = getX() + getWidth();
			}
			
			if(!goingUp){
				height = getHeight();
				y = getY();
			}else{
				height = -getHeight();
				y = getY() + getHeight();
			}
		}
		
		if(image != null)
			image.draw(x, y, width, height, defaultColor);
		else if(animation != null)
			animation.draw(x, y, width, height, defaultColor);
		else{
			// The rectangle fallback uses the plain box and ignores the direction flags.
			g.setColor(defaultColor);
			g.fillRect(getX(), getY(), getWidth(), getHeight());
		}
	}
	
	public void update(){
		// Clamping to 0 means getHealth never shows a negative value after an update.
		if(health <= 0) {
			dead = true;
			health = 0;
		}
		
		if(bulletCooldown > 0 && !allowBullet)
			bulletCooldown --;
		else
			allowBullet = true;
	}
	
	/*
	 * Setters
	 */
	public void setFlipToDir(boolean flip){
		flipToDir = flip;
	}
	
	public void setSpeed(float speed){
		this.speed = speed;
	}
	
	public void setXSpeed(float speed){
		this.xSpeed = speed;
	}
	
	public void setYSpeed(float speed){
		this.ySpeed = speed;
	}
	
	public void setHealth(int health){
		this.health = health;
	}
	
	public void setDead(boolean dead){
		this.dead = dead;
	}
	
	public void setAttack(String attack){
		this.attack = attack;
	}
	
	/**
	 * The += adds a float to an int field and narrows the result to int. For example, 40 plus -2.5
	 * gives 37.
	 */
	public void incHealth(float health){
		this.health += health;
	}
	
	public void setDamage(int damage){
		this.damage = damage;
	}
	
	public void setCanShoot(boolean shot){
		this.allowBullet = shot;
	}
	
	public void setBulletCooldown(int cooldown){
		this.bulletCooldown = cooldown;
	}
	
	public void setFriendly(boolean friendly){
		this.friendly = friendly;
	}
	
	public void setColor(Color c){
		defaultColor = c;
	}
	
	public void setGoingLeft(boolean goingLeft){
		this.goingLeft = goingLeft;
	}
	
	public void setGoingUp(boolean goingUp){
		this.goingUp = goingUp;
	}
	
	public void setLockLeft(boolean lock){
		this.lockLeft = lock;
	}
	
	public void setName(String name){
		this.name = name;
	}
	/*
	 * Getters
	 */
	public String getName(){
		return name;
	}
	
	public float getSpeed(){
		return speed;
	}
	
	public float getXSpeed(){
		return xSpeed;
	}
	
	public float getYSpeed(){
		return ySpeed;
	}
	
	public boolean isDead(){
		return dead;
	}
	
	public String getAttack(){
		return attack;
	}
	
	public boolean canShoot(){
		return allowBullet;
	}
	
	public float getHealth(){
		return health;
	}
	
	public float getDamage(){
		return damage;
	}
	
	public int getCooldown(){
		return bulletCooldown;
	}
	
	public boolean isFriendly(){
		return friendly;
	}
	
	public Color getColor(){
		return defaultColor;
	}
	
	public boolean isGoingUp(){
		return goingUp;
	}
	
	public boolean isGoingLeft(){
		return goingLeft;
	}
	
	public boolean isLockedLeft(){
		return lockLeft;
	}
	
	/**
	 * Samples the image pixel at the top-left corner plus the offset, rounded. Returns true when
	 * alpha is above 0. It also returns true when the point is outside the open ranges (0, width)
	 * and (0, height), so column 0, row 0 and anything off the image count as solid.
	 */
	public boolean testPoint(Image i, float incX, float incY){
		int x = Math.round(this.getX() + incX);
		int y = Math.round(this.getY() + incY);
		
		if(x > 0 && x < i.getWidth() && y > 0 && y < i.getHeight()){
			if(i.getColor(x, y).a > 0)
				return true;
			else
				return false;
		}
		
		return true;
	}
	
	/**
	 * Overlap test where touching edges count only one way. This box spanning 10..20 against b
	 * spanning 0..10 is a hit, but 0..10 against 10..20 is not.
	 */
	public boolean hitTestBox(Box b){
		if(this.getX() <= b.getEndX() && this.getEndX() > b.getX() &&
				this.getY() <= b.getEndY() && this.getEndY() > b.getY())
			return true;
		else return false;
	}
	
	public void setRotation(float rotation){
		this.rotation = rotation;
	}
}
