package com.rabbit.gbd.graphics;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Plain stand-in for the engine's canvas (the engine com.rabbit.gbd is served by no registry),
 * with only the members the project calls. It keeps the current frame's draw calls, runs fades in
 * frame time, remembers texture slots and can write the frame as a PNG. The art it reads is the
 * project's placeholders: the sprite pack (a line per sprite, "id width height label") and the
 * textures, each a PNG of one colour.
 */
public class CCCanvas {
	/** One writeSprite call; (x, y) is the sprite's centre in the 480x800 space. */
	public static class Sprite {
		public final int id, depth;
		public final float x, y, r, g, b, alpha, scaleX, scaleY, rotation;

		public Sprite(int id, float x, float y, int depth, float r, float g, float b, float alpha,
				float scaleX, float scaleY, float rotation) {
			this.id = id; this.x = x; this.y = y; this.depth = depth;
			this.r = r; this.g = g; this.b = b; this.alpha = alpha;
			this.scaleX = scaleX; this.scaleY = scaleY; this.rotation = rotation;
		}
	}

	/** One writeString call, in the font loaded under its font id. */
	public static class Text {
		public final String text;
		public final Font font;
		public final int depth;
		public final float x, y, r, g, b, alpha, scale;

		public Text(String text, Font font, float x, float y, int depth, float r, float g, float b, float alpha, float scale) {
			this.text = text; this.font = font; this.x = x; this.y = y; this.depth = depth;
			this.r = r; this.g = g; this.b = b; this.alpha = alpha; this.scale = scale;
		}
	}

	/** A sprite the pack lists: its size in px and the word on it. */
	private static class Look {
		final int width, height;
		final String label;

		Look(int width, int height, String label) {
			this.width = width; this.height = height; this.label = label;
		}
	}

	/** Half the side of the square collideRectonSprite tests: one board cell (58 px) around the sprite. */
	private static final int HIT_HALF = 29;
	/** A listed sprite at least this tall is a panel. */
	private static final int PANEL_H = 120;
	/** loadACT steps until the sprite data counts as loaded. */
	private static final int LOAD_STEPS = 8;

	public final List<Sprite> sprites = new ArrayList<>();
	public final List<Text> strings = new ArrayList<>();
	public final String[] textures = new String[4];
	private final BufferedImage[] textureImages = new BufferedImage[4];
	private final Map<Integer, Look> looks = new HashMap<>();
	public final boolean[] textureVisible = new boolean[4];
	public boolean loaded = false;

	private int loadStep = 0;
	private OnActionCompleted listener;
	private CCActionType fade;
	private float fadeTime, fadeDuration;

