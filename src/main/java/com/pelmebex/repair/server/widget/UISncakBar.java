/*
 * Frame layout that inflates its content and binds it with ButterKnife during construction.
 * setSnackBarText stores the notice's JumpModel as the view tag and shows its text. A tap on the
 * text passes that tag to IntentLauncher.handleJump, and a tap on close only hides the bar.
 */
package com.pelmebex.repair.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.model.JumpModel;
import com.pelmebex.repair.server.model.NoticeModel;
import com.pelmebex.repair.server.util.IntentLauncher;

/**
 * SnackBar for popup message display
 */
public class UISncakBar extends FrameLayout {

    /**
     * Bound in setupView, so the field is set once construction finishes.
     */
    @Bind(R.id.id_snckbar_text) TextView textView;

    public UISncakBar(Context context) {
        this(context, null);
    }

    public UISncakBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UISncakBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView(context);
    }

    private void setupView(Context context) {
        setBackgroundResource(R.drawable.bg_sncakbar_shape);
        View.inflate(context, R.layout.widget_snackbar_view, this);
        // Binding has to follow the inflate, because the bound ids exist only in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.id_snckbar_text)
    public void onClick(View view) {
        // The tag is null until setSnackBarText runs, so a tap before then passes null to
        // handleJump.
        JumpModel jumpModel = (JumpModel) getTag();
        IntentLauncher.handleJump(view.getContext(), jumpModel);
    }

    @OnClick(R.id.id_snckbar_close)
    public void onSnackbarExit() {
        // Only hides the bar; showing it again requires resetting its visibility.
        setVisibility(GONE);
    }

    public void setSnackBarText(NoticeModel noticeModel) {
        // onClick reads this tag back when the text is tapped.
        setTag(noticeModel.getJump());
        textView.setText(noticeModel.getText());
    }

}
