// Replaces the Lynx picker element's wheel (com.bytedance.ies.xelement.picker.view.WheelView) with a
// plain stand-in: a text view that shows the adapter's current item and keeps the current index; it
// draws no wheel and scrolls nothing.
package com.bytedance.ies.xelement.picker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.ies.xelement.picker.adapter.WheelAdapter;

public class WheelView extends TextView {
    private WheelAdapter<?> adapter;
    private int currentItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setAdapter(WheelAdapter<?> value) {
        adapter = value;
        currentItem = 0;
        show();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        show();
    }

    private void show() {
        Object item = adapter == null || adapter.getItemsCount() == 0 ? null : adapter.getItem(currentItem);
        setText(item == null ? "" : String.valueOf(item));
    }
}
