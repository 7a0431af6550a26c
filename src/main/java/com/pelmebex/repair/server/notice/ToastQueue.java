package com.pelmebex.repair.server.notice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.model.MessageModel;

import java.util.List;
import java.util.Stack;

import de.greenrobot.event.EventBus;
import me.darkeet.android.util.ScreenUtils;

/**
 * 轻量级消息提醒；
 * 采用先进后出列表数据结构保存提醒msg，定时检查每条msg；
 *
 */
public class ToastQueue {

    private static ToastQueue instance;

    private Context context;
    /**
     * A Stack, so the last message added is shown first. For example, enqueuing A, B, C shows C at
     * 3 s, B at 6 s, and A at 9 s.
     */
    private Stack<MessageModel> queue;
    private Handler handler;
    private Toast toast;
    private TextView messageView;
    /** Whether a ToastTask is pending, so a later enqueue joins that chain instead of starting another. */
    private boolean scheduled;

    private ToastQueue(Context context) {
        this.context = context;
        this.queue = new Stack<MessageModel>();
        // Main looper, so ToastTask always runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        
        Context applicationContext = context.getApplicationContext();
        toast = new Toast(applicationContext);

        // The text width is the screen width minus 100dp. For example, a 1080 px screen at density
        // 3 gives 1080 − 300 = 780 px.
        float width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 100.0F);
        View view = View.inflate(applicationContext, R.layout.widget_toast_item_view, null);
        messageView = (TextView) view.findViewById(R.id.id_toast_message);
        messageView.getLayoutParams().width = (int) width;

        toast.setView(view);
    }

    /**
     * The context from the first call is kept; contexts passed later are ignored.
     */
    public static ToastQueue getInstance(Context context) {
        if (instance == null) {
            instance = new ToastQueue(context);
        }
        return instance;
    }

    /**
     * Showing a message schedules the next one, so the chain continues until the stack is empty.
     */
    void showMessage(MessageModel message) {
        if (message.is_new()) {
            // play pull message audio
            SoundPlayer.getInstance(context).play();
        }
        EventBus.getDefault().post(message);

        // show wait list msg
        messageView.setText(message.getMessage());
        toast.show();

        // show next until empty
        showNext();
    }

    private void showNext() {
        scheduled = !queue.isEmpty();
        if (scheduled) {
            // the top element shows after three seconds
            handler.postDelayed(new ToastTask(this, queue.pop()), 3000L);
        }
    }

    /**
     * Pending ToastTasks are removed along with the queued messages.
     */
    public void clear() {
        queue.clear();
        handler.removeCallbacksAndMessages(null);
        scheduled = false;
    }

    public void enqueue(List<MessageModel> messages) {
        queue.addAll(messages);
        if (!scheduled) {
            showNext();
        }
    }
}
