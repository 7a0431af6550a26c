/*
 * A LinearLayout subclass with only a protected no-argument constructor.
 */
package com.pelmebex.repair.server.widget;

import android.widget.LinearLayout;

public class UIDetailWorkerView extends LinearLayout {

    protected UIDetailWorkerView() {
        super(null);
    }
}
