/*
 * Each test builds a fresh Game on an 800x600 box, reaches its private parts by reflection and
 * steps it with mocked keys, checking positions, health, lists and the shared effect colour.
 */
package scenes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entities.Beatle;
import entities.BossFly;
import entities.Entity;
import entities.Fly;
import entities.Hero;

import java.util.Vector;

import managers.EntityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

import resources.Resources;
import stuff.Font;
import stuff.GLOBAL;
import testing.Screen;
import util.Box;
import world.Camera;

/** Plays through Game as SceneManager builds it, with random spawns off unless a test wants them */
class GameTest {
	
	/**
	 * Loaded once after the display exists, since images need the GL context; the Font constructor
	 * makes the font sheet available to Font's static drawing.
	 */
	private static Resources resources;
	
	private Game game;
	private Hero hero;
	private EntityManager entities;
	private Vector<Entity> particles;
	
	@BeforeAll
	static void load() throws Exception {
		Screen.open();
		resources = new Resources();
		new Font(resources.getImage("font"));
	}
	
	@BeforeEach
	void start() throws Exception {
		// EFFECT_COLOR is static, so it is reset to keep colours left by an earlier test out of
		// the assertions.
		GLOBAL.EFFECT_COLOR = Color.decode("0x000000");
		game = new Game(new Box(0, 0, 800, 600));
		game.init(resources);
		hero = Screen.field(game, "hero");
		entities = Screen.field(game, "entityManager");
		particles = Screen.field(Screen.field(game, "particles"), "particles");
		// With a cap of zero, no random enemy spawns, so only enemies a test adds exist.
		Screen.set(game, "maxEnemies", 0);
	}
	
	/**
	 * Every listed key counts as held and just pressed on every tick, so a toggle key such as P
	 * flips once per tick, which is why toggles use a single tick.
	 */
	private void tick(int times, int... keys) {
		GameContainer gc = Screen.keys(keys);
		for (int i = 0; i < times; i++) {
			game.update(gc);
		}
	}
	
	/** Adds an enemy that does not move */
	private Entity still(Entity e) {
		e.setSpeed(0);
		entities.spawnEnemy(e);
		return e;
	}
	
	private Fly fly(float x, float y) {
		return new Fly(resources.getSprite("fly"), Color.white, x, y, 24, 17);
	}
	
	private Beatle beatle(float x, float y) {
		return new Beatle(resources.getImage("beatle"), Color.white, x, y, 70, 40);
	}
	
	@Test
	void wasdMovesTheHeroTheLevelEdgePushesBackAndTheCameraFollows() throws Exception {
		tick(10, Input.KEY_D);
		tick(10, Input.KEY_S);
		// The hero starts at (525,110) with speed 3: ten ticks each way give 525+30 = 555 and
		// 110+30 = 140, and the camera keeps it at the centre of 800x600.
		assertEquals(555, hero.getX());
		assertEquals(140, hero.getY());
		Camera camera = Screen.field(game, "camera");
		assertEquals(hero.getCenterX() - 400, camera.getX());
		assertEquals(hero.getCenterY() - 300, camera.getY());
		
		hero.setX(0);
		tick(5, Input.KEY_A);
		assertEquals(0, hero.getX());
	}
	
	@Test
	void arrowsFireOneBulletPerCooldownThatHurtsAnEnemy() throws Exception {
		Entity target = still(beatle(700, 100));
		Vector<Entity> bullets = Screen.field(Screen.field(game, "bulletManager"), "bullets");
		tick(1);
		tick(1, Input.KEY_RIGHT);
		assertEquals(1, bullets.size());
		assertFalse(particles.isEmpty());
		assertEquals(0xB6 / 255f, GLOBAL.EFFECT_COLOR.g, 0.01f);
		
		tick(45, Input.KEY_RIGHT);
		assertEquals(0, bullets.size());
		// A beetle starts with 40 health (see the far one in the claw test), so one bullet leaves
		// 30 less, 10; while the key stays held for 45 ticks no second bullet appears until the
		// next tick.
		assertEquals(10, target.getHealth());
		assertEquals(5, hero.getScore());
		tick(1, Input.KEY_RIGHT);
		assertEquals(1, bullets.size());
	}
	
