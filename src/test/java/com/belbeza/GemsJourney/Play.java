package com.belbeza.GemsJourney;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Game.CCCondition_Move;
import com.belbeza.GemsJourney.Game.CCMaze;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/**
 * The start command: mvn -q test -Dtest=Play -Dplay="tap 240 400; wait 1; drag 240 300 40 300; back".
 * Starts the launcher Activity, waits for the main menu, then plays the steps (coordinates in the
 * 480x800 game space): tap X Y, drag X1 Y1 X2 Y2, back, wait SECONDS, pause (the app paused and
 * resumed), restart (the Activity destroyed and started again). After each step it prints the
 * scene, the game state and what the frame drew, and it writes the last frame to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	private static final String[] MODES = {"", "", "logo", "menu", "world select", "level select", "level", "level", "", "exit"};

	@Test
	public void play() throws Exception {
		GameDriver d = new GameDriver();
		d.start();
		show("start", d);
		d.waitMenu();
		show("menu opened", d);
		for (String step : System.getProperty("play", "").split(";")) {
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
			case "tap": d.tap(f(w[1]), f(w[2])); break;
			case "drag": d.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4])); break;
			case "back": d.back(); break;
			case "wait": d.frames((int) (f(w[1]) * 60)); break;
			case "pause": d.pauseResume(); break;
			case "restart": d.controller.pause().stop().destroy(); d.toMenu(); break;
			case "": continue;
			default: throw new IllegalArgumentException("unknown step: " + step);
			}
			show(step.trim(), d);
		}
		Gbd.canvas.writePng(new File("target/screen.png"));
		System.out.println("last frame written to target/screen.png");
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	private static void show(String step, GameDriver d) {
		System.out.println("== " + step);
		System.out.println("scene: " + CCGame.g_GameMode + " " + MODES[CCGame.g_GameMode] + (d.activity.isFinishing() ? " (activity finished)" : "")
				+ ", world " + (CCGame.g_SelWord + 1) + ", stage " + (CCGame.g_GameStage + 1)
				+ (CCGame.g_GameMode == 4 ? ", scroll " + CCGameRenderer.cMain.cWorld.m_Menu_X : "")
				+ (CCGame.g_GameMode == 5 ? ", scroll " + CCGameRenderer.cMain.cLevel.m_Menu_X : "")
				+ (CCGame.g_GameMode == 6 || CCGame.g_GameMode == 7 ? ", state " + CCGame.g_CurState + ", score " + CCMaze.m_GameScore
				+ ", stars " + CCMaze.m_GameStar + ", moves " + CCCondition_Move.m_Moved : "")
				+ ", sound " + (CCGame.g_IsSound ? "on" : "off") + ", music " + (CCGame.g_IsMusic ? "on" : "off"));
		Intent started = shadowOf(d.activity).getNextStartedActivity();
		if (started != null) {
			System.out.println("started: " + started.getAction() + " " + started.getData());
		}
		Map<Integer, Integer> count = new TreeMap<>();
		for (CCCanvas.Sprite s : Gbd.canvas.sprites) {
			count.merge(s.id, 1, Integer::sum);
		}
		StringBuilder b = new StringBuilder("drew " + Gbd.canvas.sprites.size() + " sprites (id x count):");
		count.forEach((id, n) -> b.append(' ').append(id).append(n > 1 ? "x" + n : ""));
		System.out.println(b);
		for (CCCanvas.Text t : Gbd.canvas.strings) {
			System.out.println("text: " + t.text);
		}
	}
}
