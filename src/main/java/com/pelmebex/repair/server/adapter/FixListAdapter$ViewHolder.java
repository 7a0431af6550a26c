package com.pelmebex.repair.server.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.model.ArriveTimeModel;
import com.pelmebex.repair.server.widget.UIItemView;

import de.greenrobot.event.EventBus;

/**
 * 订单列表
 *
 */
class FixListAdapter$ViewHolder {
    @Bind(R.id.id_store_photo)
    ImageView mStorePhotoImageView;
    @Bind(R.id.id_store_name)
    TextView mStoreNameTextView;
    @Bind(R.id.id_store_address)
    TextView mStoreAddressTextView;
    @Bind(R.id.id_repair_content)
    TextView mRepairContentTextView;
    @Bind(R.id.id_repair_imageView)
    UIItemView mRepairImageView;
    @Bind(R.id.id_repair_other)
    TextView mRepairOtherTextView;
    @Bind(R.id.id_repair_button)
    Button mRepairButton;
    @Bind(R.id.id_repair_view)
    View mRepairView;

    /**
     * Fields are filled by FixListAdapter$ViewHolder$$ViewBinder; the layout must contain every
     * bound id.
     */
    public FixListAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.id_repair_button)
    public void checkOrder(View button) {
        // The tag is the ArriveTimeModel set in bindViewHolder; any other tag type fails this
        // cast.
        ArriveTimeModel arriveTime = (ArriveTimeModel) button.getTag();
        EventBus.getDefault().post(arriveTime);
    }
}
