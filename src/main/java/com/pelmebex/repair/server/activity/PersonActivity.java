/*
 * Shows a user profile form and, by the checkStatus extra, registers a new user, shows a read-only
 * profile or edits a stored one. In modes 2 and 3, onCreate requests the stored profile and
 * onSuccess fills the views from it. Picked photos are uploaded, and the returned URL lands on
 * whichever view clickedViewId remembers. A chosen city returns through onActivityResult under
 * request code 3000. The button validates, copies the text into userDetail and sends a register or
 * update request, and every reply comes back through onSuccess or onFailure, routed by its task
 * tag.
 */
package com.pelmebex.repair.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit.Response;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.app.RepairContext;
import com.pelmebex.repair.server.base.BaseActivity;
import com.pelmebex.repair.server.callback.WeakCallback;
import com.pelmebex.repair.server.model.City;
import com.pelmebex.repair.server.model.RequestParams;
import com.pelmebex.repair.server.model.Result;
import com.pelmebex.repair.server.model.User;
import com.pelmebex.repair.server.model.UserDetail;
import com.pelmebex.repair.server.util.AppUtil;
import com.pelmebex.repair.server.util.BitmapUtil;
import com.pelmebex.repair.server.util.IntentLauncher;
import com.pelmebex.repair.server.widget.ImagePicker;
import com.pelmebex.repair.server.widget.OnImagePickedListener;
import com.pelmebex.repair.server.widget.UICodeView;

import java.io.File;

import me.darkeet.android.app.AppManager;
import me.darkeet.android.util.ToastUtils;

public class PersonActivity extends BaseActivity implements OnImagePickedListener {

    @Bind(R.id.id_person_avatar) ImageView headAvatar;
    @Bind(R.id.id_person_name) EditText edtUserName;
    @Bind(R.id.id_person_city) EditText edtCity;
    @Bind(R.id.id_person_address) EditText edtAddress;
    @Bind(R.id.id_person_qq) EditText edtUserQicq;
    @Bind(R.id.id_person_education) EditText edtEducation;
    @Bind(R.id.id_card_image_front) UICodeView codeViewFront;
    @Bind(R.id.id_card_image_behind) UICodeView codeViewBehind;
    @Bind(R.id.id_certificate) UICodeView codeViewCertificate;
    @Bind(R.id.id_btn_register) Button button;
    @Bind(R.id.id_person_rootview) ViewGroup mRootView;

    /**
     * Set just before a register or update request is enqueued and cleared at the top of onSuccess
     * and onFailure. A second tap while one is in flight is ignored.
     */
    private boolean submitting;
    /**
     * userPhone and verifyCode come from the launching intent and are sent only by submitRegister.
     * checkStatus defaults to 1 when the extra is absent.
     */
    private String userPhone;
    private String verifyCode;
    private int checkStatus;

    /**
     * Id of the last tapped photo view, overwritten by each tap. onImagePicked and applyPhotoUrl
     * read it later, so an uploaded URL goes to whichever view was tapped last.
     */
    private int clickedViewId;

    /** 用户详情 */
    private UserDetail userDetail;
    /**
     * Built in onCreate with this activity as its listener. onActivityResult forwards every result
     * to it.
     */
    private ImagePicker photoPicker;

    /** 是否允许编辑，详情状态时不允许编辑 */
    private boolean editable = true;

    /**
     * Only the views are filled here. The read-only view labels its name, address, education and
     * QQ; an editable form holds their plain values, which validateInput sends back.
     */
    private void fillUserDetail(UserDetail detail) {
        // The region line carries its label in every mode. In an editable form, edtCity therefore
        // holds labelled text until a new city is picked and replaced by plain names.
        edtUserName.setText(String.format(editable ? "%s" : "姓名：%s", detail.getSurename()));
        edtCity.setText(String.format("地区：%s %s", detail.getProvince_name(), detail.getCity_name()));
        edtAddress.setText(String.format(editable ? "%s" : "地址：%s", detail.getAddress()));
        edtEducation.setText(String.format(editable ? "%s" : "学历：%s", detail.getEducation()));
        edtUserQicq.setText(String.format(editable ? "%s" : "QQ：%s", detail.getQq()));

        loadImage(detail.getFace_img(), headAvatar);

        codeViewFront.setImageUrl(detail.getIdcard_front());
        codeViewBehind.setImageUrl(detail.getIdcard_opposite());
        codeViewCertificate.setImageUrl(detail.getCertificate());
    }

    /**
     * 加载图片
     */
    private void loadImage(String imageUrl, ImageView view) {
        // DiskCacheStrategy.ALL caches both source and resized images on disk, and
        // Glide.with(this) ties the load to this activity's lifecycle.
        Glide.with(this).load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }

    private void loadRegisterDetail() {
        RequestParams params = new RequestParams();
        params.addParam("auth", context.getCurrentUser().getAuth());
        // The reply comes back tagged GET_REGISTER_TASK, and onSuccess replaces userDetail with
        // the parsed profile, discarding anything set on it before.
        api.getRegisterDetail(params.query())
                .enqueue(new WeakCallback("GET_REGISTER_TASK", this));
    }

