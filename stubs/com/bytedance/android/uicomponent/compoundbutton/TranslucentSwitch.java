// Replaces the maker's UI component library switch (com.bytedance.android.uicomponent.compoundbutton.TranslucentSwitch):
// an on/off switch; here the platform Switch with its checked state and change listener.
package com.bytedance.android.uicomponent.compoundbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class TranslucentSwitch extends Switch {
    public TranslucentSwitch(Context context) {
        super(context);
    }

    public TranslucentSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslucentSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
