// Replaces the maker's design-system text view (com.bytedance.ies.dmt.ui.widget.DmtTextView): a plain
// AppCompat text view (the design system's fonts and themes are not applied).
package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DmtTextView extends AppCompatTextView {
    public DmtTextView(Context context) {
        super(context);
    }

    public DmtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DmtTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
