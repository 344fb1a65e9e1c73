package stuff;

import org.newdawn.slick.Color;

/**
 * These static fields are mutable and shared by every class.
 */
public class GLOBAL {
	/************************** GAME DETAILS ****************************/

	/** What scene of the game is being played*/
	public static String SCENE = "menu";
	/** A color used for effects */
	public static Color EFFECT_COLOR = Color.decode("0x000000");
}
