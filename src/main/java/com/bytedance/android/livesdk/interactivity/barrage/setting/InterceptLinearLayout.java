/*
 * LinearLayout whose touch interception is controlled by a public flag. While mIsIntercept is
 * true, the layout claims touch gestures for itself and child views stop receiving them.
 */
package com.bytedance.android.livesdk.interactivity.barrage.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptLinearLayout extends LinearLayout {

    /**
     * Defaults to false, so children receive touches until setmIsIntercept(true) is called.
     */
    public boolean mIsIntercept = false;

    public InterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        return this.mIsIntercept;
    }

    public void setmIsIntercept(boolean mIsIntercept){
        this.mIsIntercept = mIsIntercept;
    }
}
