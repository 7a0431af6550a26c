/*
 * Fills price rows from MaterialModel items and turns taps on a row's name or remove control into
 * IdName events on the default EventBus. Each row writes its position into the tags of those two
 * views, so the holder's click handler, which holds no adapter reference, can tell subscribers
 * which item was tapped.
 */
package com.pelmebex.repair.server.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.model.MaterialModel;
import com.pelmebex.repair.server.widget.UINumberView;

import de.greenrobot.event.EventBus;

import me.darkeet.android.adapter.BaseListAdapter;

/**
 * One row per material. When editable, the row shows the remove control and hides the count label.
 */
public class RepairPriceAdapter extends BaseListAdapter<MaterialModel, RepairPriceAdapter.ViewHolder> {

    /**
     * Read on every bind, so a change shows only after the rows are bound again.
     */
    private boolean editable;

    public RepairPriceAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.widget_view_price_item_view, parent, false);
    }

    @Override
    public ViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void bindHolder(View view, ViewHolder holder, int position, int viewType) {
        MaterialModel material = getItem(position);
        // Positions are re-set on every bind because a recycled row would otherwise still carry
        // its previous position.
        holder.materialName.setTag(position);
        holder.textRemoveView.setTag(position);
        holder.materialCount.setPosition(position);
        holder.textRemoveView.setVisibility(editable ? View.VISIBLE : View.GONE);
        // The value and the display text are set separately. For example, count 3 with unit "m"
        // gives value "3" and text "3m".
        holder.materialCount.setNumberValue(material.getCount() + "");
        holder.materialCount.setNumberText(material.getCount() + material.getUnit());
        holder.materialCount.setLabelHidden(editable);

        // An unnamed material shows the select-hint string instead of an empty label.
        if (!TextUtils.isEmpty(material.getName()))
            holder.materialName.setText(material.getName());
        else   {
            holder.materialName.setText(R.string.str_repair_material_select_hint);
        }
        // The price is shown with two decimals after the ￥ sign, so 12.5 becomes ￥12.50.
        holder.materialPrice.setText(String.format("￥%.2f", material.getPrice()));
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    static class ViewHolder {

        @Bind(R.id.id_material_count)
        UINumberView materialCount;

        @Bind(R.id.id_material_name)
        TextView materialName;

        @Bind(R.id.id_material_remove)
        TextView textRemoveView;

        @Bind(R.id.id_material_price)
        TextView materialPrice;

        public ViewHolder(View source) {
            ButterKnife.bind(this, source);
        }

        @OnClick({R.id.id_material_remove, R.id.id_material_name})
        public void onClick(View view) {
            // For any other view id, type stays null and is posted as null.
            String type = null;
            switch (view.getId()) {
                case R.id.id_material_name:
                    type = "material";
                    break;

                case R.id.id_material_remove:
                    type = "remove";
                    break;
            }

            // The tag is the Integer position set in bindHolder, read back through its string
            // form.
            int position = Integer.parseInt(view.getTag().toString());
            EventBus.getDefault().post(new IdName(position, type));
        }

    }
}
