package com.pelmebex.repair.server.notice;

import android.media.MediaPlayer;

/**
 * Clearing the flag stops the next play() from calling stop on a finished player.
 */
class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    final SoundPlayer player;

    SoundCompletionListener(SoundPlayer player) {
        this.player = player;
    }

    @Override public void onCompletion(MediaPlayer mp) {
        player.playing = false;
    }
}
