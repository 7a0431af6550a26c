package com.pelmebex.repair.server.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.adapter.HomepageAdapter;
import com.pelmebex.repair.server.base.BaseActivity;
import com.pelmebex.repair.server.callback.WeakCallback;
import com.pelmebex.repair.server.model.GlobalData;
import com.pelmebex.repair.server.model.IndexModel;
import com.pelmebex.repair.server.model.IndexModelList;
import com.pelmebex.repair.server.model.RequestParams;
import com.pelmebex.repair.server.model.Result;
import com.pelmebex.repair.server.model.User;
import com.pelmebex.repair.server.notice.LocationReporter;
import com.pelmebex.repair.server.notice.NoticePoller;
import com.pelmebex.repair.server.util.IntentLauncher;
import com.pelmebex.repair.server.widget.UISncakBar;

import de.greenrobot.event.EventBus;

import me.darkeet.android.util.ToastUtils;

import retrofit.Response;

/**
 * 首页: the order tabs, the notice bar and the new orders. It runs the notice polling and the
 * location report while it lives.
 */
public class MainActivity extends BaseActivity {
    @Bind(R.id.id_main_avatar)
    ImageView mAvatarImageView;
    @Bind(R.id.id_main_snackbar)
    UISncakBar mSnackBar;
    @Bind(R.id.id_listview)
    ListView mListView;
    private HomepageAdapter adapter;
    private NoticePoller noticePoller;
    private LocationReporter locationReporter;

    private void showAvatar(User user) {
        Glide.with(this)
            .load(user.getFace_img())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.ic_default_avatar)
            .into(new MainImageTarget(this, mAvatarImageView));
    }

    private void loadGlobalData() {
        RequestParams params = new RequestParams();
        params.addParam("auth", context.getCurrentUser().getAuth());
        api.getGlobalData(params.query()).enqueue(new WeakCallback("GET_GLOBAL_DATA_TASK", this));
    }

    private void loadIndex() {
        RequestParams params = new RequestParams();
        params.addParam("auth", context.getCurrentUser().getAuth());
        api.getIndex(params.query()).enqueue(new WeakCallback("GET_INDEX_TASK", this));
    }

    private void showIndex(IndexModelList index) {
        adapter.setData(index.getList());
        adapter.notifyDataSetChanged();
        if (index.getNotice() != null) {
            mSnackBar.setSnackBarText(index.getNotice());
            mSnackBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(String tag, Response<String> response) {
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            if (tag.equals("GET_GLOBAL_DATA_TASK")) {
                context.setGlobalData(JSON.parseObject(result.getData(), GlobalData.class));
                // The poller reads the server's interval, so it starts once that is known.
                noticePoller.start();
            } else if (tag.equals("GET_INDEX_TASK")) {
                showIndex(JSON.parseObject(result.getData(), IndexModelList.class));
            }
        } else {
            ToastUtils.show(this, result.getMsg());
        }
    }

    @Override
    protected boolean shouldShowBackButton() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        adapter = new HomepageAdapter(this);
        mListView.setAdapter(adapter);
        mAvatarImageView.setOnClickListener(new MainClickListener(this));
        showAvatar(context.getCurrentUser());
        noticePoller = new NoticePoller(this);
        locationReporter = new LocationReporter(this);
        locationReporter.start();
        loadGlobalData();
        loadIndex();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An accepted or refused order leaves the home list.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            loadIndex();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        noticePoller.stop();
        locationReporter.stop();
        super.onDestroy();
    }

    @OnItemClick(R.id.id_listview)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IndexModel model = (IndexModel) parent.getItemAtPosition(position);
        IntentLauncher.startRepairDetail(this, model.getOrder_id());
    }

    /**
     * A row's not-receive or start-price button, posted by HomepageAdapter's holder with its
     * IndexModel as the tag: 1 opens the refusal, 2 the acceptance, as on the detail screen.
     */
    public void onEvent(View button) {
        IndexModel model = (IndexModel) button.getTag();
        int showMode = button.getId() == R.id.id_seller_btn_not_receive ? 1 : 2;
        IntentLauncher.startRepairDate(this, model.getOrder_id(), showMode, true, 2000);
    }

    /**
     * The profile posts the fresh user after loading it.
     */
    public void onEvent(User user) {
        showAvatar(user);
    }
}
