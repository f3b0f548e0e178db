/*
 * Wraps one MediaPlayer that plays a raw resource once or in a loop. Each playMusic call frees the
 * previous player first, so at most one is held at a time. pauseMusic records the position that
 * resumen later seeks back to.
 */
package com.renvomex.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class AudioClip {
	int length;
	Context mContext;
	public int resID=-1;
	public AudioClip(Context context)
	{
		mContext = context;
	}
	public AudioClip(Context context,final int ID)
	{
		  mContext = context;
		  resID = ID;
	}
	public MediaPlayer playerMusic=null;
	public MediaPlayer getMediaPlayer()
	{
		return playerMusic;
	}
	public void play(boolean loop)
	{
		 // Plays only when a resource ID was given; -1 means none was set.
		 if(resID!=-1)playMusic(resID,loop);
	}
	public void playMusic(int sound,boolean loop)
	{
		
		// Stops and releases any earlier player before replacing it.
		freeMusic();
		playerMusic=MediaPlayer.create(this.mContext, sound);
		
		
		try {
			this.playerMusic.setLooping(loop);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		this.playerMusic.start();
	}
	public void freeMusic()
	{
		if(this.playerMusic != null)
		{
			this.playerMusic.stop();
			this.playerMusic.release();
			this.playerMusic = null;
		}
	}
	public void stopMusic()
	{
		if(this.playerMusic != null)
		{
			this.playerMusic.stop();
		}
	}
	public void pauseMusic()
	{
		if(this.playerMusic != null && playerMusic.isPlaying())
		{
			// Saved for resumen, which seeks to this value minus 1500 ms, so 10000 becomes 8500.
			length=this.playerMusic.getCurrentPosition();
			this.playerMusic.pause();
			Log.d("AUDIO DEBUG","The Audio getCurrentPosition " + length);

		}
	}
	public boolean isPlaying()
	{
		return this.playerMusic.isPlaying();
	}

	public void resumen()
	{
		if(!this.playerMusic.isPlaying())
		{
			Log.d("AUDIO DEBUG","The Audio getCurrentPosition " + length);
			// Resume 1.5 seconds before the paused position
			this.playerMusic.seekTo(length-1500);
			this.playerMusic.start();
		}
	}
	
	public boolean isOver()
	{
		// True once the playback position reaches the clip's duration.
		return (this.playerMusic.getCurrentPosition() >= this.playerMusic.getDuration());
	}

	public static void musicOff(){}
	public static void musicOn(){}
}
