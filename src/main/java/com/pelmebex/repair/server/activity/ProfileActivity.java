/*
 * Shows the signed-in user's profile and lets the user switch work or rest status, share, rate,
 * open settings, about or personal details, and log out. onCreate binds the views, draws the
 * stored current user at once, then asks the server for fresh user data. Every request goes
 * through a WeakCallback with a string tag, and onSuccess picks its branch by that tag. A
 * successful status change starts another user load, and a successful load updates the views, the
 * stored user and EventBus subscribers. The status popup is built on first use and then reused,
 * and its item clicks arrive in onItemClick.
 */
package com.pelmebex.repair.server.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit.Response;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.base.BaseActivity;
import com.pelmebex.repair.server.callback.WeakCallback;
import com.pelmebex.repair.server.model.RequestParams;
import com.pelmebex.repair.server.model.Result;
import com.pelmebex.repair.server.model.User;
import com.pelmebex.repair.server.util.IntentLauncher;
import com.pelmebex.repair.server.widget.UIReceiveWindow;
import com.umeng.sharesdk.UMShareHelper;

import de.greenrobot.event.EventBus;

import me.darkeet.android.app.AppManager;
import me.darkeet.android.util.ToastUtils;

public class ProfileActivity extends BaseActivity
    implements AdapterView.OnItemClickListener {

    /**
     * These fields are package-private so the generated binder in this package can assign them;
     * they stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.id_profile_avatar)
    ImageView mAvatarImageView;
    @Bind(R.id.id_profile_name)
    TextView  mNameTextView;
    @Bind(R.id.id_profile_type)
    TextView  mTypeTextView;
    /**
     * Null until showReceiveWindow first runs, then kept for every later open; onItemClick relies
     * on it having been built.
     */
    private UIReceiveWindow receiveWindow;

    /**
     * The user must be non-null. Name and type are set directly, while the avatar URL is loaded by
     * Glide with full disk caching, shows the default avatar until the load finishes, and is
     * delivered to an AvatarImageTarget on this activity rather than into mAvatarImageView.
     */
    private void showUserInfo(User user) {
        mNameTextView.setText(user.getName());
        mTypeTextView.setText(user.getType());
        Glide
            .with(this)
            .load(user.getFace_img())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.ic_default_avatar)
            .into(new AvatarImageTarget(this));
    }

    /**
     * status is "work" or "rest", as chosen in onItemClick; the reply reaches onSuccess under the
     * UPDATE_WORKER_STATUS_TASK tag.
     */
    private void updateWorkerStatus(final String status) {
        RequestParams params = new RequestParams();
        params.addParam("auth", context.getCurrentUser().getAuth());
        params.addParam("action", status);
        api
            .updateWorkerStatus(params.query())
            .enqueue(
                new WeakCallback("UPDATE_WORKER_STATUS_TASK",
                    this));
    }

    /**
     * Opens the share panel with a fixed title, the app's download page link and the launcher
     * icon; nothing is sent back to this activity.
     */
    private void shareApp() {
        UMShareHelper mUMShareHelper = new UMShareHelper(this);
       mUMShareHelper.setShareContent("", "【推荐】《示例应用》一站式店铺维修服务商", "http://a.app.qq.com/o/simple.jsp?pkgname=com.pelmebex.repair.server", null, R.drawable.ic_launcher);
       mUMShareHelper.openShare(null);
    }

    /**
     * The popup is created and given this activity as its item listener only once, and each call
     * shows it anchored to the window's decor view.
     */
    private void showReceiveWindow() {
        if (receiveWindow == null) {
            receiveWindow = new UIReceiveWindow(this);
            receiveWindow.setOnItemClickListener(this);
        }
        receiveWindow.show(getWindow().getDecorView());
    }

    /**
     * Sends the current user's auth token; the reply is handled in onSuccess under the
     * GET_USER_INFO_TASK tag.
     */
    private void loadUserInfo() {
        RequestParams params = new RequestParams();
        params.addParam("auth", context.getCurrentUser().getAuth());
        api
            .getUserInfo(params.query())
            .enqueue(new WeakCallback("GET_USER_INFO_TASK", this));
    }

    /**
     * A result that is not ok shows the server message for either tag, and an ok result with an
     * unknown tag is ignored.
     */
    @Override
    public void onSuccess(String tag, Response<String> response) {
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            if (tag.equals("GET_USER_INFO_TASK")) {
                // The fresh user is drawn first, then stored in the shared context, and only then
                // posted on EventBus, so subscribers that read the context get the new user.
                User user = JSON.parseObject(result.getData(), User.class);
                showUserInfo(user);
                context.setUser(user);
                EventBus.getDefault().post(user);
            } else if (tag.equals("UPDATE_WORKER_STATUS_TASK")) {
                // Reloading the user, rather than editing the views here, lets the screen and the
                // stored user show what the server now reports after the change.
                loadUserInfo();
                ToastUtils.show(this,
                    R.string.str_profile_update_status_success);
            }
        } else {
            ToastUtils.show(this, result.getMsg());
        }
    }

    @OnClick({ R.id.id_profile_receive, R.id.id_profile_recommend,
          R.id.id_profile_rate, R.id.id_profile_setting, R.id.id_profile_about,
          R.id.id_profile_user, R.id.id_btn_logout })
    public void onClick(View v) {
        // Clicks on R.id.id_profile_user pass the stored user's check flag to the personal screen,
        // so the flag is read from the context at click time.
        switch (v.getId()) {
            case R.id.id_profile_user:
                IntentLauncher.startPersonWithStatus(this,
                    context.getCurrentUser().isCheck());
                break;
            case R.id.id_profile_receive:
                showReceiveWindow();
                break;
            case R.id.id_profile_recommend:
                shareApp();
                break;
            case R.id.id_profile_setting:
                IntentLauncher.startSetting(this);
                break;
            case R.id.id_profile_rate:
                IntentLauncher.openAppStore(this);
                break;
            case R.id.id_profile_about:
                IntentLauncher.openUrl(this,
                    "http://www.vendor.example/h5/about_us.html");
                break;
            case R.id.id_btn_logout:
                // The stored user is cleared before the login screen starts.
                context.clearUser();
                AppManager.getInstance().clear();
                IntentLauncher.startLogin(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        // Drawing the stored user first fills the screen at once; loadUserInfo then replaces it
        // when the server replies. The context must already hold a user here.
        showUserInfo(context.getCurrentUser());
        loadUserInfo();
    }

    /**
     * position 0 sends "work" and any other position sends "rest"; for example position 1 gives
     * "rest". The popup closes once the request is queued.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String status = position == 0 ? "work" : "rest";
        updateWorkerStatus(status);
        receiveWindow.dismiss();
    }

}