	@Test
	void fliesSpawnAboveBeetlesBelowOnlyBeetlesHitTheLevelAndTouchingHurts() throws Exception {
		// The huge health keeps contact damage from ending the run; at the start height only flies
		// spawn, and at y=1000 only beetles.
		Screen.set(game, "maxEnemies", 5);
		hero.setHealth(100000);
		tick(200);
		assertTrue(entities.getEnemieCount() > 0 && entities.getEnemieCount() <= 5);
		entities.getEnemieVector().forEach(e -> assertTrue(e instanceof Fly));
		entities.getEnemieVector().clear();
		hero.setY(1000);
		tick(200);
		assertTrue(entities.getEnemieCount() > 0 && entities.getEnemieCount() <= 5);
		entities.getEnemieVector().forEach(e -> assertTrue(e instanceof Beatle));
		
		Screen.set(game, "maxEnemies", 0);
		entities.getEnemieVector().clear();
		hero.setX(-300);
		hero.setY(300);
		Entity f = still(fly(0, 300));
		Entity b = still(beatle(0, 300));
		f.setSpeed(2);
		b.setSpeed(2);
		f.setGoingLeft(true);
		b.setGoingLeft(true);
		// Both move left at speed 2, but only the fly leaves x=0, since the level stops the
		// beetle.
		tick(1);
		assertEquals(-2, f.getX());
		assertEquals(0, b.getX());
		
		hero.setHealth(100);
		still(fly(hero.getX(), hero.getY()));
		tick(50);
		assertTrue(hero.getHealth() < 100);
		// Taking contact damage is expected to turn the effect colour red.
		assertEquals(1f, GLOBAL.EFFECT_COLOR.r);
		assertEquals(0f, GLOBAL.EFFECT_COLOR.g);
	}
	
	@Test
	void deadEnemiesBurstAndDropWingsAboveAndClawsThatTheHeroPicksUp() throws Exception {
		Vector<Entity> powerups = Screen.field(Screen.field(game, "powerupManager"), "powerups");
		hero.setY(900);
		// Drops are random, so the loops are capped: flies killed with the hero below drop nothing
		// in 100 tries, beetles there drop a claw, and flies with the hero above drop wings.
		for (int i = 0; i < 100; i++) {
			still(fly(300, 1000)).setHealth(0);
			tick(1);
		}
		assertEquals(0, entities.getEnemieCount());
		assertFalse(particles.isEmpty());
		assertTrue(powerups.isEmpty());
		
		for (int i = 0; i < 300 && powerups.isEmpty(); i++) {
			still(beatle(300, 1000)).setHealth(0);
			tick(1);
		}
		assertEquals("claw", powerups.get(0).getAttack());
		
		hero.setY(110);
		for (int i = 0; i < 300 && powerups.size() < 2; i++) {
			still(fly(300, 300)).setHealth(0);
			tick(1);
		}
		assertEquals("wings", powerups.get(1).getAttack());
		hero.setX(300);
		hero.setY(300);
		// Moving onto the wings at (300,300) picks them up, leaving only the claw in the list.
		tick(1);
		assertTrue(hero.containsPowerup("wings"));
		assertEquals(1, powerups.size());
	}
	
	@Test
	void wingsPassTheLevelHurtOffItUnlessGlidingAndAreLostBelow() throws Exception {
		hero.addPowerup("wings");
		hero.setX(900);
		tick(40);
		assertEquals(100, hero.getHealth());
		
		// Off the level at x=-100, one space press starts a glide that holds for the next four
		// ticks; the sixth tick costs 5 health and the hero is not pushed back.
		hero.setX(-100);
		tick(1, Input.KEY_SPACE);
		tick(4);
		assertEquals(100, hero.getHealth());
		tick(1);
		assertEquals(95, hero.getHealth());
		assertEquals(-100, hero.getX());
		
		hero.setY(1000);
		tick(1);
		assertFalse(hero.containsPowerup("wings"));
	}
	
