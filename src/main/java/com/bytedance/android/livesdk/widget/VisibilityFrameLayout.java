/*
 * A FrameLayout that reports each setVisibility call to an optional listener, once the new
 * visibility has been applied.
 */
package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VisibilityFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public VisibilityListener listener;

    public VisibilityFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setListener(VisibilityListener visibilityListener) {
        this.listener = visibilityListener;
    }

    @Override
    public void setVisibility(int i) {
        // When PatchProxy reports the call as handled, neither the visibility change nor the
        // listener notification happens here.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 87851).isSupported) {
            return;
        }
        super.setVisibility(i);
        VisibilityListener visibilityListener = this.listener;
        if (visibilityListener != null) {
            // The listener receives the raw value passed in, so repeating the same value reports
            // it again.
            visibilityListener.onVisibilityChange(i);
        }
    }

    public interface VisibilityListener {
        void onVisibilityChange(int i);
    }
}
