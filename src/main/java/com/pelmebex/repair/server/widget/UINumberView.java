/*
 * A counter widget with an editable number, plus and minus buttons, and a label that mirrors the
 * number. Every change made by typing, addNumber or lessNumber is posted on the default EventBus
 * as an IntPair of this view's position and the new value. Until setPosition is called, posted
 * pairs carry -1.
 */
package com.pelmebex.repair.server.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelmebex.repair.server.R;

import de.greenrobot.event.EventBus;

public class UINumberView extends LinearLayout {

    @Bind(R.id.id_number_value)
    EditText mEditNumber;
    @Bind(R.id.id_number_text)
    TextView mNumberTextView;
    private int position = -1;
    /**
     * Gates the posting of change events. setNumberValue turns it off while it sets the value.
     */
    private boolean notifyOnChange = true;

    public UINumberView(Context context) {
        this(context, null);
    }

    public UINumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    /**
     * Writes the same text to the editable field and to the label, so the label follows button
     * presses but not setNumberValue.
     */
    private void setText(CharSequence text) {
        mEditNumber.setText(text);
        mNumberTextView.setText(text);
    }

    private void setupView(Context context) {
        setOrientation(HORIZONTAL);
        View.inflate(context, R.layout.widget_number_item_view, this);
        ButterKnife.bind(this, this);
    }

    /**
     * An empty field counts as 0; text that is not a whole number makes parseInt throw
     * NumberFormatException.
     */
    public int getNumber() {
        return TextUtils.isEmpty(mEditNumber.getText()) ?
                0 : Integer
                .parseInt(mEditNumber.getText().toString());
    }

    public void setLabelHidden(boolean hidden) {
        mNumberTextView.setVisibility(hidden ? GONE : VISIBLE);
    }

    @OnClick(R.id.id_number_add)
    public void addNumber() {
        // Re-enables posting before setText, so the watcher posts the new value: 4 becomes 5, and
        // an IntPair with second set to 5 is posted.
        notifyOnChange = true;
        setText(String.format("%d", getNumber() + 1));
    }

    @OnClick(R.id.id_number_less)
    public void lessNumber() {
        notifyOnChange = true;
        int number = getNumber();
        // Stops at 0: when 0 is shown, nothing changes and nothing is posted.
        if (number > 0) {
            setText(String.format("%d", number - 1));
        }
    }

    @OnTextChanged(R.id.id_number_value)
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The value set by setNumberValue is not posted; typed edits are.
        if (!notifyOnChange) {
            return;
        }

        // Clearing the field posts nothing.
        if (!TextUtils.isEmpty(text)) {
            IntPair pair = new IntPair();
            pair.first = position;
            pair.second = Integer.parseInt(text.toString());
            EventBus.getDefault().post(pair);
        }
    }

    public void setNumberText(CharSequence label) {
        mNumberTextView.setText(label);
        mNumberTextView.setVisibility(VISIBLE);
    }

    /**
     * Shows a value without posting it.
     */
    public void setNumberValue(CharSequence number) {
        notifyOnChange = false;// 忽略自动更新
        mEditNumber.setText(number);
        // Resetting the flag right away works because EditText.setText calls its text watchers
        // before it returns.
        notifyOnChange = true;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
