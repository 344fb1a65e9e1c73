/*
 * Runs the main play scene. Each tick, update first handles input, then moves the hero and
 * enemies, spawns enemies by vertical region, runs the boss phase and moves the camera. Render
 * draws the world through the camera offset and then the HUD in screen space. Both methods share
 * the pause, boss and claw state. Once the boss dies, render sets paused, and that stops update as
 * well.
 */
package scenes;

import entities.Beatle;
import entities.BossFly;
import entities.Entity;
import entities.Fly;
import entities.Hero;

import managers.BulletManager;
import managers.EntityManager;
import managers.PowerupManager;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

import resources.Resources;

import stuff.Font;
import stuff.GLOBAL;
import stuff.Particles;

import util.Box;

import world.Camera;

public class Game implements Scene{

	/**
	 * Screen size, used to centre the pause text, place the HUD and limit the camera.
	 */
	private Box window;
	private boolean paused = false;
	
	private Resources resources;
	private EntityManager entityManager;
	private Particles particles;
	private PowerupManager powerupManager;
	private BulletManager bulletManager;
	private Hero hero;
	private BossFly bossFly;
	private Camera camera;
	
	/**
	 * Claw image drawn over the hero while clawCounter is above zero; it does no hit testing
	 * itself.
	 */
	private Entity claw;
	
	private int lastBiome = 0;
	/**
	 * Limit on enemies for random spawns in the two upper regions; the boss phase uses 6 instead.
	 */
	private int maxEnemies = 5;
	
	private boolean finalBoss = false;
	private int bossSpawnCounter 	= 0;
	/**
	 * 600 update ticks that must count down before the boss starts releasing flies.
	 */
	private int bossSpawnTimeout 	= (10 * 60);
	private boolean bossCanSpawn 	= false;
	
	/**
	 * Set to 10 by a claw attack, and counted down in render, not update.
	 */
	private int clawCounter = 0;
	/**
	 * Ticks left before the next check for the hero touching the level while holding wings.
	 */
	private int glideCountdown = 0;
	private int glideDuration = 5;		// in update ticks
	
	public Game(Box window) {

		this.window = window;
	}
	
	/**
	 * Build order matters: particles go into every manager, and the powerup manager takes the hero
	 * from the entity manager. The bullet manager needs the entity manager, so the entity manager
	 * gets its two managers through setters afterwards.
	 */
	public void init(Resources resources) {
		
		this.resources = resources;
		
		particles = new Particles(resources);
		entityManager = new EntityManager(resources, particles);
		powerupManager = new PowerupManager(resources, entityManager.getHero(), particles);
		bulletManager = new BulletManager(resources, entityManager, particles);
		entityManager.setBulletManager(bulletManager);
		entityManager.setPowerupManager(powerupManager);
		claw = new Entity(resources.getImage("claw"), Color.decode("0xFFFFFF"),
				0, 0, resources.getImage("claw").getWidth(), resources.getImage("claw").getHeight());
		hero = entityManager.getHero();
		
		camera = new Camera();
	}
	