    /**
     * 开始上传图片文件
     */
    private void uploadPhoto(String imageFile) {
        RequestParams params = new RequestParams();
        params.addParam("type", "worker");

        // The file at the given path is the whole request body. The reply, tagged
        // START_PHOTO_UPLOAD_TASK, carries the URL that applyPhotoUrl stores.
        File file = new File(imageFile);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        api.uploadImage(body, params.query())
                .enqueue(new WeakCallback("START_PHOTO_UPLOAD_TASK", this));
    }

    private void submitUpdate() {
        // validateInput must run first, because it copies the trimmed name, address, education and
        // QQ text into userDetail before they are read below.
        if (!validateInput() || submitting) return;

        // The address sent is the typed one; the province and city go by their ids.
        String addr = userDetail.getAddress();

        RequestParams params = new RequestParams();
        // Here auth goes in the form fields, whereas loadRegisterDetail sends it as a query
        // parameter.
        params.addField("auth", context.getCurrentUser().getAuth());

        params.addField("face_img", userDetail.getFace_img());
        // Province and city ids become text by string concatenation, so an id of 12 is sent as
        // "12".
        params.addField("province", "" + userDetail.getProvince());
        params.addField("city", "" + userDetail.getCity());
        params.addField("surename", userDetail.getSurename());
        params.addField("education", userDetail.getEducation());
        params.addField("address", addr);
        params.addField("qq", userDetail.getQq());
        params.addField("idcard_front", userDetail.getIdcard_front());
        params.addField("idcard_opposite", userDetail.getIdcard_opposite());
        params.addField("certificate", userDetail.getCertificate());

        // Set only after validation passes and all fields are built, so a rejected form leaves the
        // button usable.
        submitting = true;
        api.updateRegister(params.fields(), params.query())
                .enqueue(new WeakCallback("UPDATE_REGISTER_TASK", this));
    }

    private void applyPhotoUrl(String photoUrl) {
        // An id matching none of the four views drops the URL without a change.
        if (clickedViewId == R.id.id_person_avatar) {

            userDetail.setFace_img(photoUrl);
            loadImage(photoUrl, headAvatar);

        } else if (clickedViewId == R.id.id_card_image_front) {

            userDetail.setIdcard_front(photoUrl);
            codeViewFront.setImageUrl(photoUrl);

        } else if (clickedViewId == R.id.id_card_image_behind) {

            userDetail.setIdcard_opposite(photoUrl);
            codeViewBehind.setImageUrl(photoUrl);

        } else if (clickedViewId == R.id.id_certificate) {

            userDetail.setCertificate(photoUrl);
            codeViewCertificate.setImageUrl(photoUrl);

        }
    }

    private void submitRegister() {
        // Same fields as submitUpdate, except identity comes from the intent's phone and verify
        // code instead of an auth token. It goes to the register endpoint under
        // START_REGISTER_TASK.
        if (!validateInput() || submitting) return;

        String addr = userDetail.getAddress();

        RequestParams params = new RequestParams();
        params.addField("phone", userPhone);
        params.addField("verify", verifyCode);

        params.addField("face_img", userDetail.getFace_img());
        params.addField("province", "" + userDetail.getProvince());
        params.addField("city", "" + userDetail.getCity());
        params.addField("surename", userDetail.getSurename());
        params.addField("education", userDetail.getEducation());
        params.addField("address", addr);
        params.addField("qq", userDetail.getQq());
        params.addField("idcard_front", userDetail.getIdcard_front());
        params.addField("idcard_opposite", userDetail.getIdcard_opposite());
        params.addField("certificate", userDetail.getCertificate());

        submitting = true;
        api.register(params.fields(), params.query())
                .enqueue(new WeakCallback("START_REGISTER_TASK", this));
    }

    /**
     * 验证用户输入是否完整
     */
    private boolean validateInput() {
        boolean result;
        // Photos are checked on userDetail, since only a finished upload sets them there, while
        // text is checked on the views. The trimmed text is copied into userDetail only when every
        // check passes.
        if (TextUtils.isEmpty(userDetail.getFace_img())
                 || TextUtils.isEmpty(edtUserName.getText())
                 || TextUtils.isEmpty(edtCity.getText())
                 || TextUtils.isEmpty(edtAddress.getText())
                 || TextUtils.isEmpty(edtEducation.getText())
                 || TextUtils.isEmpty(edtUserQicq.getText())
                 || TextUtils.isEmpty(userDetail.getIdcard_front())
                 || TextUtils.isEmpty(userDetail.getIdcard_opposite())
                 || TextUtils.isEmpty(userDetail.getCertificate())) {

            ToastUtils.show(this, R.string.str_register_person_infomation_not_complete);
            result = false;
        } else {

            userDetail.setSurename(AppUtil.trimText(edtUserName.getText()));
            userDetail.setAddress(AppUtil.trimText(edtAddress.getText()));
            userDetail.setEducation(AppUtil.trimText(edtEducation.getText()));
            userDetail.setQq(AppUtil.trimText(edtUserQicq.getText()));

            result = true;
        }
        return result;
    }

