package com.ss.android.ugc.aweme.carplay.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tab of the car play main screen's left menu; the selected tab is set in bold.
 */
public class LeftMenuTextView extends AppCompatTextView {

    public LeftMenuTextView(Context context) {
        super(context);
    }

    public LeftMenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftMenuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTypeface(getTypeface(), selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