	public void render(Graphics g) {

		if (bossFly != null) {
			
			// A dead boss ends the game: the end text replaces the world, and paused stops update
			// from then on.
			if (bossFly.isDead()) {
				
				// '_' starts a new line in Font.drawText
				Font.drawText("Congrats, you won this game..._Sadly I did not have much time to make this_and ran into huge glitches that I did not fix_properly or just left them... This is one of_my worst games yet...",
						50, 50, 10, 5, Color.white);
				paused = true;
				return;
			}
		}
		
		if (paused) {
			
			// Drawn twice, gray 2 pixels lower right and then white, to give a drop shadow.
			Font.drawText("Paused", (window.getWidth() / 2) - 60 + 2,
					(window.getHeight() / 2) - 5 + 2, 20, 10, Color.gray);
			Font.drawText("Paused", (window.getWidth() / 2) - 60,
					(window.getHeight() / 2) - 5, 20, 10, Color.white);
			return;
		}
						
		// Shifting by the negative camera position lets world coordinates be drawn as they are.
		// Later draws land on top, so particles and the claw cover entities.
		g.translate(-camera.getX(), -camera.getY());
		
		resources.getImage("level_BG").draw();
		resources.getImage("level").draw();
		
		Font.drawText("Tap space once that you have collected wings to fly over the_ocean... Make sure to tap fast, falling will hurt you! Your_wings will only last long enought to get across the ocean.:",
				150, 500, 10, 5, Color.decode("0x000000"));
		
		powerupManager.render(g);
		entityManager.render(g);
		bulletManager.render(g);
		
		// Each frame the claw snaps to the hero's position and facing, so it moves with the hero
		// for its 10 frames.
		if (clawCounter > 0) {
			clawCounter--;
			
			claw.setRotation(720);
			claw.setX(hero.getX());
			claw.setY(hero.getY());
			claw.setGoingLeft(hero.isGoingLeft());
			claw.setGoingUp(hero.isGoingUp());
			claw.render(g);
		}
		
		particles.render(g);

		// Resetting the transform puts the HUD in screen coordinates, unaffected by the camera.
		g.resetTransform();
		g.setColor(Color.white);
		Font.drawText("Score:" + hero.getScore(),
				11, 11, 10, 5,
				Color.decode("0x808080"));
		Font.drawText("Score:" + hero.getScore(),
				10, 10, 10, 5,
				Color.decode("0xFFDD00"));
		Font.drawText("Health: " + Math.round(hero.getHealth()),
				window.getWidth() - 121, 11, 10, 5,
				Color.decode("0x808080"));
		Font.drawText("Health: " + Math.round(hero.getHealth()),
				window.getWidth() - 120, 10, 10, 5,
				Color.decode("0xFFFFFF"));
		Font.drawText("Lives:" + hero.getLives(),
				window.getWidth() - 121, 20 + 1, 10, 5,
				Color.decode("0x808080"));
		Font.drawText("Lives:" + hero.getLives(),
				window.getWidth() - 120, 20, 10, 5,
				Color.decode("0xFFFFFF"));
		
		// Fades the full-screen overlay by 0.05 alpha per frame, so an alpha of 1 is gone after 20
		// frames.
		if (GLOBAL.EFFECT_COLOR.a > 0) {
			GLOBAL.EFFECT_COLOR.a -= 0.05f;
		}
		g.setColor(GLOBAL.EFFECT_COLOR);
		g.fillRect(0, 0, window.getWidth(), window.getHeight());
	}
	
