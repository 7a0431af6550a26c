/*
 * Lets the user pick a repair material for a customer, either from server-provided lists or by
 * typing a custom name and price, and hands the choice back by posting a MaterialModel on the
 * default EventBus and closing. Startup loads the top-level filters; each server reply returns
 * through onSuccess, which uses the request tag to choose the handler. Showing the filters selects
 * the first one, and selecting a filter either loads its detail list or, for the appended custom
 * entry, shows the manual form. The last detail list is cached in kidModels, so later
 * MaterialFilter events can narrow it locally without another request.
 */
package com.pelmebex.repair.server.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import retrofit.Response;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.adapter.MaterialFilterAdapter;
import com.pelmebex.repair.server.adapter.MaterialListAdapter;
import com.pelmebex.repair.server.base.BaseActivity;
import com.pelmebex.repair.server.callback.WeakCallback;
import com.pelmebex.repair.server.model.MaterialFilter;
import com.pelmebex.repair.server.model.MaterialList;
import com.pelmebex.repair.server.model.MaterialModel;
import com.pelmebex.repair.server.model.RequestParams;
import com.pelmebex.repair.server.model.Result;
import com.pelmebex.repair.server.widget.UILabelView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import me.darkeet.android.util.KeyboardUtils;
import me.darkeet.android.util.ToastUtils;

public class MaterialActivity extends BaseActivity {

    @Bind(R.id.id_listview_filter)
    ListView mFilterListView;
    @Bind(R.id.id_listview_content)
    ListView mContentListView;
    @Bind(R.id.id_material_switcher)
    ViewSwitcher mSwitcher;

    @Bind(R.id.id_material_name)
    EditText mEditMaterialName;
    @Bind(R.id.id_material_custom_name)
    EditText mEditMaterialCustomName;
    @Bind(R.id.id_material_custom_price)
    EditText mEditMaterialCustomPrice;


    private MaterialListAdapter contentAdapter;
    private MaterialFilterAdapter filterAdapter;

    private String customerId;
    /**
     * Child materials from the most recent detail response; stays null until the first one
     * arrives, and each new detail list replaces it.
     */
    private List<MaterialModel> kidModels;

    private UILabelView labelView;
    private FrameLayout navFrame;

