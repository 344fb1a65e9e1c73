/*
 * Keeps every live bullet as a plain Entity and moves it along one axis each update. A friendly
 * bullet damages the first living enemy it overlaps and gives the hero 5 points. A hostile bullet
 * damages the hero. A bullet is removed when it hits, or when its top-left lands on a solid or
 * off-image pixel of the "level" image. requestBullet fires from the shooter's center when its
 * cooldown allows, plays a sound and sets a translucent GLOBAL.EFFECT_COLOR. The enemy vector and
 * hero are read through EntityManager.
 */
package managers;

import entities.Entity;
import entities.Hero;

import java.util.Vector;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

import resources.Resources;

import stuff.GLOBAL;
import stuff.Particles;

public class BulletManager {
	
	private Resources resources;
	private Particles particles;
	
	private EntityManager entityManager;
	
	private Vector<Entity> bullets;
	
	public BulletManager(Resources resources, EntityManager entityManager, Particles particles){
		this.resources = resources;
		this.particles = particles;
		this.entityManager = entityManager;
		
		bullets = new Vector<Entity>();
	}
	
	public void render(Graphics g){
		for(int i = 0; i < bullets.size(); i++){
			bullets.get(i).render(g);
		}
	}
	
	public void update(){
		for(int i = 0; i < bullets.size(); i++){
			Entity bullet = bullets.get(i);
			
			// lockLeft chooses horizontal movement over vertical, so bullets never travel
			// diagonally.
			if(!bullet.isLockedLeft()){
				if(bullet.isGoingUp()) bullet.incY(-bullet.getSpeed());
				else bullet.incY(bullet.getSpeed());
			}else{
				if(bullet.isGoingLeft()) bullet.incX(-bullet.getSpeed());
				else bullet.incX(bullet.getSpeed());
			}
			
			// A true result means solid or off-image. That sends the bullet to the final else,
			// which removes it without checking hits.
			if(!bullet.testPoint(resources.getImage("level"), 0, 0)){
				if(bullet.isFriendly()){
					for(int e = 0; e < entityManager.getEnemieCount(); e++){
						Entity enemy = entityManager.getEnemieVector().get(e);
						
						if(enemy.hitTestBox(bullet)){
							if(!enemy.isDead()){
								enemy.incHealth(-bullet.getDamage());
								
								// Jumping e to the count ends the enemy loop, so one bullet
								// damages at most one enemy. The i-- keeps the outer index on the
								// bullet that moves into this slot.
								e = entityManager.getEnemieCount();
								bullets.remove(i--);
								
								resources.getSound("enemyHurt").play();
								entityManager.getHero().incScore(5);
							}
						}
					}
				}else{
					Hero hero = entityManager.getHero();
					if(hero.hitTestBox(bullet)){
						if(!hero.isDead()){
							hero.incHealth(-bullet.getDamage());
							
							bullets.remove(i--);
							
							resources.getSound("heroHurt").play();
						}
					}
				}
			}else bullets.remove(i--);
		}
	}
	
	public void spawnBullet(Image bullet, boolean friendly, float speed, 
			int damage, float x, float y, boolean goingLeft, boolean goingUp, boolean lockedLeft){
				
				// Shifting by half the image size puts the bullet's center on (x, y). For example,
				// a 10-pixel image fired at x=100 starts its box at x=95.
				Entity b = new Entity(bullet, Color.decode("0xBFC100"),
						x - (bullet.getWidth() / 2), y - (bullet.getHeight() / 2),
						bullet.getWidth(), bullet.getHeight());
				
				b.setGoingLeft(goingLeft);
				b.setGoingUp(goingUp);
				b.setLockLeft(lockedLeft);
				b.setSpeed(speed);
				b.setDamage(damage);
				b.setFriendly(friendly);
				
				bullets.add(b);
			}
	
	public void requestBullet(Entity e){
		if(e.canShoot()){
			// Every requested bullet has speed 12 and damage 30. A Beatle with 40 health therefore
			// needs two hits.
			spawnBullet(resources.getImage("bullet"), e.isFriendly(), 12, 30, e.getCenterX(), e.getCenterY(),
				e.isGoingLeft(), e.isGoingUp(), e.isLockedLeft());
			
			resources.getSound("bullet").play();
			
			e.setCanShoot(false);
			// With Entity.update, the next shot is allowed 46 updates later, which is about 0.77 s
			// at 60 fps.
			e.setBulletCooldown(45);
			
			GLOBAL.EFFECT_COLOR = Color.decode("0xFFB600");
			GLOBAL.EFFECT_COLOR.a = 0.25f;
		}
	}
	
	/**
	 * Takes its direction from the arguments instead of from the shooter and adds a muzzle burst
	 * of 7 particles. The arguments come in a different order from spawnBullet's.
	 */
	public void requestBullet(Entity e, boolean lockLeft, boolean goingUp, boolean goingLeft){
		if(e.canShoot()){
			spawnBullet(resources.getImage("bullet"), e.isFriendly(), 12, 30, 
					e.getCenterX(), e.getCenterY(), goingLeft, goingUp, lockLeft);
			
			resources.getSound("bullet").play();
			
			e.setCanShoot(false);
			e.setBulletCooldown(45);
			
			GLOBAL.EFFECT_COLOR = Color.decode("0xFFB600");
			GLOBAL.EFFECT_COLOR.a = 0.25f;
			
			particles.addParticles(5, e.getCenterX(), e.getCenterY(), 2f, 2f, 2.5f, 10, Color.decode("0xFFD800"));
			particles.addParticles(2, e.getCenterX(), e.getCenterY(), 2f, 2f, 2f, 8, Color.decode("0xFFFFFF"));
		}
	}
}