	//---------------------------------------------
	/** Frame step from Gbd.frame(): empties the draw lists and advances the running fade. */
	public void frame(float delta) {
		sprites.clear();
		strings.clear();
		if (fade == null)
			return;
		fadeTime += delta;
		if (fadeTime < fadeDuration)
			return;
		CCActionType done = fade;
		fade = null;
		if (listener == null)
			return;
		if (done == CCActionType.FadeInFromBlack)
			listener.fadeInCompleted();
		else
			listener.fadeOutCompleted();
	}
	//---------------------------------------------
	public void writeSprite(int id, float x, float y, int depth) {
		writeSprite(id, x, y, depth, 1, 1, 1, 1, 1, 1, 0, false, false);
	}
	//---------------------------------------------
	public void writeSprite(int id, float x, float y, int depth, float r, float g, float b, float alpha,
			float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		// A negative id is the frame tables' "no sprite".
		if (id >= 0)
			sprites.add(new Sprite(id, x, y, depth, r, g, b, alpha, scaleX, scaleY, rotation));
	}
	//---------------------------------------------
	/** Whether (x, y) lies in the fixed square around (sx, sy); sprite sizes are not known here. */
	public boolean collideRectonSprite(int x, int y, int l, int t, int r, int b, int spriteId, int sx, int sy) {
		return Math.abs(x - sx) <= HIT_HALF && Math.abs(y - sy) <= HIT_HALF;
	}
	//---------------------------------------------
	/** Starts a fade of the given duration in seconds; it ends in the listener. */
	public void startAction(CCActionType type, int flag, float duration) {
		fade = type;
		fadeTime = 0;
		fadeDuration = duration;
	}
	//---------------------------------------------
	public void setCompletionListener(OnActionCompleted l) {
		listener = l;
	}
	//---------------------------------------------
	/** Sets slot 0 up as an empty w x h texture. */
	public void loadText(int w, int h, int a, int b, int c, int d, CCPicture.Format format) {
		textures[0] = null;
		textureImages[0] = null;
	}
	//---------------------------------------------
	public void loadText(String file, int slot, int flag) {
		try (InputStream in = Gbd.files.internal(file).read()) {
			textureImages[slot] = ImageIO.read(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		textures[slot] = file;
		textureVisible[slot] = true;
	}
	//---------------------------------------------
	public void closeText(int slot) {
		textures[slot] = null;
		textureImages[slot] = null;
		textureVisible[slot] = false;
	}
	//---------------------------------------------
	public void setTextVisible(int slot, boolean visible) {
		textureVisible[slot] = visible;
	}
	//---------------------------------------------
	/** Reads the sprite pack; loading then finishes step by step. */
	public void loadACTBegin(String path) {
		loadStep = 0;
		loaded = false;
		looks.clear();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(Gbd.files.internal(path).read(), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				String[] w = line.trim().split("\\s+", 4);
				if (w.length >= 3 && !w[0].startsWith("#"))
					looks.put(Integer.parseInt(w[0]), new Look(Integer.parseInt(w[1]), Integer.parseInt(w[2]), w.length > 3 ? w[3] : ""));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	//---------------------------------------------
	public void initACT(int n) {
	}
	//---------------------------------------------
	/** Advances loading by steps; true once all steps are done. */
	public boolean loadACT(int steps) {
		loadStep += steps;
		return loadStep >= LOAD_STEPS;
	}
	//---------------------------------------------
	public void loadACTEnd() {
		loaded = true;
	}
	//---------------------------------------------
	/**
	 * Writes the current frame as a 480x800 PNG on the shown texture: each sprite a solid shape in a
	 * colour from its id, a listed one a rectangle of its size with its label on it, any other a
	 * square with its id on it.
	 */
	public void writePng(File f) {
		System.setProperty("java.awt.headless", "true");
		BufferedImage img = new BufferedImage(480, 800, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(24, 24, 32));
		g.fillRect(0, 0, 480, 800);
		for (int i = 0; i < textures.length; i++)
			if (textureVisible[i] && textureImages[i] != null)
				g.drawImage(textureImages[i], 0, 0, 480, 800, null);
		g.setColor(Color.LIGHT_GRAY);
		for (int i = 0; i < textures.length; i++)
			if (textureVisible[i] && textures[i] != null)
				g.drawString("slot " + i + ": " + textures[i], 4, 12 + 12 * i);
		List<Sprite> order = new ArrayList<>(sprites);
		order.sort((p, q) -> p.depth - q.depth); // stable: call order kept within a depth
		for (Sprite s : order) {
			float a = clamp(s.alpha);
			if (a == 0)
				continue;
			Look look = looks.get(s.id);
			// A panel is dark, so that the light text and controls on it read.
			boolean panel = look != null && look.height >= PANEL_H;
			Color hue = Color.getHSBColor(s.id * 0.618034f % 1, 0.6f, panel ? 0.4f : 0.9f);
			float cr = hue.getRed() / 255f * clamp(s.r), cg = hue.getGreen() / 255f * clamp(s.g);
			float cb = hue.getBlue() / 255f * clamp(s.b);
			int w = (int) Math.abs((look != null ? look.width : 40) * s.scaleX);
			int h = (int) Math.abs((look != null ? look.height : 40) * s.scaleY);
			int x = (int) s.x - w / 2, y = (int) s.y - h / 2;
			g.setColor(new Color(cr, cg, cb, a));
			g.fillRect(x, y, w, h);
			boolean light = (0.3f * cr + 0.59f * cg + 0.11f * cb) * a > 0.45f;
			g.setColor(light ? Color.BLACK : Color.WHITE);
			String label = look != null ? look.label : String.valueOf(s.id);
			// A label takes the largest size, up to 20 px, at which it fits its shape.
			Font font = look != null ? new Font(Font.SANS_SERIF, Font.BOLD, Math.max(6, Math.min(20, h * 3 / 4)))
					: new Font(Font.SANS_SERIF, Font.PLAIN, 11);
			while (look != null && font.getSize() > 6 && g.getFontMetrics(font).stringWidth(label) > w - 2)
				font = new Font(Font.SANS_SERIF, Font.BOLD, font.getSize() - 1);
			g.setFont(font);
			FontMetrics fm = g.getFontMetrics();
			// A panel's label stands at its top, clear of what is drawn on it.
			int ly = panel ? y + fm.getAscent() + 4 : (int) s.y + fm.getAscent() / 2 - 1;
			g.drawString(label, (int) s.x - fm.stringWidth(label) / 2, ly);
		}
		for (Text t : strings) {
			if (clamp(t.alpha) == 0)
				continue;
			g.setFont(t.font.deriveFont((float) Math.max(6, (int) (20 * t.scale))));
			g.setColor(new Color(clamp(t.r), clamp(t.g), clamp(t.b), clamp(t.alpha)));
			g.drawString(t.text, (int) t.x, (int) t.y + g.getFontMetrics().getAscent());
		}
		g.dispose();
		try {
			ImageIO.write(img, "png", f);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	//---------------------------------------------
	private static float clamp(float v) {
		return Math.max(0, Math.min(1, v));
	}
}
