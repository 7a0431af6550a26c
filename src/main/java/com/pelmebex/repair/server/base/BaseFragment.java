package com.pelmebex.repair.server.base;

import android.os.Bundle;

import retrofit.Response;

import com.pelmebex.repair.server.api.ApiService;
import com.pelmebex.repair.server.app.ApiClient;
import com.pelmebex.repair.server.app.RepairContext;
import com.pelmebex.repair.server.callback.ResultCallback;

import me.darkeet.android.base.DRBaseFragment;

/**
 * Fragment base class
 *
 */
public class BaseFragment extends DRBaseFragment implements ResultCallback<String> {

    protected RepairContext context;
    protected ApiService api;

    @Override
    public void onSuccess(String tag, Response<String> response) {
        // no implements
    }

    @Override
    public void onFailure(String tag, Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Subclasses get context and api only after calling super.onCreate. Failures print a stack
     * trace; successes are ignored.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // global context service
        context = RepairContext.getInstance();

        // API network service
        api = ApiClient.getInstance().create(ApiService.class);
    }
}
