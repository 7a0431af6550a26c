/*
 * Shows a refreshable list of orders for one mode. onCreate reads show_mode and builds the
 * adapter, onCreateView inflates and binds the views, and onActivityCreated wires the state view
 * and sends the first request. requestList sends the user's auth and the mode under the tag
 * GET_LIST_TASK. The reply stops the spinner and shows the list, the empty view or the error view.
 * Successful replies with other tags go to onCustomResponse for subclasses. Pull-to-refresh or a
 * tap on the empty or error view reloads the list.
 */
package com.pelmebex.repair.server.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import retrofit.Response;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.adapter.FixListAdapter;
import com.pelmebex.repair.server.base.BaseFragment;
import com.pelmebex.repair.server.callback.WeakCallback;
import com.pelmebex.repair.server.model.OrderModel;
import com.pelmebex.repair.server.model.RequestParams;
import com.pelmebex.repair.server.model.Result;
import com.pelmebex.repair.server.util.IntentLauncher;
import com.pelmebex.repair.server.widget.LoadingStateView;

import java.util.List;

import me.darkeet.android.util.ToastUtils;

public abstract class RepairFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @Bind(R.id.id_listview)
    ListView mListView;

    @Bind(R.id.id_swipefresh)
    SwipeRefreshLayout mRefreshLayout;

    private String showMode;
    private FixListAdapter adapter;
    private LoadingStateView stateController;

    /**
     * A null or empty list only switches to the empty view, so the adapter keeps whatever rows it
     * last held.
     */
    private void showOrders(List<OrderModel> models) {
        if (models != null && models.size() > 0) {
            adapter.setData(models);
            adapter.notifyDataSetChanged();

            stateController.showContent();
        } else {
            stateController.showEmpty();
        }
    }

    /**
     * The tag given to WeakCallback is the string that onSuccess and onFailure compare to tell a
     * list reply from a subclass request.
     */
    protected void requestList() {
        RequestParams params = new RequestParams();
        params.addParam("auth", context.getCurrentUser().getAuth());
        params.addParam("type", showMode);
        api.getOrderList(params.query()).enqueue(new WeakCallback("GET_LIST_TASK", this));
    }

    @Override
    public void onSuccess(String tag, Response<String> response) {
        mRefreshLayout.setRefreshing(false);
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            if (tag.equals("GET_LIST_TASK")) {
                showOrders(JSON.parseArray(result.getData(), OrderModel.class));
            } else {
                onCustomResponse(tag, response);
            }
        } else {
            // A non-ok result shows the error view and the server message for every tag, custom
            // ones included.
            stateController.showError();
            ToastUtils.show(context, result.getMsg());
        }
    }

    @Override
    public void onFailure(String tag, Throwable error) {
        super.onFailure(tag, error);
        mRefreshLayout.setRefreshing(false);
        // Only a failed list request changes the state view. Other failed tags just get the base
        // handling and a stopped spinner.
        if (tag.equals("GET_LIST_TASK")) {
            stateController.showError();
        }
    }

    /** Handles successful responses for tags other than the list request. */
    protected void onCustomResponse(String tag, Response<String> response) {

    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);

        // Needs the views bound in onCreateView and the adapter built in onCreate. The fragment
        // itself handles taps on the empty and error views.
        stateController = new LoadingStateView();
        stateController.attach(mRefreshLayout);
        stateController.setEmptyClickListener(this);
        stateController.setErrorClickListener(this);
        stateController.showLoading();

        mListView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(this);
        requestList();
    }

    @Override
    public void onClick(View v) {
        stateController.showLoading();
        requestList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A "show_mode" argument is required. Without any arguments getArguments returns null and
        // this line throws.
        showMode = getArguments().getString("show_mode");
        adapter = new FixListAdapter(this, showMode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_repair_list, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @OnItemClick(R.id.id_listview)
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Assumes the adapter's items are OrderModel. An order id of 42 is passed on as the string
        // "42".
        OrderModel item = (OrderModel) parent.getItemAtPosition(pos);
        IntentLauncher.startRepairDetail(getContext(), item.getOrder_id() + "");
    }

    @Override
    public void onRefresh() {
        mRefreshLayout.setRefreshing(true);
        requestList();
    }

}
