/*
 * Renders a vertical stack of buttons from OrderButton models. setButtons clears the layout and
 * inflates one button per model. Each button gets a background chosen from the model's style
 * string, the model as its view tag, and an OrderButtonClickListener built from this view and the
 * model. setButton wraps a single model in a list. The inflater is set in setupView, which the
 * constructor calls, so it exists before any button is created.
 */
package com.pelmebex.repair.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.model.OrderButton;

import java.util.ArrayList;
import java.util.List;

public class UIButtonView extends LinearLayout {
    private LayoutInflater inflater;

    public UIButtonView(Context context) {
        this(context, null);

    }

    public UIButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    /**
     * Maps a style name to a drawable; "blue_green" and any unlisted name fall through to the red
     * background, so "purple" gives bg_button_red.
     */
    private int getStyleBackground(String style) {
        switch (style) {
            case "blue":
                return R.drawable.bg_button_blue;
            case "red":
            case "white_red":
                return R.drawable.bg_button_red;
            case "green":
                return R.drawable.bg_button_green;
            case "blue_green":
                break;
            case "gray":
            case "white_gray":
                return R.drawable.bg_button_gray;
        }
        return R.drawable.bg_button_red;
    }

    private View createButton(OrderButton orderButton) {
        // Inflated with attachToRoot false so layout params come from this parent while setButtons
        // adds the view itself.
        Button child = (Button)inflater.inflate(R.layout.adapter_repair_detail_button_list_item, this, false);
        child.setBackgroundResource(getStyleBackground(orderButton.getStyle()));
        child.setText(orderButton.getText());
        child.setTag(orderButton);
        child.setOnClickListener(new OrderButtonClickListener(this, orderButton));
        return child;
    }

    public void setButton(OrderButton orderButton) {
        List<OrderButton> orderButtons = new ArrayList<>();
        orderButtons.add(orderButton);
        setButtons(orderButtons);
    }

    public void setButtons(List<OrderButton> orderButtons) {

        // Null or empty input only hides the view; existing children are left in place, not
        // removed.
        if (null == orderButtons || orderButtons.size() == 0) {
            setVisibility(GONE);
            return;
        }
        removeAllViews();
        setVisibility(VISIBLE);
        for (OrderButton orderButton : orderButtons) {
            View child = createButton(orderButton);
            addView(child);
        }
    }

    public void setupView(Context context) {
        this.setOrientation(VERTICAL);
        inflater = LayoutInflater.from(context);
    }
}
