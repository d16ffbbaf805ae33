package com.rabbit.gbd;

import android.app.Activity;
import android.os.SystemClock;

import com.rabbit.gbd.graphics.CCCanvas;
import com.rabbit.gbd.graphics.font.CCBitmapFont;
import com.rabbit.gbd.utils.CCTimer;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the engine com.rabbit.gbd (served by no registry), with only the members
 * the project calls, plus init() and frame() through which the start hands it the Activity and
 * the frame step. It draws nothing; the art files it reads are the project's placeholders in the
 * Activity's assets.
 */
public class Gbd {
	public static CCCanvas canvas;
	public static Graphics graphics;
	public static App app;
	public static Files files;
	public static FontCache fontCache;

	private static long lastFrame = -1;
	private static Activity activity;

	/** Sets the engine up for a width x height game space (480x800 here). */
	public static void init(Activity activity, int width, int height) {
		Gbd.activity = activity;
		canvas = new CCCanvas();
		graphics = new Graphics(width, height);
		app = new App(activity);
		files = new Files();
		fontCache = new FontCache();
		lastFrame = -1;
	}
	//---------------------------------------------
	/** The frame step, before the game's update: delta time, fresh draw lists, fade progress. */
	public static void frame() {
		long now = SystemClock.uptimeMillis();
		float delta = lastFrame < 0 ? 0 : (now - lastFrame) / 1000f;
		lastFrame = now;
		CCTimer.setDeltaTime(delta);
		canvas.frame(delta);
	}
	//---------------------------------------------
	public static class Graphics {
		private final int width, height;

		Graphics(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getAppWidth() {
			return width;
		}

		public int getAppHeight() {
			return height;
		}
	}
	//---------------------------------------------
	public static class App {
		private final Activity activity;

		App(Activity activity) {
			this.activity = activity;
		}

		public void onExit() {
			activity.finish();
		}
	}
	//---------------------------------------------
	public static class Files {
		public FileHandle internal(String path) {
			return new FileHandle(path);
		}
	}
	//---------------------------------------------
	/** An asset path, read through the Activity's assets. */
	public static class FileHandle {
		public final String path;

		FileHandle(String path) {
			this.path = path;
		}

		public InputStream read() {
			try {
				return activity.getAssets().open(path);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
	//---------------------------------------------
	public static class FontCache {
		/** Font id to the font loaded from its .fnt, which here is a TrueType font. */
		public final Map<Integer, Font> fonts = new HashMap<>();

		public void loadFont(FileHandle fnt, FileHandle png, int fontId, boolean flip) {
			try (InputStream in = fnt.read()) {
				fonts.put(fontId, Font.createFont(Font.TRUETYPE_FONT, in));
			} catch (IOException | FontFormatException e) {
				throw new IllegalStateException("font " + fnt.path, e);
			}
		}

		/** Records the text in its font into the canvas's current frame (alignment is not kept). */
		public void writeString(String text, int fontId, int x, int y, int depth, float r, float g, float b,
				float alpha, float scaleX, float scaleY, CCBitmapFont.HAlignment align) {
			canvas.strings.add(new CCCanvas.Text(text, fonts.get(fontId), x, y, depth, r, g, b, alpha, scaleX));
		}
	}
}
