package com.pelmebex.repair.server.notice;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.model.MessageModel;
import com.pelmebex.repair.server.util.IntentLauncher;

import java.util.List;
import java.util.Stack;

/**
 * 消息通知窗口
 *
 */
public class PopupNotifier implements View.OnClickListener {

    private static PopupNotifier instance;
    /**
     * This tracks whether the view is attached. It keeps addView from running twice and removeView
     * from running on a detached view, which WindowManager rejects.
     */
    private boolean showing;
    private Context context;
    private WindowManager windowManager;
    private View view;
    /**
     * A Stack, so the newest message is shown first.
     */
    private Stack<MessageModel> queue;

    private PopupNotifier(Context context) {
        this.context = context;
        queue = new Stack<MessageModel>();

        Context applicationContext = context.getApplicationContext();
        windowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
        view = View.inflate(applicationContext, R.layout.widget_window_item_view, null);
        view.findViewById(R.id.id_button_know).setOnClickListener(this);
        view.findViewById(R.id.id_button_view).setOnClickListener(this);
    }

    /**
     * Like ToastQueue, the first caller's context is the one kept.
     */
    public static PopupNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new PopupNotifier(context);
        }
        return instance;
    }

    private void bindMessage(MessageModel message) {
        View viewButton = view.findViewById(R.id.id_button_view);
        TextView title = (TextView) view.findViewById(R.id.id_text_title);
        TextView subtitle = (TextView) view.findViewById(R.id.id_text_subtitle);
        TextView content = (TextView) view.findViewById(R.id.id_text_content);

        // The tag carries the message so that onClick can read its order id.
        viewButton.setTag(message);
        title.setText(message.getStore_name());
        subtitle.setText(message.getSubtitle());
        content.setText(message.getMessage());

        if (message.is_new()) { // 新消息
            SoundPlayer.getInstance(context).play();
        }
    }

    private void addWindow() {
        // 这里面的参数 可以通过 LayoutParams 来设置，比如窗口的 宽高 屏幕坐标位置 是否需要获取焦点
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        layoutParams.gravity = Gravity.CENTER;
        // The window is translucent.
        layoutParams.format = PixelFormat.RGBA_8888; // 设置成透明窗口！！否则看不到窗口

        // An overlay, not a toast window: a toast window takes no taps, so its buttons would not work.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // dimAmount only takes effect together with FLAG_DIM_BEHIND, which is set below.
        layoutParams.dimAmount = 0.8f; // 需要背景暗淡，这里设为 0.8f同时要使用{@link WindowManager.LayoutParams.FLAG_DIM_BEHIND}

        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.windowAnimations = android.R.style.Animation_Dialog;

        windowManager.addView(view, layoutParams); // 显示window窗口
    }

    /**
     * The window is added only once. A later message rebinds the same view, replacing the text
     * shown rather than stacking windows.
     */
    private void display(MessageModel message) {
        // 第一种情况
        if (!showing) { // 正常弹出
            showing = true;

            addWindow();
        }
        // 还有一种情况就是 正在显示一个window然后快速 又有新的消息弹出
        // 现在是覆盖前一个window，而不是采用显示信箱方式
        bindMessage(message);
    }

    private void removeWindow() {
        if (showing) {
            showing = false;
            windowManager.removeView(view);
        }
    }

    /**
     * Each call shows the next message or, once the stack is empty, removes the window.
     */
    private void showNextOrHide() {
        if (!queue.isEmpty()) { // 继续显示
            display(queue.pop());
        } else {
            // 已经显示全部信箱了
            // 收起window窗口
            removeWindow();
        }
    }

    /**
     * Removes the window too, so nothing stays on screen after stop.
     */
    public void clear() {
        queue.clear();
        // 关掉窗口
        removeWindow();
    }

    /**
     * An empty list, as from a poll of toasts alone, leaves a showing window as it is.
     */
    public void enqueue(List<MessageModel> messages) {
        queue.addAll(messages);
        // show the next message
        if (!messages.isEmpty()) {
            showNextOrHide();
        }
    }

    /**
     * Both buttons advance to the next message. "View" first opens the order detail, passing the
     * order id converted to a string.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_button_know:
                showNextOrHide();
                break;
            case R.id.id_button_view:
                MessageModel message = (MessageModel) v.getTag();
                // do jump
                IntentLauncher.startRepairDetail(context, "" + message.getOrder_id());
                showNextOrHide();
                break;
        }
    }
}
