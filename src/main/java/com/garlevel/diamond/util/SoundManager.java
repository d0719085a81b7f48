/*
 * Plays the game's sounds through one shared instance: short effects go through a SoundPool and
 * the background track through a MediaPlayer. initSounds must run before addSound or playSound,
 * since it builds the pool and index map and then registers every effect through loadSounds.
 * playSound records each stream id under its index so stopSound(index) can stop those streams
 * later. The soundOff flag keeps both playTitleTrack and playSound silent.
 */
package com.garlevel.diamond.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.garlevel.diamond.view.DiamondCanvas;
import com.garlevel.diamond.view.DiamondMidlet;
import com.garlevel.diamond.view.R;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

public class SoundManager {

	/**
	 * Indexes into mSoundPoolMap, registered by loadSounds.
	 */
	public static final int SOUND_DIAMOND_PICK_BGMUSIC = 0;
	public static final int SOUND_DIAMOND_APPEAR =1;
	
	public static final int SOUND_DIAMOND_DROPED = 2;
	
	public static final int SOUND_DIAMOND_THROW = 3;
	public static final int SOUND_DIAMOND_SHOOT = 4;
	
	public static final int SOUND_DIAMOND_100 = 5;
	public static final int SOUND_DIAMOND_200 = 6;
	public static final int SOUND_DIAMOND_500 = 7;
	
	public static final int SOUND_DIAMOND_LEVEL_CLEARED = 8; 
	public static final int SOUND_DIAMOND_LEVEL_FAILED = 9;
	
	
	
	private Context mContext;
	private SoundPool mSoundPool;
	private AudioManager mAudioManager;

	private static SoundManager manager;
	
	MediaPlayer mediaPlayer;
	private boolean isTitleInLoop;
	private Context titleContext;
	private HashMap<Integer, Integer> mSoundPoolMap;
	private Hashtable<Integer, ArrayList<Integer>> playedSoundIndexes = new Hashtable<Integer, ArrayList<Integer>>();

	/**
	 * -1 means no title track is registered, and playTitleTrack then does nothing.
	 */
	private int titleTrackId = -1;

	public static synchronized SoundManager getInstance() {
		if (manager == null) {
			manager = new SoundManager();
		}
		return manager;
	}

	private SoundManager() {
		;
	}

	private int getIDOfSound(int value) {
		int soundId = 0;

		switch (value) {

			default:
				soundId = 0;
				break;
		}
		return soundId;
	}

	public void addTitleTrack(Context context, int trackId, boolean isLoop) {
		this.titleTrackId = trackId;
		this.titleContext = context;
		this.isTitleInLoop = isLoop;
	}

	/**
	 * Calling again while the track plays leaves it alone, so repeated calls do not restart the
	 * music.
	 */
	public void playTitleTrack() {
		if(!soundOff && titleTrackId != -1 ) {
			// An existing player that is not playing is released and replaced by a new one.
			if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
				if (mediaPlayer != null) {
					mediaPlayer.release();
				}
				mediaPlayer = MediaPlayer.create(titleContext, titleTrackId);
				mediaPlayer.setVolume(0.5f,0.5f );
				if (isTitleInLoop) {
					mediaPlayer.setLooping(true);
				}
				mediaPlayer.start();
			}
		}
	}

	/**
	 * The player is released and cleared, so the next playTitleTrack builds a new one.
	 */
	public void stopTitleTrack() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public void initSounds(Context theContext) {
		mContext = theContext;
		// At most four pool streams play at once on the music stream.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		loadSounds();
	}

	/**
	 * Maps the index to the sample id returned by load, not to the resource id.
	 */
	public void addSound(int Index, int SoundID) {
		mSoundPoolMap.put(Index, mSoundPool.load(mContext,
				SoundID, 1));
	}

	/**
	 * The index must be registered by addSound; otherwise get returns null and intValue throws.
	 */
	public void playSound(int index) {
		if(soundOff) return;
		ArrayList<Integer> list = playedSoundIndexes.get(index);
		if (list == null) {
			list = new ArrayList<Integer>();
			playedSoundIndexes.put(index, list);
		}
		// SoundPool takes a volume from 0 to 1, the device's level over its maximum.
		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ (float) mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int id = mSoundPool.play(mSoundPoolMap.get(index).intValue(),
				streamVolume, streamVolume, 1, 0, 1f);
		list.add(id);
	}

	public void stopSoundWithoutBG() {
		Enumeration<Integer> enu = playedSoundIndexes.keys();
		while (enu.hasMoreElements()) {
			enu.nextElement();
		}
	}

	/**
	 * finally drops each id even if stop throws, so the list always empties.
	 */
	public void stopSound(int index) {
		ArrayList<Integer> list = playedSoundIndexes.get(index);
		if (list != null) {
			while (list.size() > 0) {
				try {
					mSoundPool.stop(list.get(0));
				} finally {
					list.remove(0);
				}
			}
		}
	}

	public void stopSound() {
		stopTitleTrack();
		Enumeration<Integer> enu = playedSoundIndexes.keys();
		while (enu.hasMoreElements()) {
			enu.nextElement();
		}
	}

	/**
	 * After release the pool can no longer load or play until initSounds runs again.
	 */
	public void distroySound() {
		stopTitleTrack();
		mSoundPool.release();
	}

	private boolean soundOff = false;

	/**
	 * Also updates the menu's sound indicator; switching off stops and releases the title player.
	 */
	public void soundSwitchToggle() {
		soundOff = !soundOff;
		DiamondCanvas.getInstance().game_Menu.setSoundIndex(!soundOff);
		if (soundOff) {
			try {
				stopSound();
			} catch (Exception e) {
			}
		}

	}

	public boolean isSoundOff() {
		return soundOff;
	}

	public void setSoundOff(boolean soundOff) {
		this.soundOff = soundOff;
	}

	/**
	 * The background music is registered both as the title track and as a pool sound. Any
	 * exception ends registration, and later indexes stay unregistered.
	 */
	public void loadSounds() {
		try {
			addTitleTrack(DiamondMidlet.getDiamondMidlet(),R.raw.diamond_pick_bg , true);
			addSound(SOUND_DIAMOND_PICK_BGMUSIC, R.raw.diamond_pick_bg);
			addSound(SOUND_DIAMOND_APPEAR, R.raw.diamond_appear);
			addSound(SOUND_DIAMOND_DROPED, R.raw.drop_diamonds);
			addSound(SOUND_DIAMOND_THROW, R.raw.throw_diamond);
			addSound(SOUND_DIAMOND_SHOOT, R.raw.shoot);
			
			addSound(SOUND_DIAMOND_100, R.raw.blast_100);
			addSound(SOUND_DIAMOND_200, R.raw.blast_200);
			addSound(SOUND_DIAMOND_500, R.raw.blast_500);
			
			addSound(SOUND_DIAMOND_LEVEL_CLEARED, R.raw.level_cleared);
			addSound(SOUND_DIAMOND_LEVEL_FAILED, R.raw.level_failed);
		} catch (Exception e) {
		}
	}
}
