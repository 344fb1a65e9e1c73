/*
 * Keeps a list of short-lived entities that, on each update call, lose one health, move by their
 * speed, may die at random, and are removed once health reaches zero. Particles are spawned in
 * bursts at one point.
 */
package stuff;

import entities.Entity;

import java.util.Vector;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

import resources.Resources;

public class Particles {
	
	private Resources resources;
	
	private Vector<Entity> particles;
	
	public Particles(Resources resources) {
		this.resources = resources;
		
		particles = new Vector<Entity>();
	}
	
	public void render(Graphics g) {
		for(int i = 0; i < particles.size(); i++) {
			particles.get(i).render(g);
		}
	}
	
	public void update() {
		for(int i = 0; i < particles.size(); i++) {
			Entity p = particles.get(i);
			p.incHealth(-1);
			
			p.incX(p.getXSpeed());
			p.incY(p.getYSpeed());
			
			// The random kill grows likelier as health drops: with health 10 the chance is 5
			// percent, with health 1 it is 50 percent.
			if( (Math.random() * p.getHealth()) <= 0.5) {
				p.setHealth(0);
			}
			
			if(p.getHealth() <= 0) {
				// Decrementing i keeps the loop from skipping the entity that shifts into slot i.
				particles.remove(i--);
			}
		}
	}
	
	public void addParticles(int amount, float x, float y, float width, float height, float speed, int particleLife, Color color) {
		for(int i = 0; i < amount; i++) {
			Entity p = new Entity(x, y, width, height);
			p.setHealth(particleLife);
			p.setColor(color);
			// Each axis speed falls between -speed and speed, with the sign picked by ranDir.
			p.setXSpeed((float) (Math.random() * speed) * ranDir());
			p.setYSpeed((float) (Math.random() * speed) * ranDir());
			
			particles.add(p);
		}
	}
	
	private int ranDir() {
		if(Math.random() >= 0.5) {
			return -1;
		}else
			return 1;
	}
	
	
}