    @OnClick(R.id.id_person_avatar) public void updateAvatar(View view) {
        clickedViewId = view.getId();
        // Passes true to the picker where the document photos pass false. The stored id later
        // makes onImagePicked upload the avatar at its original path.
        photoPicker.showPickDialog(true);
    }

    @OnClick({R.id.id_card_image_front, R.id.id_card_image_behind, R.id.id_certificate})
    public void startUploadPhoto(View view) {
        // In read-only mode the document views only show their images, and taps on them do
        // nothing.
        if (!editable) return;
        clickedViewId = view.getId();
        photoPicker.showPickDialog(false);
    }

    @OnClick(R.id.id_person_city) public void startPosition() {
        // 3000 is the request code that onActivityResult matches to read the chosen city.
        IntentLauncher.startPosition(this, 3000);
    }

    @OnClick(R.id.id_btn_register) public void startRegister() {
        // Mode 2 hides the button in onCreate, so only 1 and 3 lead to a request. Any other value
        // does nothing.
        if (checkStatus == 1) {
            submitRegister();
        } else if (checkStatus == 3) {
            submitUpdate();
        }
    }

    @Override
    public void onImagePicked(String photoFile) {
        // Document photos are uploaded from the path BitmapUtil.getThumbnailPath returns, while
        // the avatar uses the picked file as is.
        if (clickedViewId == R.id.id_person_avatar) {
            uploadPhoto(photoFile);
        } else {
            uploadPhoto(BitmapUtil.getThumbnailPath(photoFile));
        }
    }

    @Override
    public void onSuccess(String tag, Response<String> response) {
        // Cleared before the body is parsed, so both success and a server error re-enable the
        // button. A photo upload reply clears it too.
        submitting = false;
        Result result = Result.parse(response.body());
        // Each tag matches the WeakCallback name its request used, and an unknown tag is ignored.
        // Any non-OK result shows the server's message whatever the tag.
        if (result.isOk()) {
            if (tag.equals("GET_REGISTER_TASK")) {
                userDetail = JSON.parseObject(result.getData(), UserDetail.class);
                fillUserDetail(userDetail);
            } else if (tag.equals("START_REGISTER_TASK")) {
                User user = JSON.parseObject(result.getData(), User.class);
                RepairContext.getInstance().setUser(user);
                // The main screen is started before AppManager's clear runs.
                IntentLauncher.startMain(this);
                AppManager.getInstance().clear();
            } else if (tag.equals("START_PHOTO_UPLOAD_TASK")) {
                applyPhotoUrl(result.getImageUrl());
            } else if (tag.equals("UPDATE_REGISTER_TASK")) {
                ToastUtils.show(this, R.string.str_register_update_info_success);
                finish();
            }
        } else {
            ToastUtils.show(this, result.getMsg());
        }
    }

    @Override
    public void onFailure(String url, Throwable t) {
        submitting = false;
        // The url argument is unused, and any transport failure shows the same network-error
        // message.
        t.printStackTrace();
        ToastUtils.show(this, R.string.str_network_error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker sees every result first. The city branch runs only for request 3000 with
        // RESULT_OK, so a cancelled pick leaves userDetail unchanged.
        photoPicker.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            City cityBean = data.getParcelableExtra("cityBean");
            userDetail.setCity(cityBean.getId());
            userDetail.setCity_name(cityBean.getName());
            userDetail.setProvince(cityBean.getProvinceId());
            userDetail.setProvince_name(cityBean.getProvince());
            // Unlike fillUserDetail, no label is added: province A and city B show as "A B".
            edtCity.setText(String.format("%s %s", userDetail.getProvince_name(), userDetail.getCity_name()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        // bind must follow setContentView so the views exist. The @Bind fields are usable only
        // after it.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        userPhone = intent.getStringExtra("userphone");
        verifyCode = intent.getStringExtra("verify");
        // 1：新注册，2：查看详情（不可编辑），3：修改信息
        checkStatus = intent.getIntExtra("checkStatus", 1);

        // A blank UserDetail exists before any request, so picks, uploads and validation work in
        // mode 1. In modes 2 and 3 it is replaced when the stored profile arrives.
        userDetail = new UserDetail();
        photoPicker = new ImagePicker(this);
        photoPicker.setListener(this);

        if (checkStatus == 2 || checkStatus == 3) {
            // The request is asynchronous, so the mode-2 disabling below happens before the
            // profile is shown.
            loadRegisterDetail();
        }
        if (checkStatus == 2) {
            editable = false;

            int count = mRootView.getChildCount();
            for(int i = 0;i < count;i++){
                // Only direct children of mRootView are disabled here. The editable flag
                // separately blocks document photo taps.
                mRootView.getChildAt(i).setEnabled(false);
            }
            button.setVisibility(View.GONE);
            setTitle(R.string.str_register_person_title_user_detail_title);
        } else if (checkStatus == 3) {
            button.setText(R.string.str_register_person_button_update_text);
            setTitle(R.string.str_register_person_title_update_user_title);
        }
    }

}
