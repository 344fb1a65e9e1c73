/*
 * Holds the hero and the enemy list and runs their logic each frame. Dying enemies may drop a
 * powerup and give off particles. Living ones sometimes turn toward the hero, move, get pushed
 * back from level walls and deal contact damage. The hero updates last, and only while alive. The
 * powerup and bullet managers are set through setters after construction, and addPowerup needs the
 * powerup manager to be set before any "fly" or "beatle" dies.
 */
package managers;

import entities.Entity;
import entities.Hero;

import java.util.Vector;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

import resources.Resources;

import stuff.GLOBAL;
import stuff.Particles;

public class EntityManager {
	
	private Resources resources;
	private BulletManager bulletManager;
	private Particles particles;
	private PowerupManager powerupManager;
	
	private Vector<Entity> enemies;
	private Hero hero;
	
	public EntityManager(Resources resources, Particles particles){
		this.resources = resources;
		this.particles = particles;
		
		init();
	}
	
	public void render(Graphics g){
		for(int i = 0; i < enemies.size(); i++){
			enemies.get(i).render(g);
		}
		hero.render(g);
	}
	
	public void update(){
		for(int i = 0; i < enemies.size(); i++){
			Entity e = enemies.get(i);
			float xDiff = hero.getX() - e.getX();
			float yDiff = hero.getY() - e.getY();
			
			if(!e.isDead()){
				// Death is handled here, before e.update(), so the drop and particles fire once.
				// The entity is then removed at the end of this same pass.
				if(e.getHealth() <= 0){
					e.setDead(true);
					
					// BossFly also carries the name "fly", so it takes this branch too.
					if(e.getName() == "fly"){
						if(!hero.containsPowerup("wings")){
							// Math.random() * 10 >= 9 gives about a 10% chance. Wings drop only
							// while the hero's y is below 850.
							if(Math.random() * 10 >= 9 && hero.getY() < 850){
								powerupManager.addPowerup(e, "wings");
							}
						}
					}else if(e.getName() == "beatle"){
						if(!hero.containsPowerup("claw")){
							if(Math.random() * 10 >= 9){
								powerupManager.addPowerup(e, "claw");
								System.out.println("CLAW WAS DROPPED OMFG");
							}
						}
					}
					
					// Fly deaths give a 12-particle burst, and all other deaths give 33.
					if(e.getName() == "fly"){
						particles.addParticles(6, e.getCenterX(), e.getCenterY(), 4f, 4f, 2.5f, 25, Color.decode("0x21B600"));
						particles.addParticles(4, e.getCenterX(), e.getCenterY(), 3f, 3f, 2f, 17, Color.decode("0x60D845"));
						particles.addParticles(2, e.getCenterX(), e.getCenterY(), 2f, 2f, 1.5f, 10, Color.decode("0x399622"));
					}else{
						particles.addParticles(13, e.getCenterX(), e.getCenterY(), 4f, 4f, 2.5f, 60, Color.decode("0x21B600"));
						particles.addParticles(12, e.getCenterX(), e.getCenterY(), 3f, 3f, 2f, 60, Color.decode("0x60D845"));
						particles.addParticles(8, e.getCenterX(), e.getCenterY(), 2f, 2f, 1.5f, 50, Color.decode("0x399622"));
					}
				}
				
				e.update();
				
				// In about 10% of frames an enemy turns toward the hero's current position. On an
				// axis where the positions are equal, the old direction stays.
				if(Math.random() * 10 >= 9){
					if(hero.getY() > e.getY()){
						e.setGoingUp(false);
					}
					if(hero.getY() < e.getY()){
						e.setGoingUp(true);
					}
					if(hero.getX() > e.getX()){
						e.setGoingLeft(false);
					}
					if(hero.getX() < e.getX()){
						e.setGoingLeft(true);
					}
				}
				
				// Both axes move by the full speed every frame, so enemies always travel
				// diagonally.
				if(e.isGoingUp()) e.incY(-e.getSpeed());
				else e.incY(e.getSpeed());
				
				if(e.isGoingLeft()) e.incX(-e.getSpeed());
				else e.incX(e.getSpeed());
				
				// Anything named "fly" skips wall pushback and passes through the level.
				if(e.getName() != "fly")
					testCollision(e);
				
				if(e.hitTestBox(hero)){
					if(!hero.isDead()){
						// Overlap hurts the hero in only about 20% of frames (Math.random() * 5 >
						// 4). A Beatle's 10 damage therefore averages about 2 per frame of
						// contact.
						if(Math.random() * 5 > 4){
							hero.incHealth(-e.getDamage());
							
							resources.getSound("heroHurt").play();
							
							Color c = Color.decode("0xFF0000");
							c.a = 0.35f;
							GLOBAL.EFFECT_COLOR = c;
						}
					}
				}
				
				if(e.isDead()){
					// The i-- keeps the index on the enemy that moves into this slot.
					enemies.remove(i--);
				}
			}
		}
		if(!hero.isDead()){
			updateHero();
		}
	}
	
	public void setBulletManager(BulletManager manager){
		this.bulletManager = manager;
	}
	
	public void setPowerupManager(PowerupManager manager){
		this.powerupManager = manager;
	}
	
	public Entity getEnemy(int index){
		return enemies.get(index);
	}
	
	public int getEnemieCount(){
		return enemies.size();
	}
	
	public Vector<Entity> getEnemieVector(){
		return enemies;
	}
	
	public Hero getHero(){
		return hero;
	}
	
	public void spawnEnemy(Entity e){
		enemies.add(e);
	}
	
	private void updateHero(){
		hero.update();
		
		if(!hero.containsPowerup("wings"))
			testCollision(hero);
	}
	
	/**
	 * Probes the middle of each of the four edges against the level image. Each solid probe pushes
	 * the entity back by its speed, away from that side. For example, a solid left-edge probe
	 * moves it right by speed.
	 */
	private void testCollision(Entity e){
		if(e.testPoint(resources.getImage("level"), 0, e.getCenterHeight())){
			e.incX(e.getSpeed());
		}
		if(e.testPoint(resources.getImage("level"), e.getWidth(), e.getCenterHeight())){
			e.incX(-e.getSpeed());
		}
		if(e.testPoint(resources.getImage("level"), e.getCenterWidth(), 0)){
			e.incY(e.getSpeed());
		}
		if(e.testPoint(resources.getImage("level"), e.getCenterWidth(), e.getHeight())){
			e.incY(-e.getSpeed());
		}
	}
	
	private void init(){
		enemies = new Vector<Entity>();
		// The hero starts as a 50x50 sprite at (525, 110).
		hero = new Hero(resources.getSprite("hero"), Color.decode("0xFFFFFF"), 525, 110, 50, 50);
	}
}