	public void update(GameContainer gc) {
		
		// Input runs before the pause check, so P can still unpause.
		events(gc);
		
		if (paused) {
			return;
		}
		
		// With lives left, a life is spent and the hero returns to the start of its region.
		// Otherwise the hero stays dead until R is pressed.
		if (hero.getHealth() <= 0) {
			
			if (hero.getLives() > 0) {
				
				hero.decLives(1);
				hero.setHealth(100);
				respawn();
				
			} else {
				
				hero.setLives(0);
				hero.setDead(true);
				hero.setHealth(0);
			}
		}
		
		// Update stuff
		bulletManager.update();
		entityManager.update();
		powerupManager.update();
		particles.update();
		
		// With wings, a check runs whenever the countdown reaches zero, which is once every 16
		// ticks when left alone. The check samples the level image at the hero's centre and costs
		// 5 health. Space resets the countdown to glideDuration.
		if (hero.containsPowerup("wings")) {
			if (glideCountdown > 0) {
				glideCountdown--;
			} else {
				glideCountdown = 15;
				// Not gliding: touching the level hurts the hero
				if (hero.testPoint(resources.getImage("level"),
						hero.getCenterWidth(), hero.getCenterHeight())) {
					
					hero.incHealth(-5);
					resources.getSound("heroHurt").play();
				}
			}
		}
		
		int currentBiome = 0;
		if (currentBiome != lastBiome && finalBoss == false) {
			lastBiome = currentBiome;
			
			for (int i = 0; i < entityManager.getEnemieCount(); i++) {
				entityManager.getEnemieVector().remove(i);
			}
		}
		
		// Regions by hero Y: below 850 flies spawn, from 850 to 2170 beetles spawn and wings are
		// removed, and from 2170 to 3000 the boss appears. A Y of exactly 850 matches no region.
		// Math.random() * 10 >= 9.5 holds for about 1 tick in 20.
		if (finalBoss == false) {
			if (hero.getY() < 850) {
				currentBiome = 0;
				
				if (Math.random() * 10 >= 9.5) {
					if (entityManager.getEnemieCount() < maxEnemies) {
						entityManager.spawnEnemy(new Fly(resources.getSprite("fly"), Color.decode("0xFFFFFF"),
								(float)Math.random() * resources.getImage("level").getWidth(),
								(float)Math.random() * 829, 49 / 2f, 34 / 2));
					}
				}
				
			} else if (hero.getY() > 850 && hero.getY() <= 2170) {
				currentBiome = 1;
				hero.removePowerup("wings");
				
				if (Math.random() * 10 >= 9.5) {
					if (entityManager.getEnemieCount() < maxEnemies) {
						entityManager.spawnEnemy(new Beatle(resources.getImage("beatle"), Color.decode("0xFFFFFF"),
								(float)Math.random() * resources.getImage("level").getWidth(),
								(float)Math.random() * 1005 + 1002, 140 / 2, 80 / 2));
					}
				}
				
			} else if (hero.getY() > 2170 && hero.getY() < 3000) {
				// Setting finalBoss stops this region block, so the boss is created only once
				// until respawn clears the flag.
				currentBiome = 2;
				// Spawn boss 
				
				finalBoss = true;
				
				bossFly = new BossFly(resources.getSprite("fly"), Color.decode("0x61704B"),
						(float)Math.random() * resources.getImage("level").getWidth(),
						(float)Math.random() * 467 + 2000, 196 / 2, 84 / 2);
				
				bossSpawnCounter = bossSpawnTimeout;
				
				entityManager.spawnEnemy(bossFly);
			}
		}
		
		// The counter falls from 600 to 0, then bossCanSpawn becomes true and stays true until
		// respawn. Spawning Q's boss leaves the counter at 0, so flies can start on the next tick.
		if (finalBoss == true && bossFly.isDead() == false) {
			
			if (bossSpawnCounter > 0 && bossCanSpawn == false) {
				bossSpawnCounter--;
				System.out.println("Bosses time is ticking...");
			} else {	// Ready to spawn
				bossSpawnCounter = bossSpawnTimeout;
				bossCanSpawn = true;
			}
			if (bossCanSpawn == true) {
				
				if (Math.random() * 10 >= 9.5) {
					// Boss flies start at the boss centre and are capped at 6 enemies in total.
					if (entityManager.getEnemieCount() < 6) {
						entityManager.spawnEnemy(new Fly(resources.getSprite("fly"), Color.decode("0xFFFFFF"),
								bossFly.getCenterX(), bossFly.getCenterY(), 49 / 2f, 34 / 2));
					}
				}
			}
		}
		
		// Lower health bleeds more often: random*5 <= 0.1 is about 2% per tick, *1.5 about 6.7%,
		// and *0.5 about 20%. *0.05 <= 0.01 is also about 20%. Particle size is from 2 to 3.
		float size = (float)Math.random() * 1f + 2f;
		if (hero.getHealth() <= 75 && hero.getHealth() > 50) {
			
			if (Math.random() * 5 <= 0.1f) {
				particles.addParticles(5, hero.getCenterX(), hero.getCenterY(), size, size, 3.5f, 15, Color.decode("0xFF0000"));
			}
				
		} else if (hero.getHealth() <= 50 && hero.getHealth() > 25) {
			if (Math.random() * 1.5 <= 0.1f) {
				particles.addParticles(5, hero.getCenterX(), hero.getCenterY(), size, size, 3.5f, 15, Color.decode("0xFF0000"));
			}
		} else if (hero.getHealth() <= 25 && hero.getHealth() > 10) {	
			if (Math.random() * 0.5 <= 0.1f) {
				particles.addParticles(5, hero.getCenterX(), hero.getCenterY(), size, size, 3.5f, 15, Color.decode("0xFF0000"));
			}
		} else if (hero.getHealth () <= 10) {
			if (Math.random() * 0.05 <= 0.01f) {
				particles.addParticles(5, hero.getCenterX(), hero.getCenterY(), size, size, 3.5f, 15, Color.decode("0xFF0000"));
			}
		}
		
		// Horizontal follow runs only while the hero is more than half a window from both edges of
		// the background, so the view stays inside the level width. Vertical follow always runs.
		if (hero.getCenterX() - window.getCenterWidth() > 0 &&
				hero.getCenterX() + window.getCenterWidth() < resources.getImage("level_BG").getWidth()) {
			camera.focusX(hero, window);
		}
		
		camera.focusY(hero, window);
	}
	
