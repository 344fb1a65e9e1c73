package stuff;

import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

import org.newdawn.slick.Color;
import org.newdawn.slick.Image;
import org.newdawn.slick.SpriteSheet;

/** A font */
public class Font {
	
	/** What can be displayed as text */
	private static String fontCharacters;
	
	/** Map of all sprite sheets used for displaying text */
	private static Map<String, SpriteSheet> fonts;
	
	/** Character dimensions for all fonts */
	private static Map<String, Point> fontDimensions;
	
	/** Create a Font object. Used for text drawing.
	 * 
	 * @param defaultFont - What will be used for font if the default is used
	 * 
	 */
	public Font(Image defaultFont) {
		// Each character's position in this string is its sprite column in a font sheet. The last
		// entry, space, is also drawn for any character not found. The maps are created here, so
		// addFont and drawText need a Font to be constructed first.
		fontCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890:., ";
		
		fontDimensions = new HashMap<String, Point>();
		fontDimensions.put("default", new Point(5, 5));
		
		fonts = new HashMap<String, SpriteSheet>();
		fonts.put("default", new SpriteSheet(defaultFont, fontDimensions.get("default").x, fontDimensions.get("default").y));
	}
	
	/** Draws a pixel based sheetFont for text
	 * @param text 			 - What is to be said
	 * @param x	   			 - X position
	 * @param y    			 - Y position
	 * @param charWidth      - Size of a character drawn, in pixels
	 * @param charHeight     - Size of a character drawn, in pixels
	 * @param font           - Key of the font to draw with
	 * @param color          - Color of drawn text
	 */
	public static final void drawText(String text, float x, float y, float charWidth, float charHeight, 
			String font, Color color) {
		//Used to map out different line placements
		float offsetY = 0, offsetX = 0;
		
		// Only capitals are in the character table, so lower case must be converted before lookup.
		text = text.toUpperCase();
		for(int l = 0; l < text.length(); l++) {
			//Store current char
			String current = Character.toString( text.charAt(l) );
			
			//Check for new line marker
			if("_".contains(current)) {
				//Adjust the y position
				offsetY += charHeight + fontDimensions.get(font).y;
				
				//Fix offset
				offsetX = (l)*charWidth + charWidth;
			}else {
				//Write
				fonts.get(font).getSprite(getFontChar(text, l), 0).draw(
						(l)*charWidth + x - offsetX, 
						y + offsetY, 
						charWidth, 
						charHeight, 
						color);
			}
			
		}
	}
	
	public static final void drawText(String text, float x, float y, float charWidth, float charHeight, Color color) {
		drawText(text, x, y, charWidth, charHeight, "default", color);
	}
	
	private static int getFontChar(String text, int charAt) {
		int charInt = fontCharacters.length() - 1;
		// The loop stops before the last character. Space and any unlisted character therefore
		// return the last index.
		for(int t = 0; t < fontCharacters.length()-1; t++) {
			if( fontCharacters.charAt(t) == text.charAt(charAt) ) {
				charInt = t;
				break;
			}
		}
		
		return charInt;
	}
	
	/** Adds a font to the font library
	 * 
	 * @param name  	- What key the font can be accessed by
	 * @param font 		- Source image of a font
	 * @param fontWidth - Character width
	 * @param fontHeight- Character height
	 */
	public static final void addFont(String name, Image font, int fontWidth, int fontHeight) {
		// An existing name is replaced in both maps.
		fonts.put(name, new SpriteSheet(font, fontWidth, fontHeight));
		fontDimensions.put(name, new Point(fontWidth, fontHeight));
	}
	
}
