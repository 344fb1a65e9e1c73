package entities;

import java.util.Vector;

import org.newdawn.slick.Color;
import org.newdawn.slick.SpriteSheet;

/**
 * The player: keeps its score, lives and the names of the powerups it holds.
 */
public class Hero extends Entity{
	
	private float speed = 3;
	private int health = 100;
	
	private int score = 0;
	private int lives = 3;
	
	private Vector<String> powerups = new Vector<String>();
	
	public Hero(SpriteSheet s, Color c, float x, float y, float width, float height){
		super(s, c, x, y, width, height);
		init();
	}
	
	private void init(){
		setHealth(health);
		setSpeed(speed);
		setName("hero");
		// Bullets copy the shooter's side, so the hero's bullets hurt only enemies.
		setFriendly(true);
	}
	
	public void setScore(int score){
		this.score = score;
	}
	
	public void incScore(int score){
		this.score += score;
	}
	
	public void setLives(int lives){
		this.lives = lives;
	}
	
	public void decLives(int lives){
		this.lives -= lives;
	}
	
	public void addPowerup(String powerup){
		powerups.add(powerup);
	}
	
	public void removePowerup(String powerup){
		powerups.remove(powerup);
	}
	
	public void removePowerups(){
		powerups.clear();
	}
	
	public boolean containsPowerup(String powerup){
		return powerups.contains(powerup);
	}
	
	public int getScore(){
		return score;
	}
	
	public int getLives(){
		return lives;
	}
}
