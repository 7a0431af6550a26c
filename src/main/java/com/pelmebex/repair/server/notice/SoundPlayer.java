package com.pelmebex.repair.server.notice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.pelmebex.repair.server.R;

public class SoundPlayer {

    private static SoundPlayer instance;

    private Context context;
    boolean playing;
    private MediaPlayer player;

    private SoundPlayer(Context context) {
        // The application context is kept, so this singleton holds no activity.
        this.context = context.getApplicationContext();
        createPlayer(this.context);
    }

    public static SoundPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPlayer(context);
        }
        return instance;
    }

    private void createPlayer(Context context) {
        player = MediaPlayer.create(context, R.raw.sound);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(new SoundCompletionListener(this));
        player.setOnErrorListener(new SoundErrorListener(this));
    }

    /**
     * Stops only when the flag says it is playing. Errors thrown from the player's state are
     * printed, not rethrown.
     */
    final void stopPlayback() {
        if (playing) {
            playing = false;
            try {
                // Paused and rewound, not stopped: a stopped player cannot start again without prepare().
                player.pause();
                player.seekTo(0);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any sound already playing is stopped first. After release(), the player is recreated here.
     */
    public void play() {
        stopPlayback();
        if (!playing) {
            playing = true;
            try {
                if (player == null) {
                    createPlayer(context);
                }
                player.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After this, play() creates a new player.
     */
    public void release() {
        if (player != null) {
            stopPlayback();
            player.release();
            player = null;
        }
    }
}
