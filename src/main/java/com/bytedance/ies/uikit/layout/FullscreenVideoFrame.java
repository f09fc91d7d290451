/*
 * A focusable frame layout that takes the Back key for itself and reports the press to a listener
 * instead of letting default handling run. Every constructor calls init so the frame can hold key
 * focus, which it needs for key events to be delivered to it. init and both key handlers first ask
 * PatchProxy whether a patched body handles the call and, if it does, return that result.
 */
package com.bytedance.ies.uikit.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FullscreenVideoFrame extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Told when Back is pressed; it may stay null, and Back is then still consumed.
     */
    public Listener mListener;

    public FullscreenVideoFrame(Context context) {
        super(context);
        init();
    }

    public FullscreenVideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FullscreenVideoFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109547).isSupported) {
            return;
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 109546);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Back returns true even with no listener, so the default Back handling in super is
        // skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mListener != null) {
                mListener.onHideFullscreenVideoFrame();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 109548);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Back key-up is also consumed, matching onKeyDown, so the release is not handled by super
        // either.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyUp(keyCode, event);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onHideFullscreenVideoFrame();
    }
}
