package testing;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Input;
import org.newdawn.slick.opengl.renderer.Renderer;

/**
 * Test helper: one 800x600 LWJGL display per test JVM (Slick images are OpenGL textures), pixel
 * reads, a mocked container with keys held, and private fields by reflection.
 */
public class Screen {
	
	/** Opens the display once, set up as Slick's container sets it, and clears it */
	public static void open() throws Exception {
		if (!Display.isCreated()) {
			Display.setDisplayMode(new DisplayMode(800, 600));
			Display.create();
			Renderer.get().initDisplay(800, 600);
			Renderer.get().enterOrtho(800, 600);
		}
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
	}
	
	/** The colour at a window pixel, counted from the top left, as 0xRRGGBB */
	public static int pixel(int x, int y) {
		ByteBuffer b = BufferUtils.createByteBuffer(4);
		GL11.glReadPixels(x, 599 - y, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, b);
		return ((b.get(0) & 255) << 16) | ((b.get(1) & 255) << 8) | (b.get(2) & 255);
	}
	
	/** An 800x600 container whose input holds and has just pressed the given keys */
	public static GameContainer keys(int... keys) {
		Input input = mock(Input.class);
		for (int key : keys) {
			when(input.isKeyDown(key)).thenReturn(true);
			when(input.isKeyPressed(key)).thenReturn(true);
		}
		GameContainer gc = mock(GameContainer.class);
		when(gc.getInput()).thenReturn(input);
		when(gc.getWidth()).thenReturn(800);
		when(gc.getHeight()).thenReturn(600);
		return gc;
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}
	
	public static void set(Object o, String name, Object value) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}
}
