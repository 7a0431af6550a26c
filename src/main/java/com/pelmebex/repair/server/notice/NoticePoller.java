package com.pelmebex.repair.server.notice;

import android.content.Context;
import android.os.Handler;

import retrofit.Response;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.server.api.ApiService;
import com.pelmebex.repair.server.app.ApiClient;
import com.pelmebex.repair.server.app.RepairContext;
import com.pelmebex.repair.server.callback.ResultCallback;
import com.pelmebex.repair.server.callback.WeakCallback;
import com.pelmebex.repair.server.model.MessageModel;
import com.pelmebex.repair.server.model.RequestParams;
import com.pelmebex.repair.server.model.Result;

import java.util.ArrayList;
import java.util.List;

import me.darkeet.android.log.DLog;

/**
 * polls the server for notice messages at a fixed interval
 *
 */
public class NoticePoller implements ResultCallback<String> {

    private Context context;

    /**
     * The same Runnable is reused, so removeCallbacks in schedulePoll can cancel an earlier
     * pending poll.
     */
    private Runnable pollTask = new PollTask(this);
    private Handler handler;
    private RepairContext repairContext;
    private ApiService api;
    private boolean running;

    public NoticePoller(Context context) {
        this.context = context;
        handler = new Handler();
        repairContext = RepairContext.getInstance();
        api = ApiClient.getInstance().create(ApiService.class);
    }

    /**
     * A null or empty list leaves both queues untouched. Otherwise messages are split by isToast:
     * toasts go to ToastQueue and everything else to PopupNotifier.
     */
    private void dispatchMessages(List<MessageModel> messages) {
        if (messages != null && messages.size() > 0) {
            List<MessageModel> toasts = new ArrayList<MessageModel>();
            List<MessageModel> windows = new ArrayList<MessageModel>();
            // dispatch screen toast messages and windows dialog messages
            for (MessageModel msg : messages) {
                if (msg.isToast()) {
                    toasts.add(msg);
                } else {
                    windows.add(msg);
                }
            }
            // using two message notifier to show different type notice messages
            ToastQueue.getInstance(context).enqueue(toasts);
            PopupNotifier.getInstance(context).enqueue(windows);
        }
    }

    /**
     * The interval is in seconds; for example 30 becomes 30000 ms. 1000L makes the product a long.
     */
    private long getIntervalMillis() {
        return repairContext.getGlobalData().getInterval() * 1000L;
    }

    /**
     * Only one poll is ever pending. If stop() ran while a request was in flight, running is false
     * and no further poll is scheduled.
     */
    private void schedulePoll() {
        if (running) {
            handler.removeCallbacks(pollTask);
            handler.postDelayed(pollTask, getIntervalMillis());
        }
    }

    final void poll() {
        RequestParams params = new RequestParams();
        params.addParam("auth", repairContext.getCurrentUser().getAuth());
        // Through WeakCallback, if this poller is no longer reachable, neither handler runs and
        // polling stops.
        api.getNotices(params.query()).enqueue(new WeakCallback<String>("", this));
    }

    public void start() {
        // Polling starts only when logged in and not already running. The first poll runs right
        // away, and later ones follow each response.
        if (repairContext.isLoggedIn() && !running) {
            running = true;
            handler.post(pollTask);
            DLog.d("start notice...");
            DLog.d("timer start with interval: " + getIntervalMillis());
        }
    }

    /**
     * A result that is not ok dispatches nothing but still schedules the next poll.
     */
    @Override public void onSuccess(String tag, Response<String> response) {
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            dispatchMessages(JSON.parseArray(result.getData(), MessageModel.class));
        }
        schedulePoll();
    }

    /**
     * Failures are not retried early; the next poll waits the normal interval.
     */
    @Override public void onFailure(String tag, Throwable throwable) {
        schedulePoll();
    }

    /**
     * Stopping also drops queued toasts and popups and releases the shared sound player.
     */
    public void stop() {
        if (running) {
            running = false;
            DLog.d("stop notice...");
            handler.removeCallbacksAndMessages(null);
            ToastQueue.getInstance(context).clear();
            PopupNotifier.getInstance(context).clear();
            SoundPlayer.getInstance(context).release();
        }
    }
}
