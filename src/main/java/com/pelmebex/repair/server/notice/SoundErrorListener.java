package com.pelmebex.repair.server.notice;

import android.media.MediaPlayer;

class SoundErrorListener implements MediaPlayer.OnErrorListener {

    final SoundPlayer player;

    SoundErrorListener(SoundPlayer player) {
        this.player = player;
    }

    /**
     * Returning false makes MediaPlayer also invoke the completion listener.
     */
    @Override public boolean onError(MediaPlayer mp, int what, int extra) {
        player.stopPlayback();
        return false;
    }
}
