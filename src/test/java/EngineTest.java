/*
 * Drives Engine from the menu into the game on a real display, checking the shared GLOBAL.SCENE
 * string and sampled pixels; the scene is set to menu first because that static value outlives
 * earlier tests.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

import stuff.GLOBAL;
import testing.Screen;

class EngineTest {
	
	@Test
	void startsOnTheMenuAndHoldingSpaceFadesIntoTheGameWithItsHud() throws Exception {
		Screen.open();
		GLOBAL.SCENE = "menu";
		Engine engine = new Engine("test");
		GameContainer gc = Screen.keys();
		Graphics g = new Graphics(800, 600);
		engine.init(gc);
		
		engine.render(gc, g);
		assertEquals(0xFFFFFF, Screen.pixel(400, 300));	// the menu image
		
		// Screen.keys reports space as both held and just pressed, so a single update is expected
		// to switch the scene.
		engine.update(Screen.keys(Input.KEY_SPACE), 16);
		assertEquals("game", GLOBAL.SCENE);
		
		Screen.open();
		engine.render(gc, g);
		// Masking with 0xE0E0E0 drops the low bits of each channel, so a pixel that is nearly
		// black early in the fade still compares equal to black.
		assertEquals(0x000000, Screen.pixel(400, 450) & 0xE0E0E0);	// still dark: the fade has begun
		// Each frame is cleared and redrawn; after 25 more frames the fade is expected to have
		// finished before the level and HUD colours are sampled.
		for (int i = 0; i < 25; i++) {
			Screen.open();
			engine.render(gc, g);
		}
		assertEquals(0x4060A0, Screen.pixel(400, 450));	// level background
		assertEquals(0xFFDD00, Screen.pixel(12, 12));	// score
		assertEquals(0xFFFFFF, Screen.pixel(682, 22));	// lives
	}
}
