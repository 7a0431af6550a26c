package me.darkeet.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A stand-in for the unavailable darkeet library's list adapter, written from the app's calls:
 * a BaseAdapter over a List. A row's view and holder are made once (the holder is kept as the
 * view's tag) and bound on every getView. Subclasses override either the untyped
 * newViewHolder/bindView pair or the typed createViewHolder and bindHolder/bindViewHolder.
 */
public abstract class BaseListAdapter<T, VH> extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<T> data;

    public BaseListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Creates the row view for the given view type.
     */
    public abstract View newView(LayoutInflater inflater, ViewGroup parent, int viewType);

    /**
     * Creates the holder kept with a new row view; by default createViewHolder.
     */
    public Object newViewHolder(View itemView, int viewType) {
        return createViewHolder(itemView, viewType);
    }

    public VH createViewHolder(View itemView, int viewType) {
        return null;
    }

    /**
     * Binds the row at position; by default hands the typed holder to bindHolder.
     */
    @SuppressWarnings("unchecked")
    public void bindView(View itemView, Object viewHolder, int position, int viewType) {
        bindHolder(itemView, (VH) viewHolder, position, viewType);
    }

    public void bindHolder(View itemView, VH viewHolder, int position, int viewType) {
        bindViewHolder(itemView, viewHolder, position, viewType);
    }

    public void bindViewHolder(View itemView, VH viewHolder, int position, int viewType) {
    }

    /**
     * Keeps the given list itself, so later changes to it show after notifyDataSetChanged.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public void clearData() {
        this.data = null;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Rows that a subclass adds beyond the list (headers, buttons) have no item: null.
     */
    @Override
    public T getItem(int position) {
        return data != null && position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View itemView = convertView;
        Object holder;
        if (itemView == null) {
            itemView = newView(inflater, parent, viewType);
            holder = newViewHolder(itemView, viewType);
            itemView.setTag(holder);
        } else {
            holder = itemView.getTag();
        }
        bindView(itemView, holder, position, viewType);
        return itemView;
    }
}
