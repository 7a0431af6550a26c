package com.pelmebex.repair.server.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import retrofit.Response;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.api.ApiService;
import com.pelmebex.repair.server.app.ApiClient;
import com.pelmebex.repair.server.app.RepairContext;
import com.pelmebex.repair.server.callback.ResultCallback;

import me.darkeet.android.base.DRBaseActivity;
import me.darkeet.android.event.EventCenter;

/**
 * Activity base class
 *
 */
public class BaseActivity extends DRBaseActivity implements ResultCallback<String> {

    protected RepairContext context; // global context object
    protected ApiClient registry; // HTTP registry manager
    protected ApiService api; // HTTP service
    
    private EventCenter eventBus; // event bus
    private Toolbar toolbar; // title bar
    private TextView titleView; // title for toolbar
    private LinearLayout contentContainer; // content container

    /**
     * Default does nothing; subclasses that issue requests override it.
     */
    @Override
    public void onSuccess(String tag, Response<String> response) {
        // no implements
    }

    /**
     * Default only prints the stack trace, so a failed request is otherwise silent.
     */
    @Override
    public void onFailure(String tag, Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Override and return false to keep the up arrow hidden.
     */
    protected boolean shouldShowBackButton() {
        return true;
    }

    protected void setActionBarLogo(int resId) {
        getSupportActionBar().setLogo(resId);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout is set through super because this class's setContentView only inflates
        // into the content container.
        super.setContentView(R.layout.activity_base);
        toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        titleView = (TextView) findViewById(R.id.id_toolbar_text);
        // Subclasses must call super.onCreate before their own setContentView, or contentContainer
        // is still null.
        contentContainer = (LinearLayout) findViewById(R.id.id_content_base);

        // global service context object
        context = RepairContext.getInstance();

        // API network service manager
        registry = ApiClient.getInstance();
        api = registry.create(ApiService.class);

        // event bus register, receiver notification
        eventBus = EventCenter.getInstance();
        // Registered here and unregistered in onDestroy, so it stays registered for the activity's
        // whole lifetime.
        eventBus.register(this);

        // set action bar
        if (toolbar != null) {
            // Cleared so the toolbar's built-in title stays empty; titleView shows the text
            // instead, via onTitleChanged.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }

        // show back button on title bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && shouldShowBackButton()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Unregister before super.onDestroy so no event reaches a destroyed activity.
     */
    @Override protected void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onTitleChanged(CharSequence title, int color) {
        titleView.setText(title);
        super.onTitleChanged(title, color);
    }

    /**
     * Child layouts go inside the container below the toolbar, not in place of the base layout.
     */
    @Override public void setContentView(int layoutResID) {
        LayoutInflater.from(this).inflate(layoutResID, contentContainer, true);
    }
}
