/*
 * A LinearLayout whose measured size can be capped by the maxWidth and maxHeight attributes, read
 * in the two-argument constructor. The one-argument constructor leaves both caps at 0, meaning no
 * limit. onMeasure lowers an offered size to the cap when the cap is smaller, keeps the spec's
 * mode, and then lets LinearLayout measure as usual.
 */
package com.bytedance.ies.uikit.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bytedance.ugc.uikit.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MaxSizeLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Caps in pixels; 0 disables the limit on that axis.
     */
    public int mMaxWidth = 0;
    public int mMaxHeight = 0;

    public MaxSizeLinearLayout(Context context) {
        super(context);
    }

    public MaxSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MaxSizeLinearLayout, 0, 0);

        mMaxWidth = a.getDimensionPixelSize(R.styleable.MaxSizeLinearLayout_maxWidth, 0);
        mMaxHeight = a.getDimensionPixelSize(R.styleable.MaxSizeLinearLayout_maxHeight, 0);
        // The TypedArray goes back to its pool and must not be read after this.
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 109549).isSupported) {
            return;
        }
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // Example: with AT_MOST 800 offered and mMaxWidth 600, the layout is measured against
        // AT_MOST 600.
        if ((mMaxWidth > 0) && (mMaxWidth < wSize)) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth, mode);
        }
        if ((mMaxHeight > 0) && (mMaxHeight < hSize)) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