    /**
     * Position of the chosen filter, kept even while a keyword search is shown so that an empty
     * search can return to it.
     */
    private int selectedFilter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_material);
        ButterKnife.bind(this);
        // Registration is needed for onEvent to receive MaterialFilter posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Runs after binding because it uses mContentListView, and before setAdapter because older
        // Android releases reject header views added after an adapter is set.
        initNavView();

        customerId = getIntent().getStringExtra("customer_id");

        contentAdapter = new MaterialListAdapter(this);
        filterAdapter = new MaterialFilterAdapter(this);
        mFilterListView.setAdapter(filterAdapter);
        mContentListView.setAdapter(contentAdapter);
        loadMainList();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Keeps only cached models whose pid equals the filter id; for example, cached pids 3, 5 and 3
     * with filter id 3 leave two rows. Events that arrive before any detail list has loaded are
     * ignored.
     */
    public void onEvent(MaterialFilter filter) {
        if (kidModels != null) {
            List<MaterialModel> models = new ArrayList<>();
            for (MaterialModel model : kidModels) {
                if (model.getPid() == filter.getId()) {
                    models.add(model);
                }
            }
            contentAdapter.setData(models);
            contentAdapter.notifyDataSetChanged();
        }
    }

    @OnItemClick({R.id.id_listview_filter, R.id.id_listview_content})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.id_listview_filter) {
            selectFilter(position);
        } else {
            // Reading the item through the parent goes through the list's header-wrapping adapter,
            // so the hidden navigation header's extra position is already accounted for.
            MaterialModel model = (MaterialModel) parent.getItemAtPosition(position);
            EventBus.getDefault().post(model);
            finish();
        }
    }

    @OnClick(R.id.id_material_custom_ok)
    public void addMaterial() {
        KeyboardUtils.hideSoftInput(mEditMaterialCustomPrice);
        CharSequence name = mEditMaterialCustomName.getText();
        CharSequence price = mEditMaterialCustomPrice.getText();
        // If either field is empty, nothing is posted and the screen stays open.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(price)) {
            MaterialModel model = new MaterialModel();
            // The id is set to 0 rather than to a server-supplied id.
            model.setId(0);
            model.setName(name.toString().trim());
            // The price must be numeric text, such as "12.5" becoming 12.5f. Anything else, such
            // as a lone ".", is ignored like an empty price.
            try {
                model.setPrice(Float.parseFloat(price.toString().trim()));
            } catch (NumberFormatException e) {
                return;
            }
            EventBus.getDefault().post(model);
            finish();
        }
    }

    @OnClick(R.id.id_material_search)
    public void onClick(View view) {
        // An empty keyword reloads the selected filter's list instead of searching.
        if (TextUtils.isEmpty(mEditMaterialName.getText())) {
            selectFilter(selectedFilter);
        } else {
            searchByKeyword(mEditMaterialName.getText().toString());
        }
    }

    private void selectFilter(int position) {
        this.selectedFilter = position;
        // Shows the list page first, so that leaving the custom form by picking another filter
        // returns to the list.
        mSwitcher.setDisplayedChild(0);
        mEditMaterialName.clearFocus();
        KeyboardUtils.hideSoftInput(mEditMaterialName);
        mFilterListView.setItemChecked(position, true);

        // With a header-less filter list, the id is the one the filter adapter reports for that
        // row, compared below with the custom entry's id.
        long id = mFilterListView.getItemIdAtPosition(position);

        // the custom filter entry shows the manual input form instead of a list
        if (id == MaterialFilter.FILTER_CUSTOM_ID) {
            mSwitcher.setDisplayedChild(1);
        } else {
            loadDetailList(id);
        }
    }

    @Override
    public void onSuccess(String tag, Response<String> response) {
        // Replies are told apart only by the tag each request passed to WeakCallback; a tag
        // matching none of the three is ignored.
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            if (tag.equals("GET_MATERIAL_MAIN_LIST_TASK")) {
                showFilters(JSON.parseArray(result.getData(), MaterialFilter.class));
            } else if (tag.equals("GET_MATERIAL_DETAIL_LIST_TASK")) {
                showMaterialList(JSON.parseObject(result.getData(), MaterialList.class));
            } else if (tag.equals("SEARCH_MATERIAL_DETAIL_TASK")) {
                showSearchResults(JSON.parseArray(result.getData(), MaterialModel.class));
            }
        } else {
            ToastUtils.show(this, result.getMsg());
        }
    }

    private void initNavView() {
        labelView = new UILabelView(this);
        navFrame = new FrameLayout(this);
        navFrame.addView(labelView);
        navFrame.setVisibility(View.GONE);
        // Passing false makes the header unselectable; it stays hidden until a detail list comes
        // back with navigation filters.
        mContentListView.addHeaderView(navFrame, null, false);
    }

    private void searchByKeyword(String keyword) {
        mEditMaterialName.clearFocus();
        navFrame.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(mEditMaterialName);
        // The current filter is unchecked because the results no longer belong to it, but
        // selectedFilter is kept for an empty search to restore.
        mFilterListView.setItemChecked(selectedFilter, false);
        searchMaterials(keyword);
    }

    private void showSearchResults(List<MaterialModel> models) {
        // An empty or null result clears the list instead of leaving earlier rows on screen.
        if (models != null && models.size() > 0) {
            contentAdapter.setData(models);
            contentAdapter.notifyDataSetChanged();
        } else {
            contentAdapter.clearData();
            contentAdapter.notifyDataSetChanged();
        }
    }

    private void loadDetailList(long id) {
        RequestParams params = new RequestParams();
        params.addParam("auth", context.getCurrentUser().getAuth());
        // The numeric id is turned into text by concatenation, e.g. 12 becomes "12".
        params.addParam("pid", "" + id);
        params.addParam("customer_id", customerId);

        api.getMaterialDetailList(params.query()).enqueue(new WeakCallback("GET_MATERIAL_DETAIL_LIST_TASK", this));
    }

    private void loadMainList() {
        RequestParams params = new RequestParams();
        params.addParam("auth", context.getCurrentUser().getAuth());

        api.getMaterialMainList(params.query()).enqueue(new WeakCallback("GET_MATERIAL_MAIN_LIST_TASK", this));
    }

    private void searchMaterials(String key) {
        RequestParams params = new RequestParams();
        params.addParam("auth", context.getCurrentUser().getAuth());
        // The keyword goes in the form fields, while auth and customer_id go in the query.
        params.addField("kw", key);
        params.addParam("customer_id", customerId);

        api.searchMaterialDetail(params.fields(), params.query()).enqueue(new WeakCallback("SEARCH_MATERIAL_DETAIL_TASK", this));
    }

    private void showFilters(List<MaterialFilter> filters) {
        if (filters == null) {
            filters = new ArrayList<>();
        }
        // The custom entry is always added last, so it exists even when the server sends none;
        // with a null reply it is the only entry and selectFilter(0) opens the manual form.
        filters.add(MaterialFilter.createCustomFilter());
        filterAdapter.setData(filters);
        filterAdapter.notifyDataSetChanged();
        selectFilter(0);
    }

    private void showMaterialList(MaterialList list) {
        if (list != null) {
            kidModels = list.getKid();
            showSearchResults(list.getKid());

            List<MaterialFilter> filters = list.getNav();
            // The header is shown only when the reply has at least one navigation filter;
            // otherwise it is hidden again.
            if (filters != null && filters.size() > 0) {
                labelView.setFilters(list.getNav());
                navFrame.setVisibility(View.VISIBLE);
            } else {
                navFrame.setVisibility(View.GONE);
            }
        }
    }
}