	/**
	 * Reads keys once per update. Pause, the Q boss spawn and R restart are handled before the
	 * dead check, so they still work when the hero is dead. Movement and attacks come after it.
	 */
	private void events(GameContainer gc) {
		
		Input input = gc.getInput();
		
		if (input.isKeyPressed(Input.KEY_P)){
			paused = !paused;
			if (paused == false) {
				// Unpausing sets the overlay to black, which render then fades away.
				GLOBAL.EFFECT_COLOR = Color.decode("0x000000");
			}
		}
		
		if (paused) {
			return;
		}
		
		if (input.isKeyPressed(Input.KEY_Q)) {
			
			System.out.println(hero.getX() + ", " + hero.getY());
			
			// Q sets finalBoss and places the boss 105 and 45 pixels from the hero. It sets
			// finalBoss so that region spawning stops.
			finalBoss = true;
			
			bossFly = new BossFly(resources.getSprite("fly"), Color.decode("0x61704B"),
					hero.getX() + 105,
					hero.getY() + 45,
					196 / 2, 84 / 2);		// width / 2, height / 2
			
			entityManager.spawnEnemy(bossFly);
		}
		
		if (input.isKeyDown(Input.KEY_R) && hero.isDead()) {
			
			respawn();
			
			// Score and lives are reset after respawn, because respawn resets only health,
			// powerups and boss state.
			hero.setScore(0);
			hero.setLives(3);
		}
		
		if (hero.isDead()) {
			return;
		}

		if (input.isKeyPressed(Input.KEY_SPACE)) {
			
			// Wings take priority over the claw when the hero holds both.
			if (hero.containsPowerup("wings")) {
				glideCountdown = glideDuration;
			} else if (hero.containsPowerup("claw")) {
				clawCounter = 10;
	
				if (hero.isGoingLeft()) {
					claw.setX(hero.getX() - claw.getCenterWidth());
				} else {
					claw.setX(hero.getX() - 15);
				}
				
				claw.setY(hero.getCenterY());
				claw.setGoingLeft(hero.isGoingLeft());
				claw.setGoingUp(hero.isGoingUp());
				
				// The reach is the hero's box grown by 10 pixels on each side, and every enemy
				// that overlaps it loses 50 health.
				Entity clawReach = new Entity(hero.getX() - 10, hero.getY() - 10, hero.getWidth() + 20, hero.getHeight() + 20);
				for (int i = 0; i < entityManager.getEnemieCount(); i++) {
					if (clawReach.hitTestBox(entityManager.getEnemy(i))) {
						entityManager.getEnemy(i).incHealth(-50);
					}
				}
			}
		}
		
		// W and S move vertically and clear lockLeft, while A and D move horizontally and set it.
		// Holding two keys moves diagonally.
		if (input.isKeyDown(Input.KEY_W)) {
			hero.incY(-hero.getSpeed());
			hero.setGoingUp(true);
			hero.setLockLeft(false);
		}
		
		if (input.isKeyDown(Input.KEY_S)) {
			hero.incY(hero.getSpeed());
			hero.setGoingUp(false);
			hero.setLockLeft(false);
		}
		
		if (input.isKeyDown(Input.KEY_A)) {
			hero.incX(-hero.getSpeed());
			hero.setGoingLeft(true);
			hero.setLockLeft(true);
		}

		if (input.isKeyDown(Input.KEY_D)) {
			hero.incX(hero.getSpeed());
			hero.setGoingLeft(false);
			hero.setLockLeft(true);
		}	
		
		// Arrow keys request a bullet on every tick they are held, passing the hero and three
		// flags per direction.
		if (input.isKeyDown(Input.KEY_UP)) {
			bulletManager.requestBullet(hero, false, true, false);
		}

		if (input.isKeyDown(Input.KEY_DOWN)) {
			bulletManager.requestBullet(hero, false, false, false);
		}
		
		if (input.isKeyDown(Input.KEY_LEFT)) {
			bulletManager.requestBullet(hero, true, false, true);
		}
		
		if (input.isKeyDown(Input.KEY_RIGHT)){
			bulletManager.requestBullet(hero, true, true, false);
		}
	}
	
	/**
	 * Resets boss state, moves the hero to the fixed start point of its current region, and clears
	 * all enemies and powerups. At Y exactly 850 or 2170, or at 3000 and above, no region matches
	 * and the hero keeps its position.
	 */
	private void respawn() {
		
		hero.setDead(false);
		hero.setHealth(100);
		hero.removePowerups();
		finalBoss = false;
		bossSpawnCounter 	= 0;
		bossSpawnTimeout 	= (10 * 60);
		bossCanSpawn 		= false;
		
		if (hero.getY() < 850) {
			
			hero.setX(525);
			hero.setY(110);
			
		} else if (hero.getY() > 850 && hero.getY() < 2170) {
			
			hero.setX(375);
			hero.setY(1035);
		} else if (hero.getY() > 2170 && hero.getY() < 3000) {
			
			hero.setX(485);
			hero.setY(2445);
		}
		
		// Remove from the end so no enemy is skipped
		for (int i = entityManager.getEnemieCount() - 1; i >= 0; i--) {
			entityManager.getEnemieVector().remove(i);
		}		
		
		powerupManager.removePowerups();
	}
}
