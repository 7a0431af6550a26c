package com.pelmebex.repair.server.notice;

import me.darkeet.android.log.DLog;

/**
 * This sends a single request; the poller's result handlers do the rescheduling.
 */
class PollTask implements Runnable {

    final NoticePoller poller;

    PollTask(NoticePoller poller) {
        this.poller = poller;
    }

    @Override public void run() {
        poller.poll();
        DLog.d("notice listen...");
    }
}