	@Test
	void clawStrikesEnemiesWithinTenPixels() throws Exception {
		hero.addPowerup("claw");
		// From the start x of 525, the beetle at 580 is within reach and dies, the one at 600
		// keeps its 40 health, and the claw's counter is set to 10.
		Entity near = still(beatle(580, 110));
		Entity far = still(beatle(600, 110));
		tick(1, Input.KEY_SPACE);
		assertTrue(near.isDead());
		assertEquals(40, far.getHealth());
		assertEquals(10, (int) Screen.field(game, "clawCounter"));
	}
	
	@Test
	void theBossComesBelowOrOnQCallsInFliesAndItsDeathEndsTheGame() throws Exception {
		// Q brings the boss at once; with its speed 0 it stays put yet still calls in flies within
		// 200 ticks.
		hero.setHealth(100000);
		tick(1, Input.KEY_Q);
		BossFly boss = Screen.field(game, "bossFly");
		assertEquals(500, boss.getHealth());
		boss.setSpeed(0);
		tick(200);
		assertTrue(entities.getEnemieVector().stream().anyMatch(e -> e instanceof Fly));
		
		boss.setHealth(0);
		tick(1);
		assertTrue(boss.isDead());
		// After the boss dies, held keys no longer move the hero.
		game.render(new Graphics(800, 600));
		float x = hero.getX();
		tick(5, Input.KEY_D);
		assertEquals(x, hero.getX());
		
		// A fresh game with the hero deep below at y=2200 spawns the boss on its own, with the
		// counter expected at 599 after the single tick.
		start();
		hero.setY(2200);
		tick(1);
		boss = Screen.field(game, "bossFly");
		assertEquals(500, boss.getHealth());
		assertEquals(599, (int) Screen.field(game, "bossSpawnCounter"));
	}
	
	@Test
	void pFreezesTheGameShowsPausedAndResumesWithAFade() throws Exception {
		tick(1, Input.KEY_P);
		tick(5, Input.KEY_D);
		// While paused, D leaves x at 525; pressing P again starts a fade from full alpha, and the
		// next D tick moves 3 pixels.
		assertEquals(525, hero.getX());
		Screen.open();
		game.render(new Graphics(800, 600));
		assertEquals(0xFFFFFF, Screen.pixel(350, 300));
		
		tick(1, Input.KEY_P);
		assertEquals(1f, GLOBAL.EFFECT_COLOR.a);
		tick(1, Input.KEY_D);
		assertEquals(528, hero.getX());
	}
	
	@Test
	void aLostLifeRespawnsAtTheCheckpointAndTheLastWaitsForR() throws Exception {
		still(fly(300, 300));
		hero.addPowerup("claw");
		hero.setX(700);
		hero.setY(500);
		hero.setHealth(0);
		// Losing the last health with lives left costs one life and restores full health at the
		// checkpoint (525,110), clearing enemies and powerups.
		tick(1);
		assertEquals(2, hero.getLives());
		assertEquals(100, hero.getHealth());
		assertEquals(525, hero.getX());
		assertEquals(110, hero.getY());
		assertEquals(0, entities.getEnemieCount());
		assertFalse(hero.containsPowerup("claw"));
		
		hero.setLives(0);
		hero.setHealth(0);
		hero.incScore(20);
		// With no lives left the hero stays dead and frozen until R restarts with 3 lives and the
		// score reset to 0.
		tick(1);
		tick(3, Input.KEY_D);
		assertTrue(hero.isDead());
		assertEquals(525, hero.getX());
		tick(1, Input.KEY_R);
		assertFalse(hero.isDead());
		assertEquals(3, hero.getLives());
		assertEquals(0, hero.getScore());
		
		// At full health no particles appear over 50 ticks; at 5 health they are expected to.
		tick(50);
		assertTrue(particles.isEmpty());
		hero.setHealth(5);
		tick(50);
		assertFalse(particles.isEmpty());
	}
}
