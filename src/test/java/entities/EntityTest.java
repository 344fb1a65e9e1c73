package entities;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.Image;
import org.newdawn.slick.ImageBuffer;

import testing.Screen;

class EntityTest {
	
	@Test
	void boxesTouchOnTheirLeftAndTopEdgesOnly() {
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
		ImageBuffer buffer = new ImageBuffer(4, 4);
		buffer.setRGBA(2, 2, 0, 0, 0, 255);
		Image level = buffer.getImage();
		Entity e = new Entity(1, 1, 1, 1);
		assertTrue(e.testPoint(level, 1, 1));
		assertFalse(e.testPoint(level, 0, 0));
		assertTrue(e.testPoint(level, 5, 0));
		assertTrue(e.testPoint(level, -1, 0));
	}
}
