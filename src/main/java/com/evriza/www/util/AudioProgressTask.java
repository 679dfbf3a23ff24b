/*
 * Timer task that, on each run, reads the total duration and current position from the player's
 * MediaPlayer and passes them with the SeekBar to the player's progress listener, skipping when
 * the player or listener is null.
 */
package com.evriza.www.util;

import android.widget.SeekBar;

import java.util.TimerTask;

class AudioProgressTask extends TimerTask
{
	final AudioPlayer player;
	private final SeekBar seekBar;

	AudioProgressTask(AudioPlayer player,SeekBar seekBar) {
		this.player = player;
		this.seekBar = seekBar;
	}

	@Override
	public void run() {
		// Exceptions are caught and printed because one escaping run() would end the Timer's
		// thread and stop all later progress updates.
		try
		{
			if(player.mediaPlayer != null) {
				int duration = player.mediaPlayer.getDuration();//返回总时长
				int currentPosition= player.mediaPlayer.getCurrentPosition();//当前时长
				if(player.audioPlayerProgressListener != null) {
					player.audioPlayerProgressListener.onAudioPlayerProgress(seekBar, currentPosition, duration);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
