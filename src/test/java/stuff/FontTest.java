/*
 * Draws text through Font's static methods on the shared display and checks sampled pixels; the
 * constructor supplies the default sheet and addFont registers a named sheet with its glyph size.
 */
package stuff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.Color;
import org.newdawn.slick.Image;
import org.newdawn.slick.ImageBuffer;

import testing.Screen;

class FontTest {
	
	@Test
	void drawsLinesAndUnknownCharactersAsSpaceFromAnyAddedSheet() throws Exception {
		Screen.open();
		new Font(new Image("res/font.png"));
		// The underscore starts a new line back at x=0, so B's red shows below A while a point
		// further right stays black.
		Font.drawText("A_B", 0, 0, 10, 10, Color.red);
		assertEquals(0xFF0000, Screen.pixel(5, 5));
		assertEquals(0xFF0000, Screen.pixel(5, 20));	// the next line starts at x again
		assertEquals(0x000000, Screen.pixel(25, 20));
		
		// A sheet whose only drawn glyph is the last one, space
		ImageBuffer sheet = new ImageBuffer(200, 5);
		for (int x = 195; x < 200; x++) {
			for (int y = 0; y < 5; y++) {
				sheet.setRGBA(x, y, 255, 255, 255, 255);
			}
		}
		// 5x5 glyphs on a 200-wide sheet make 40 glyphs; A draws the blank glyph and stays black,
		// while '#' is not on the sheet, falls back to space and shows green in the second
		// 10-pixel cell.
		Font.addFont("space", sheet.getImage(Image.FILTER_NEAREST), 5, 5);
		Font.drawText("A#", 100, 100, 10, 10, "space", Color.green);
		assertEquals(0x000000, Screen.pixel(105, 105));
		assertEquals(0x00FF00, Screen.pixel(115, 105));
	}
}
