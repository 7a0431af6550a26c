/*
 * Lets the user pick a province and city from an expandable list and returns the choice as a
 * "cityBean" extra with RESULT_OK. onCreate wires the adapter and this activity as child, group
 * and expand listener, then requests the province list. onSuccess hands the parsed positions to
 * the adapter. A child click returns that city, a click on a group with no cities returns a City
 * with id 0 and empty name for that province, and expanding one group collapses the rest.
 */
package com.pelmebex.repair.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import retrofit.Response;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.adapter.PositionExpandableAdapter;
import com.pelmebex.repair.server.base.BaseActivity;
import com.pelmebex.repair.server.callback.WeakCallback;
import com.pelmebex.repair.server.model.City;
import com.pelmebex.repair.server.model.Position;
import com.pelmebex.repair.server.model.RequestParams;
import com.pelmebex.repair.server.model.Result;

import java.util.List;

import me.darkeet.android.util.ToastUtils;

public class PositionActivity extends BaseActivity
        implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnGroupExpandListener {

    @Bind(R.id.id_expand_listview) ExpandableListView mExpandListView;
    @Bind(R.id.id_snckbar_text) TextView mSnckTextView;

    private PositionExpandableAdapter adapter;

    private void showProvinces(List<Position> positions) {
        // A leading entry with id 0 is inserted into the parsed list itself, only when it has
        // data. A null or empty list leaves the adapter unchanged.
        if (positions != null && positions.size() > 0) {
            positions.add(0, new Position(0, "全部"));
            adapter.setPositions(positions);
            adapter.notifyDataSetChanged();
        }
    }

    private void loadProvinces() {
        RequestParams params = new RequestParams();
        // Auth is attached only when logged in, and the request goes out either way.
        if (context.isLoggedIn()) {
            params.addParam("auth", context.getCurrentUser().getAuth());
        }
        // The empty tag suffices because onSuccess serves this one request and never reads the
        // tag.
        api.getProvinces(params.query()).enqueue(new WeakCallback("", this));
    }

    @Override
    public void onSuccess(String tag, Response<String> response) {
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            showProvinces(JSON.parseArray(result.getData(), Position.class));
        } else {
            ToastUtils.show(this, result.getMsg());
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        Position position = adapter.getPosition(groupPosition);
        City city = adapter.getCity(groupPosition, childPosition);
        // The chosen City gets its group's province id and name, so the caller receives province
        // and city in one object.
        city.setProvinceId(position.getId());
        city.setProvince(position.getName());

        Intent intent = new Intent();
        intent.putExtra("cityBean", city);
        setResult(RESULT_OK, intent);
        finish();

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position);
        ButterKnife.bind(this);

        adapter = new PositionExpandableAdapter(this);
        mExpandListView.setAdapter(adapter);
        mExpandListView.setOnChildClickListener(this);
        mExpandListView.setOnGroupClickListener(this);
        mExpandListView.setOnGroupExpandListener(this);

        loadProvinces();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        Position position = adapter.getPosition(groupPosition);
        List<City> children = position.getChildren();
        // Groups without cities act as final choices, and returning true keeps them from
        // expanding. Groups with cities return false and expand normally.
        if (children == null || children.size() == 0) {
            City city = new City(0, "");
            city.setProvinceId(position.getId());
            city.setProvince(position.getName());

            Intent intent = new Intent();
            intent.putExtra("cityBean", city);
            setResult(RESULT_OK, intent);
            finish();

            return true;
        }
        return false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Keeps at most one group open: expanding group 2 of 5 collapses groups 0, 1, 3 and 4.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (groupPosition != i) {
                mExpandListView.collapseGroup(i);
            }
        }
    }

}
