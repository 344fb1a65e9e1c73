/*
 * Checks Entity's collision and drawing on small hand-made boxes and images, opening the display
 * first because Slick images are OpenGL textures.
 */
package entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.ImageBuffer;
import org.newdawn.slick.SpriteSheet;

import testing.Screen;

class EntityTest {
	
	@Test
	void boxesTouchOnTheirLeftAndTopEdgesOnly() {
		// Each box is 10 wide, so box ends at x=10 exactly where right begins; the hit is expected
		// only when the tested box is the one to the right or below, so a shared edge counts from
		// one side only.
		Entity box = new Entity(0, 0, 10, 10);
		Entity right = new Entity(10, 0, 10, 10);
		Entity below = new Entity(0, 10, 10, 10);
		assertFalse(box.hitTestBox(right));
		assertTrue(right.hitTestBox(box));
		assertFalse(box.hitTestBox(below));
		assertTrue(below.hitTestBox(box));
	}
	
	@Test
	void testPointIsSolidOnOpaquePixelsAndOffTheImage() throws Exception {
		Screen.open();
		// Only pixel (2,2) is opaque, yet (1,1) is expected solid for an entity at (1,1), so the
		// point is not read as a plain image pixel; (5,0) and (-1,0) fall outside the 4x4 image
		// and are expected solid too.
		ImageBuffer buffer = new ImageBuffer(4, 4);
		buffer.setRGBA(2, 2, 0, 0, 0, 255);
		Image level = buffer.getImage();
		Entity e = new Entity(1, 1, 1, 1);
		assertTrue(e.testPoint(level, 1, 1));
		assertFalse(e.testPoint(level, 0, 0));
		assertTrue(e.testPoint(level, 5, 0));
		assertTrue(e.testPoint(level, -1, 0));
	}
	
	@Test
	void renderHoldsTheRotationInDegreesAndSkipsItWithoutAnImage() throws Exception {
		Screen.open();
		Graphics g = new Graphics();
		Image image = new Image(4, 4);
		Entity e = new Entity(image, Color.white, 0, 0, 4, 4);
		// Rendering twice and still expecting 90 shows the rotation is set on the image, not added
		// each frame; the sprite-sheet entity only has to render without throwing.
		e.setRotation(90);
		e.render(g);
		e.render(g);
		assertEquals(90, image.getRotation());
		Entity animated = new Entity(new SpriteSheet(new Image(8, 4), 4, 4), Color.white, 0, 0, 4, 4);
		animated.setRotation(90);
		animated.render(g);
	}
}
