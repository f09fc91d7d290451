/*
 * A FrameLayout that takes focus so it receives key events. It turns the back key into a callback
 * on its listener and consumes both the press and the release of that key, while other keys get
 * the default handling.
 */
package com.bytedance.android.annie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FullscreenVideoFrame extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FullscreenVideoFrameListener listener;

    public interface FullscreenVideoFrameListener {
        void onHideFullscreenVideoFrame();
    }

    public FullscreenVideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Focus, including in touch mode, is needed for onKeyDown to be delivered to this view.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2009).isSupported) {
            setFocusable(true);
            setFocusableInTouchMode(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 2008);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Key code 4 is KEYCODE_BACK.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        FullscreenVideoFrameListener fullscreenVideoFrameListener = listener;
        if (fullscreenVideoFrameListener == null) {
            // The back press is consumed even when no listener is set, so it never reaches the
            // default handling.
            return true;
        }
        fullscreenVideoFrameListener.onHideFullscreenVideoFrame();
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 2010);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Consuming the back release as well keeps the press and release together, so no other
        // handler sees only one half of the pair.
        if (keyCode == 4) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void setListener(FullscreenVideoFrameListener fullscreenVideoFrameListener) {
        listener = fullscreenVideoFrameListener;
    }
}
