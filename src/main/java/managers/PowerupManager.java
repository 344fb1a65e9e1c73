/*
 * Keeps dropped powerup items as entities whose attack string names the powerup, draws them, and
 * gives one to the hero on overlap. addPowerup places an item at the given point, sized to
 * two-thirds of the image of the same name, and skips types the hero already holds.
 */
package managers;

import entities.Entity;
import entities.Hero;

import java.util.Vector;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

import resources.Resources;

import stuff.Particles;

import util.Vec2D;

public class PowerupManager {
	
	private Resources resources;
	private Particles particles;
	private Hero hero;
	
	private Vector<Entity> powerups;
	
	public PowerupManager(Resources resources, Hero hero, Particles particles){
		this.resources = resources;
		this.particles = particles;
		this.hero = hero;
		powerups = new Vector<Entity>();
	}
	
	public void render(Graphics g){
		for(int i = 0; i < powerups.size(); i++){
			powerups.get(i).render(g);
		}
	}
	
	public void update(){
		for(int i = 0; i < powerups.size(); i++){
			Entity p = powerups.get(i);
			
			if(hero.hitTestBox(p)){
				if(!hero.containsPowerup(p.getAttack())){
					hero.addPowerup(p.getAttack());
					
					particles.addParticles(3, p.getCenterX(), p.getCenterY(), 2f, 2f, 2.5f, 15, Color.white);
					powerups.remove(i);
					// After a pickup the loop ends, so at most one pickup happens per update. A
					// copy of a powerup the hero already has is simply thrown away.
					i = powerups.size();
				}else{
					powerups.remove(i--);
				}
			}
		}
	}
	
	public void addPowerup(Vec2D vec2D, String powerup){
		if(!hero.containsPowerup(powerup)){
			Image i = resources.getImage(powerup);
			
			// Size is the image divided by 1.5. For example, a 30-pixel image gives a 20-pixel
			// item.
			Entity e = new Entity(i, Color.decode("0xFFFFFF"), vec2D.getX(), vec2D.getY(), i.getWidth() / 1.5f, i.getHeight() / 1.5f);
			e.setAttack(powerup);
			
			powerups.add(e);
		}
	}
	
	public void removePowerups(){
		powerups.clear();
	}
}
