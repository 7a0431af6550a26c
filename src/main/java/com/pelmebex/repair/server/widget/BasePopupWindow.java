/*
 * Full-screen popup that holds one list inflated from a layout. Subclasses fill the list through
 * setAdapter and react to row taps by overriding onItemClick, which does nothing here. A tap on
 * the popup's root view, outside the list rows, closes the window through PopupDismissListener.
 * show first closes a visible window, then shows it again at the bottom of the anchor's window.
 */
package com.pelmebex.repair.server.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelmebex.repair.server.R;

public class BasePopupWindow implements AdapterView.OnItemClickListener {

    /**
     * Package-visible so that PopupDismissListener can dismiss the window directly.
     */
    PopupWindow popupWindow;
    private ListView listView;

    public BasePopupWindow(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        View popView = View.inflate(context, R.layout.widget_popupwindow_view, null);
        listView = (ListView) popView.findViewById(R.id.id_listview);

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set so that the focusable window handles back-key and
        // outside-touch dismissal on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        listView.setOnItemClickListener(this);
        popView.setOnClickListener(new PopupDismissListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void show(View anchorView) {
        // Dismissing first means showAtLocation is never called on a window that is already
        // showing.
        dismiss();
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public ListView getListView() {
        return listView;
    }
}
