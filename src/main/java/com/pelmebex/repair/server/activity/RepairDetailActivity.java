/*
 * Shows one repair order and runs its workflow. loadDetail requests the order, onSuccess routes
 * each reply by its task tag, and showDetail fills a header view and two adapters merged into one
 * ListView. Buttons, photo taps, order type choices and messages arrive as EventBus events. Each
 * handler either sends another request or opens a screen with request code 2000, and an OK result
 * from that screen reloads the order. Photo URLs are gathered per list row in imageMap and written
 * into projectData, while listPosition, uploadType and actionType carry a request's context
 * through to its reply.
 */
package com.pelmebex.repair.server.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import retrofit.Response;

import com.alibaba.fastjson.JSON;
import com.commonsware.cwac.merge.MergeAdapter;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.adapter.RepairDetailAdapter;
import com.pelmebex.repair.server.adapter.RepairWorkerAdapter;
import com.pelmebex.repair.server.base.BaseActivity;
import com.pelmebex.repair.server.callback.WeakCallback;
import com.pelmebex.repair.server.model.EditOfferModel;
import com.pelmebex.repair.server.model.MessageModel;
import com.pelmebex.repair.server.model.OrderButton;
import com.pelmebex.repair.server.model.OrderData;
import com.pelmebex.repair.server.model.OrderDetail;
import com.pelmebex.repair.server.model.OrderType;
import com.pelmebex.repair.server.model.OverTimeModel;
import com.pelmebex.repair.server.model.RequestParams;
import com.pelmebex.repair.server.model.Result;
import com.pelmebex.repair.server.model.User;
import com.pelmebex.repair.server.util.BitmapUtil;
import com.pelmebex.repair.server.util.IntentLauncher;
import com.pelmebex.repair.server.widget.ImagePicker;
import com.pelmebex.repair.server.widget.LoadingStateView;
import com.pelmebex.repair.server.widget.OnImagePickedListener;
import com.pelmebex.repair.server.widget.PhotoEvent;
import com.pelmebex.repair.server.widget.UIDetailHeaderView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.darkeet.android.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepairDetailActivity extends BaseActivity implements
        View.OnClickListener, OnImagePickedListener {


    /**
     * Filled by ButterKnife.bind in onCreate and null until then, so every use of it must come
     * after that call.
     */
    @Bind(R.id.id_listview)
    ListView mListView;
    // 维修工人数
    private int workerCount;
    // 维修时间
    private long arrivalTimeSeconds;
    // 编辑模式
    private int editMode;
    // 上传位置
    private int listPosition;
    /**
     * 图片选择器
     */
    ImagePicker photoPicker;
    // 动作代码
    private int actionType;
    // 电子单据图片
    private String paperUrl;
    // 客户编号
    private String customerId;
    // 订单编号
    private String orderId;
    // 适配器
    private RepairDetailAdapter detailAdapter;
    /**
     * Second adapter in the merged list, placed after detailAdapter; it receives the workers, the
     * chosen order type and the order buttons from each detail.
     */
    private RepairWorkerAdapter workerAdapter;
    /***
     * Loading State View
     */
    private LoadingStateView loadingView;
    /***
     * 订单类型
     */
    private OrderType orderType;
    /**
     * 施工洽谈单数据
     */
    private List<OrderData> projectData;
    /**
     * 上传图片容器
     */
    private SparseArray<List<String>> imageMap;
    /**
     * 详情Header View
     **/
    private UIDetailHeaderView headerView;
    /**
     * 列表项适配器
     */
    private MergeAdapter mergeAdapter;
    /**
     * 上传服务类型
     */
    int uploadType;
    /***
     * 点击View事件
     */
    private View.OnClickListener clickListener = new RepairDetailClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent supplies the order id; onNewIntent and MessageModel events can
        // replace it later.
        orderId = getIntent().getStringExtra("order_id");
        mergeAdapter = new MergeAdapter();
        imageMap = new SparseArray<>();
        setContentView(R.layout.activity_repair_detail);
        // Must run before loadingView attaches to mListView, which is still null before this call.
        ButterKnife.bind(this);
        // register event
        EventBus.getDefault().register(this);
        // 初始化loading
        loadingView = new LoadingStateView();
        loadingView.attach(mListView);
        // Tapping the empty or error view reaches onClick, which shows loading again and retries
        // the detail request.
        loadingView.setEmptyClickListener(this);
        loadingView.setErrorClickListener(this);
        loadingView.showLoading();
        // 初始化adapter
        detailAdapter = new RepairDetailAdapter(this);
        workerAdapter = new RepairWorkerAdapter(this);
        // init header view
        initHeader();
        // initHeader has already added the header view, so the merged list reads header, then
        // order rows, then workers.
        mergeAdapter.addAdapter(detailAdapter);
        mergeAdapter.addAdapter(workerAdapter);
        mListView.setAdapter(mergeAdapter);
        // Row clicks go to the RepairDetailClickListener built with this activity when the field
        // was initialised.
        detailAdapter.setClickListener(clickListener);
        // 初始化图片选择器
        photoPicker = new ImagePicker(this);
        // Picked images come back through onImagePicked, which uploads them.
        photoPicker.setListener(this);
        // 加载数据
        loadDetail();
    }

    /**
     * 查找订单类型
     */
    private OrderType findOrderType(List<OrderType> typeArray, int orderType) {
        // Linear search by id that returns the first match, or null when nothing matches. For
        // example, ids 1 and 3 with orderType 3 give the second entry; orderType 5 gives null, and
        // submitLook then shows the order type tip.
        for (OrderType type : typeArray) {
            if (orderType == type.getId()) {
                return type;
            }
        }
        return null;
    }

    /**
     * 显示订单
     */
    private void showDetail(OrderDetail orderDetail) {
        // A reply body that parses to null shows the empty view and leaves all earlier state as it
        // was.
        if (orderDetail == null) {
            loadingView.showEmpty();
        } else {
            // Parsed first so that checkOrder compares against this order's arrival time.
            parseArrivalTime(orderDetail);
            // editMode
            editMode = orderDetail.getEdit();
            // 纸张
            paperUrl = orderDetail.getPaper();
            // 客户编号
            customerId = orderDetail.getCustomer_id();
            // 获取维修工
            List<User> worker = orderDetail.getWorker();
            List<OrderType> typeArray = orderDetail.getOrder_type_array();
            // Kept for sendOffer, which passes the worker count to the price screen.
            workerCount = worker.size();
            // projectData
            projectData = orderDetail.getProject_data();
            // initialize orderType
            orderType = findOrderType(typeArray, orderDetail.getOrder_type());
            // 填充Store 信息
            headerView.bindStore(orderDetail.getStore_info());
            detailAdapter.setPaperUrl(paperUrl);
            detailAdapter.setData(projectData);
            detailAdapter.setMode(editMode);
            workerAdapter.setData(worker);
            workerAdapter.setMode(editMode);
            workerAdapter.setOrderType(orderType);
            workerAdapter.setOrderButtons(orderDetail.getButton());
            // One notify refreshes the header and both adapters before the view switches from
            // loading to the list.
            mergeAdapter.notifyDataSetChanged();
            loadingView.showContent();
        }
    }

    /**
     * Sends the file as a multipart/form-data body with type=order in the query. The reply is
     * tagged UPLOAD_PHOTO_TASK, and uploadType decides what the returned URL updates.
     */
    private void uploadFile(File file) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("type", "order");
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                file
        );
        api.uploadImage(requestBody, requestParams.query())
                .enqueue(new WeakCallback("UPLOAD_PHOTO_TASK", this));
    }

    private void updateOrderImages(List<String> images) {
        // listPosition must index an existing row of projectData; the last PhotoEvent sets it.
        OrderData orderData = projectData.get(listPosition);
        // editMode 2 stores the list as the row's finish images; any other mode stores it as look
        // images.
        if (editMode == 2) {
            orderData.setFinish(images);
        } else {
            orderData.setLook(images);
        }
        // 替换填充
        projectData.remove(listPosition);
        projectData.add(listPosition, orderData);
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onImagePicked(String fileName) {
        // Uploads the thumbnail path derived from the picked file, not the picked file itself.
        String thumbnailName = BitmapUtil.getThumbnailPath(fileName);
        uploadFile(new File(thumbnailName));
    }

    /**
     * 请求成功回调
     */
    @Override
    public void onSuccess(String tag, Response<String> response) {
        // Every reply body is parsed as a Result. A result that is not ok only shows its message,
        // and for the detail request it also shows the empty view.
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            // Each tag matches the string its request passes to WeakCallback.
            if (tag.equals("GET_DETAIL_TASK")) {
                // 加载详情
                showDetail(JSON.parseObject(result.getData(), OrderDetail.class));
            } else if (tag.equals("UPLOAD_PHOTO_TASK")) {
                // uploadType = 1 图片服务
                if (uploadType == 1) {
                    // Images are grouped by row: the first upload for a row creates its list,
                    // later uploads append to it, and the whole list is written back into that
                    // row.
                    List<String> images = imageMap.get(listPosition);
                    if (images == null) {
                        images = new ArrayList<>();
                        imageMap.put(listPosition, images);
                    }
                    images.add(result.getImageUrl());
                    updateOrderImages(images);
                } else if (uploadType == 2) {
                    // uploadType = 2 清单上传
                    paperUrl = result.getImageUrl();
                    // uploadType 2 replaces the single receipt URL that finishOrder later sends as
                    // paper.
                    detailAdapter.setPaperUrl(paperUrl);
                    detailAdapter.notifyDataSetChanged();
                    ToastUtils.show(this, R.string.str_repair_detail_upload_paper_success);
                }
            } else if (tag.equals("GET_LOOK_TASK")) {
                // 看图服务
                if (actionType == 1) {
                    // actionType 1 comes from the look button, so it opens the price screen in
                    // edit mode and refreshes. Value 2 comes from add_worker and chains the
                    // add-worker request, whose success reloads the order.
                    sendOffer(true);
                    loadDetail();
                } else if (actionType == 2) {
                    addWorker();
                }
            } else if (tag.equals("GET_CHECK_TASK")) {
                // Check, add worker, finish and recover all just reload the order to pick up its
                // new state.
                loadDetail();
            } else if (tag.equals("ADD_WORKER_TASK")) {
                loadDetail();
            } else if (tag.equals("FINISH_ORDER_TASK")) {
                loadDetail();
            } else if (tag.equals("RECOVER_ORDER_TASK")) {
                loadDetail();
            }
        } else {
            if (tag.equals("GET_DETAIL_TASK")) {
                loadingView.showEmpty();
            }
            ToastUtils.show(this, result.getMsg());
        }
    }

    /**
     * 数据获取失败
     */
    @Override
    public void onFailure(String tag, Throwable throwable) {
        // Every transport failure, whatever its tag, replaces the list with the error view.
        throwable.printStackTrace();
        loadingView.showError();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker sees the result first, so its own requests can reach onImagePicked.
        photoPicker.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 is the request code passed to the price, date and suspend screens; an OK result
        // from any of them reloads the order.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            loadDetail();
        }
    }

    @Override
    public void onClick(View v) {
        // The empty and error views use this listener, so a click shows loading and retries the
        // detail request.
        loadingView.showLoading();
        loadDetail();
    }

    private void sendOffer(boolean isEdit) {
        // isEdit true opens the price screen for editing (the offer button, or after a successful
        // look); false opens it for viewing only (offerList).
        IntentLauncher.startRepairPrice(this, orderId, workerCount, isEdit, customerId, 2000);
    }

    /**
     * 初始化头部
     */
    private void initHeader() {
        headerView = new UIDetailHeaderView(this);
        // Added before the two list adapters, so the header stays the first item in the merged
        // list.
        mergeAdapter.addView(headerView);
    }

    private void parseArrivalTime(OrderDetail orderDetail) {
        // Expects year-month-day hour:minute:second text, read in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date arrivalDate = simpleDateFormat.parse(orderDetail.getArrival_time());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(arrivalDate);
            // Milliseconds are divided by 1000 and truncated, so 1,500,000,000,999 ms gives
            // 1,500,000,000 s. On a ParseException the field keeps its previous value, which is 0
            // before any successful parse.
            arrivalTimeSeconds = calendar.getTimeInMillis() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载订单详情
     */
    private void loadDetail() {
        // Clears the per-row uploaded images on every reload, so submitLook and finishOrder only
        // see images uploaded since the last reload.
        imageMap.clear();
        RequestParams requestParams = new RequestParams();
        // Every request sends the current user's auth token and the order id as query parameters.
        requestParams.addParam("auth", context.getCurrentUser().getAuth());
        requestParams.addParam("order_id", orderId);
        api.getDetail(requestParams.query())
                .enqueue(new WeakCallback("GET_DETAIL_TASK", this));
    }

    /***
     * 提交看图
     */
    private void submitLook() {
        // 图片数据
        if (imageMap.size() == 0) {
            // imageMap.size() counts the rows that got an upload entry since the last reload; a
            // count of zero blocks the submit.
            ToastUtils.show(this, R.string.str_repair_detail_order_upload_image_tip);
        } else if (orderType == null) {
            ToastUtils.show(this, R.string.str_repair_detail_order_type_tip_text);
        } else {
            try {
                JSONArray imageArray = new JSONArray();
                // imageMap is keyed by row, so each row's images go at its own index; a row without
                // images sends an empty array.
                for (int i = 0; i < projectData.size(); i++) {
                    imageArray.put(new JSONArray(imageMap.get(i)));
                }
                // Payload shape is {"data": [[row 0 urls], [row 1 urls], ...], "order_type": id},
                // sent as the form field data.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("data", imageArray);
                jsonObject.put("order_type", orderType.getId());
                RequestParams requestParams = new RequestParams();
                requestParams.addParam("auth", context.getCurrentUser().getAuth());
                requestParams.addParam("order_id", orderId);
                requestParams.addField("data", jsonObject.toString());
                // What happens after a successful reply depends on actionType, which the button
                // that called this method has set.
                api.getLook(requestParams.fields(), requestParams.query())
                        .enqueue(new WeakCallback("GET_LOOK_TASK", this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called only after a successful look reply while actionType is 2; its success reloads the
     * order.
     */
    private void addWorker() {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("auth", context.getCurrentUser().getAuth());
        requestParams.addParam("order_id", orderId);
        api.addWorker(requestParams.query())
                .enqueue(new WeakCallback("ADD_WORKER_TASK", this));
    }

    private void checkOrder() {
        // Both values are whole Unix seconds. For example, arrival 1,000,000 and now 1,000,001
        // open the overtime screen instead of sending the check request.
        long nowSeconds = Calendar.getInstance().getTimeInMillis() / 1000;
        if (nowSeconds > arrivalTimeSeconds) {
            IntentLauncher.startOverTime(this, orderId);
        } else {
            RequestParams requestParams = new RequestParams();
            requestParams.addParam("auth", context.getCurrentUser().getAuth());
            requestParams.addParam("order_id", orderId);
            api.checkOrder(requestParams.query())
                    .enqueue(new WeakCallback("GET_CHECK_TASK", this));
        }
    }

    private void recoverOrder() {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("auth", context.getCurrentUser().getAuth());
        requestParams.addParam("order_id", orderId);
        api.recoverOrder(requestParams.query())
                .enqueue(new WeakCallback("RECOVER_ORDER_TASK", this));
    }

    /***
     * 提交订单
     */
    private void finishOrder() {
        // Requires at least one row with upload entries and a non-empty receipt URL before the
        // payload is built.
        if (imageMap.size() == 0) {
            ToastUtils.show(this, R.string.str_repair_detail_order_upload_image_finish_tips);
        } else if (TextUtils.isEmpty(paperUrl)) {
            ToastUtils.show(this, R.string.str_repair_detail_upload_paper_message);
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                JSONArray imageArray = new JSONArray();
                // Uses the same per-row layout as submitLook, but the object carries paper instead
                // of order_type.
                for (int i = 0; i < projectData.size(); i++) {
                    imageArray.put(new JSONArray(imageMap.get(i)));
                }
                jsonObject.put("data", imageArray);
                jsonObject.put("paper", paperUrl);
                RequestParams requestParams = new RequestParams();
                requestParams.addParam("auth", context.getCurrentUser().getAuth());
                requestParams.addParam("order_id", orderId);
                requestParams.addField("data", jsonObject.toString());
                api.finishOrder(requestParams.fields(), requestParams.query())
                        .enqueue(new WeakCallback("FINISH_ORDER_TASK", this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 接受订单
     */
    private void acceptOrder() {
        // Accept and refuse open the same date screen and differ only in the argument 2 versus 1.
        // Both use request code 2000, so an OK result reloads the order.
        IntentLauncher.startRepairDate(this, orderId, 2, false, 2000);
    }

    /**
     * 拒绝订单
     */
    private void refuseOrder() {
        IntentLauncher.startRepairDate(this, orderId, 1, false, 2000);
    }

    @Override
    protected void onDestroy() {
        // unregister event
        EventBus.getDefault().unregister(this);
        // Mirrors the register call in onCreate, so the bus stops delivering events to this
        // activity once it is destroyed.
        super.onDestroy();
    }

    /***
     * 报价成功
     */
    public void onEvent(EditOfferModel model) {
        if (model != null) {
            // A saved offer changes the order, so the order is fetched again.
            loadDetail();
        }
    }

    /**
     * 消息事件
     */
    public void onEvent(MessageModel model) {
        if (model != null) {
            // Switches this screen to the message's order id, turned into text, and loads that
            // order.
            orderId = "" + model.getOrder_id();
            loadDetail();
        }
    }

    /***
     * 选择订单类型
     */
    public void onEvent(OrderType model) {
        // A local choice only; nothing is sent until submitLook reads orderType.
        orderType = model;
        workerAdapter.setOrderType(orderType);
        mergeAdapter.notifyDataSetChanged();
    }

    /**
     * 看图服务商、报价列表/查看报价、接受/拒绝订单、影响维修
     */
    public void onEvent(OrderButton button) {
        // Actions not listed here are ignored. look and add_worker both submit images first, and
        // actionType picks what follows a successful look reply.
        switch (button.getAction()) {
            case "offer":
                // 编辑报价
                sendOffer(true);
                break;
            case "look":
                // 提交图片，完成看图
                actionType = 1;
                submitLook();
                break;
            case "add_worker":
                // 提交图片后加入维修工
                actionType = 2;
                submitLook();
                break;
            case "check":
                checkOrder();
                break;
            case "finish_worker":
                // 提交订单
                finishOrder();
                break;
            case "offerList":
                // 查看报价，不可编辑
                sendOffer(false);
                break;
            case "accept":
                // 接受订单
                acceptOrder();
                break;
            case "refuse":
                // 拒绝订单
                refuseOrder();
                break;
            case "suspend":
                // 影响维修
                IntentLauncher.startSuspend(this, orderId, 2000);
                break;
            case "recovery":
                recoverOrder();
                break;
        }
    }

    /***
     * 删除或选择图片
     */
    public void onEvent(PhotoEvent event) {
        // photoId is the row index. It is kept in listPosition for the upload reply and for
        // updateOrderImages.
        listPosition = event.getPhotoId();
        if (event.isRemovable()) {
            int position = event.getPosition();
            // Removes the image at position from that row's list, then writes the shortened list
            // back to the row.
            imageMap.get(listPosition).remove(position);
            updateOrderImages(imageMap.get(listPosition));
        } else {
            // Marks the next upload as a row image rather than the receipt, then opens the picker;
            // the picked image arrives through onImagePicked.
            uploadType = 1;
            photoPicker.showPickDialog(false);
        }
    }

    /***
     * 超时订单提交
     */
    public void onEvent(OverTimeModel model) {
        if (model != null) {
            // An overtime submission changes the order, so the order is reloaded.
            loadDetail();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without an order_id extra, the current order stays and nothing reloads.
        if (intent.hasExtra("order_id")) {
            orderId = intent.getStringExtra("order_id");
            loadDetail();
        }
    }
}
