package com.pelmebex.repair.server.notice;

import com.pelmebex.repair.server.model.MessageModel;

class ToastTask implements Runnable {

    private MessageModel message;
    /**
     * Each task shows one message; showMessage then schedules the following one.
     */
    final ToastQueue owner;

    ToastTask(ToastQueue queue, MessageModel message) {
        this.owner = queue;
        this.message = message;
    }

    @Override public void run() {
        owner.showMessage(message);
    }
}
