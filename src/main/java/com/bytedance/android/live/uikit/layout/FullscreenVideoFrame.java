/*
 * A FrameLayout for full-screen video that takes the back key itself and tells an optional
 * listener to hide the frame.
 */
package com.bytedance.android.live.uikit.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class FullscreenVideoFrame extends FrameLayout {
    public OnHideFullscreenListener listener;

    public FullscreenVideoFrame(Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Focus is required here, including in touch mode, because key events reach only a focused
        // view.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        // Back on key-down notifies the listener and is always consumed, even when no listener is
        // set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(listener != null){
                listener.onHideFullscreenVideoFrame();
            }
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent keyEvent) {
        // The matching key-up is also consumed so the back action is not handled a second time
        // elsewhere.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    public void setListener(final OnHideFullscreenListener listener){
        this.listener = listener;
    }

    public interface OnHideFullscreenListener {
        void onHideFullscreenVideoFrame();
    }
}
