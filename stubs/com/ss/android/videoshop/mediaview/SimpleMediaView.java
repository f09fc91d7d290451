// Replaces the video shop's media view (com.ss.android.videoshop.mediaview.SimpleMediaView), the view
// that hosts the video player's surface, with a plain stand-in: an empty FrameLayout. No engine
// renders into it here.
package com.ss.android.videoshop.mediaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

public class SimpleMediaView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SimpleMediaView(Context context) {
        super(context);
    }

    public SimpleMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
