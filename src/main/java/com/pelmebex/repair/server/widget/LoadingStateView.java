/*
 * Switches between a content view and an overlay that shows a loading, empty or error message.
 * attach must run first. It finds the content view and its parent for an activity, a fragment or a
 * view, inflates the overlay, and inserts it into that parent at the content's index with the
 * content's layout params. Each show method records the state and calls applyState, which
 * reapplies any custom texts and sets visibility so that only one of content, loading, empty or
 * error is visible.
 */
package com.pelmebex.repair.server.widget;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.repair.server.R;

public class LoadingStateView {

    private static final int STATE_EMPTY = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_ERROR = 3;
    private static final int STATE_CONTENT = 4;

    /**
     * Starts as loading, but nothing is applied until a show method runs; attach leaves the
     * overlay hidden.
     */
    private int state = STATE_LOADING;

    private View contentView;
    private View stateContainer;
    private View loadingView;
    private TextView emptyView;
    private TextView errorView;

    private String loadingText;
    private String emptyText;
    private String errorText;

    private void applyState() {
        applyTexts();
        switch (state) {
            case STATE_EMPTY:
                contentView.setVisibility(View.GONE);

                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);

                stateContainer.setVisibility(View.VISIBLE);
                break;
            case STATE_LOADING:
                contentView.setVisibility(View.GONE);

                emptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);

                stateContainer.setVisibility(View.VISIBLE);
                break;
            case STATE_ERROR:
                contentView.setVisibility(View.GONE);

                emptyView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);

                stateContainer.setVisibility(View.VISIBLE);
                break;
            case STATE_CONTENT:
                contentView.setVisibility(View.VISIBLE);

                emptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);

                stateContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * A null text keeps what the inflated layout already shows. Texts reach the views only on the
     * next show call, so setEmptyText alone changes nothing on screen.
     */
    private void applyTexts() {
        if (emptyText != null)
            emptyView.setText(emptyText);

        if (errorText != null)
            errorView.setText(errorText);

        if (loadingText != null)
            ((TextView) loadingView.findViewById(R.id.textViewMessage)).setText(loadingText);
    }

    public void showEmpty() {
        state = STATE_EMPTY;
        applyState();
    }

    /**
     * Requires attach to have run, because emptyView is null before that.
     */
    public void setEmptyClickListener(View.OnClickListener listener) {
        emptyView.setOnClickListener(listener);
    }

    /**
     * target must be an Activity, a Fragment whose view exists, or a View with a parent. For any
     * other object parent stays null and the content lookup throws.
     */
    public void attach(Object target) {
        ViewGroup parent = null;
        if (target instanceof Activity)
            parent = (ViewGroup) ((Activity) target).findViewById(android.R.id
                .content);
        else if (target instanceof Fragment)
            parent = (ViewGroup) ((Fragment) target).getView().getParent();
        else if (target instanceof View)
            parent = (ViewGroup) ((View) target).getParent();
        // For activities and fragments the index stays 0, so the overlay is inserted as the
        // parent's first child.
        int index = 0;

        View content;
        if (target instanceof View) {
            content = (View) target;
            // Finds the content's slot so the overlay takes it; for example, with content at child
            // 2 the overlay is added at 2 and the content moves to 3.
            for (int i = 0, j = parent.getChildCount(); i < j; i++) {
                if (parent.getChildAt(i) == content) {
                    index = i;
                    break;
                }
            }

        } else
            content = parent.getChildAt(0);

        contentView = content;

        // Inflated without a root, so the overlay gets its sizing only from the layout params
        // passed to addView.
        stateContainer = View.inflate(content.getContext(), R.layout.view_layout, null);

        loadingView = stateContainer.findViewById(R.id.viewLoading);
        emptyView = (TextView) stateContainer.findViewById(R.id.viewEmpty);
        errorView = (TextView) stateContainer.findViewById(R.id.viewError);

        // Reusing the content's layout params gives the overlay the same size and placement rules
        // in that parent.
        parent.addView(stateContainer, index, content.getLayoutParams());

        // Stays hidden until a show method is called.
        stateContainer.setVisibility(View.GONE);
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public void showLoading() {
        state = STATE_LOADING;
        applyState();
    }

    /**
     * Requires attach to have run, because errorView is null before that.
     */
    public void setErrorClickListener(View.OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    public void showError() {
        state = STATE_ERROR;
        applyState();
    }

    public void showContent() {
        state = STATE_CONTENT;
        applyState();
    }
}
