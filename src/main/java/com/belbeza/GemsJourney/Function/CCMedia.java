package com.belbeza.GemsJourney.Function;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.belbeza.GemsJourney.R;
import com.belbeza.GemsJourney.Data.CCGame;

/**
 * Sound effects (SoundPool) and the looping music (MediaPlayer), from res/raw, following the
 * sound and music switches in CCGame.
 */
public class CCMedia {
	/** Sound file per id, 0 where the game plays none. */
	public static final int[] SoundTBL = {
			0, 0, R.raw.sound_02, R.raw.sound_03, 0, 0, R.raw.sound_06, R.raw.sound_07,
			R.raw.sound_08, R.raw.sound_09, R.raw.sound_10, R.raw.sound_11, R.raw.sound_12,
			R.raw.sound_13, R.raw.sound_14, R.raw.sound_15, R.raw.sound_16, R.raw.sound_17,
			R.raw.sound_18, R.raw.sound_19, R.raw.sound_20, R.raw.sound_21, R.raw.sound_22,
			R.raw.sound_23, R.raw.sound_24, R.raw.sound_25, 0, R.raw.sound_27};
	public static SoundPool m_SoundPool;
	public static int[] m_SoundID = new int[SoundTBL.length];	// loaded sample per id
	public static MediaPlayer m_Music;		// null where no player can be made
	public static boolean m_IsPlay;			// a scene asked for the music
	public static boolean m_IsPause;		// the app is paused
//---------------------------------------------------------------------------------------------
	public static void InitSound() {
		m_SoundPool = new SoundPool.Builder().setMaxStreams(8).build();
		for (int i = 0; i < SoundTBL.length; i++) {
			if (SoundTBL[i] != 0)
				m_SoundID[i] = m_SoundPool.load(CCGame.g_Context, SoundTBL[i], 1);
		}
		m_Music = MediaPlayer.create(CCGame.g_Context, R.raw.music);
		if (m_Music != null)
			m_Music.setLooping(true);
	}
//---------------------------------------------------------------------------------------------
	/** Plays or stops the music as the music switch, the scene and the app's pause say. */
	public static void setMediaState() {
		if (m_Music == null)
			return;
		boolean on = CCGame.g_IsMusic && m_IsPlay && !m_IsPause;
		if (on && !m_Music.isPlaying())
			m_Music.start();
		else if (!on && m_Music.isPlaying())
			m_Music.pause();
	}
//---------------------------------------------------------------------------------------------
	/** Starts the music; it keeps playing across scenes. The flag is always false in the game. */
	public static void PlayGameMusic(boolean restart) {
		m_IsPlay = true;
		setMediaState();
	}
//---------------------------------------------------------------------------------------------
	/** Per frame: follows the app's pause and resume (a resume wins); the flags are left set. */
	public static void MediaContrl() {
		if (CCGame.g_isonResume)
			m_IsPause = false;
		else if (CCGame.g_isonPause)
			m_IsPause = true;
		setMediaState();
	}
//---------------------------------------------------------------------------------------------
	public static void PlaySound(int id) {
		if (CCGame.g_IsSound && m_SoundPool != null && m_SoundID[id] != 0)
			m_SoundPool.play(m_SoundID[id], 1.0f, 1.0f, 0, 0, 1.0f);
	}
}
