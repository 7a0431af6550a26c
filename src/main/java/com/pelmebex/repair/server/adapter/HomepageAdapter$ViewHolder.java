package com.pelmebex.repair.server.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.widget.UIItemView;

import de.greenrobot.event.EventBus;

/**
 * 报价信息列表
 *
 */
class HomepageAdapter$ViewHolder {
    @Bind(R.id.id_title_textview)
    TextView sellerTitle;
    @Bind(R.id.id_seller_photo)
    ImageView sellerPhoto;
    @Bind(R.id.id_seller_name)
    TextView sellerName;
    @Bind(R.id.id_seller_address)
    TextView sellerAddress;
    @Bind(R.id.id_seller_content)
    TextView sellerContent;
    @Bind(R.id.id_seller_itemview)
    UIItemView sellerItemView;
    @Bind(R.id.id_seller_btn_not_receive)
    Button sellerNotReceiveButton;
    @Bind(R.id.id_seller_btn_start_price)
    Button sellerStartPriceButton;

    public HomepageAdapter$ViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    /**
     * One handler for both buttons; the button is passed on, with its IndexModel tag from
     * bindViewHolder.
     */
    @OnClick({R.id.id_seller_btn_not_receive, R.id.id_seller_btn_start_price})
    public void onClick(View button) {
        EventBus.getDefault().post(button);

    }
}
