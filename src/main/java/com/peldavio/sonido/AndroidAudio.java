package com.peldavio.sonido;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;

/**
 * Loads the game's sounds from its assets into one SoundPool.
 */
public class AndroidAudio implements Audio {
	private AssetManager assets;
	private SoundPool soundPool;

	public AndroidAudio(Context context) {
		this.assets = context.getAssets();
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	/**
	 * Gives null when the asset cannot be opened; the callers then play nothing.
	 */
	@Override
	public Sound newSound(String filename) {
		try (AssetFileDescriptor descriptor = assets.openFd(filename)) {
			return new AndroidSound(soundPool, soundPool.load(descriptor, 1));
		} catch (IOException e) {
			Log.e("AndroidAudio", "Couldn't load sound " + filename, e);
			return null;
		}
	}
}
