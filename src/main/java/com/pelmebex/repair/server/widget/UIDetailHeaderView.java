/*
 * Shows the detail header of a repair order as a white vertical panel with dividers between rows,
 * filled from a StoreBean. The constructors call setupView, which inflates the layout into this
 * view and binds the seven text fields, so bindStore works only after construction has finished.
 * Order number, name and address are shown as they are; the contact, phone, account and remark
 * rows go through formatLabel.
 */
package com.pelmebex.repair.server.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.model.StoreBean;
import com.pelmebex.repair.server.util.AppUtil;

public class UIDetailHeaderView extends LinearLayoutCompat {

    /**
     * Kept for formatLabel, which reads string resources through it; set in setupView.
     */
    private Context context;

    @Bind(R.id.id_detail_order_id)
    TextView textDetailOrderId;
    @Bind(R.id.id_detail_name)
    TextView textDetailName;
    @Bind(R.id.id_detail_address)
    TextView textDetailAddress;
    @Bind(R.id.id_detail_user_name)
    TextView textDetailUserName;
    @Bind(R.id.id_detail_user_phone)
    TextView textDetailUserPhone;
    @Bind(R.id.id_detail_repair_account)
    TextView textDetailRepairAccount;
    @Bind(R.id.id_detail_repair_remark)
    TextView textDetailRepairRemark;

    public UIDetailHeaderView(Context context) {
        this(context, null);
    }

    public UIDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    /**
     * Formats the label resource with value as its argument, then passes that text, the value and
     * a color resource to AppUtil.highlightText and returns the result.
     */
    private CharSequence formatLabel(int labelRes, String value) {
        return AppUtil.highlightText(context.getString(labelRes, value), value, R.color.color_drak_gray);
    }

    private void setupView(Context context) {
        this.context = context;
        setOrientation(LinearLayoutCompat.VERTICAL);
        setBackgroundColor(Color.WHITE);
        setShowDividers(LinearLayoutCompat.SHOW_DIVIDER_MIDDLE);
        setDividerDrawable(getResources().getDrawable(R.drawable.ll_divide_shape));
        View.inflate(context, R.layout.adapter_repair_detail_header_view, this);
        // Inflation must come before ButterKnife.bind, or the bound fields would stay null.
        ButterKnife.bind(this);
    }

    public void bindStore(StoreBean store) {
        // A null store changes nothing, so the rows keep whatever they showed before.
        if (store != null) {
            textDetailOrderId.setText(store.getOrder_sn());
            textDetailName.setText(store.getName());
            textDetailAddress.setText(store.getAddress());
            textDetailUserName.setText(formatLabel(R.string.str_repair_detail_contact_name, store.getContact_person()));
            textDetailUserPhone.setText(formatLabel(R.string.str_repair_detail_contact_phone, store.getContact_phone()));
            textDetailRepairAccount.setText(formatLabel(R.string.str_repair_detail_account_name, store.getCustomer_nickname()));
            textDetailRepairRemark.setText(formatLabel(R.string.str_repari_detail_remark, store.getRemark()));
        }
    }
}
