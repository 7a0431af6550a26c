package com.pelmebex.repair.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelmebex.repair.server.model.City;
import com.pelmebex.repair.server.model.Position;

import java.util.ArrayList;
import java.util.List;

/**
 * Provinces as groups and their cities as children, each shown by its name.
 */
public class PositionExpandableAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    private List<Position> positions = new ArrayList<>();

    public PositionExpandableAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setPositions(List<Position> positions) {
        this.positions = positions;
    }

    public Position getPosition(int groupPosition) {
        return positions.get(groupPosition);
    }

    public City getCity(int groupPosition, int childPosition) {
        return getPosition(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public int getGroupCount() {
        return positions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<City> children = getPosition(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getPosition(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getCity(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return getPosition(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCity(groupPosition, childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
        view.setText(getPosition(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getCity(groupPosition, childPosition).getName());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
