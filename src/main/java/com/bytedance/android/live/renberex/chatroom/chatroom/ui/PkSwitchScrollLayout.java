/*
 * Once setNeedIntercept(true) is called, the layout takes over any gesture whose finger moves
 * upward and reports an upward drag of more than 10px to a ScrollListener. onInterceptTouchEvent
 * records the down Y and starts intercepting on the first move above it. From then on,
 * onTouchEvent receives the events, consumes all of them, and calls onScrollTriggered on each move
 * more than 10px above downY. The two methods share downY and isIntercepting.
 */
package com.bytedance.android.live.renberex.chatroom.chatroom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

public class PkSwitchScrollLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float downY = 0.0f;
    public boolean isIntercepting = false;
    public boolean needIntercept;
    public ScrollListener scrollListener;

    public interface ScrollListener {
        void onScrollTriggered();
    }

    public PkSwitchScrollLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 16058);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!this.needIntercept) {
            return super.onInterceptTouchEvent(motionEvent);
        } else {
            switch (motionEvent.getAction()) {
                case 0:
                    this.downY = motionEvent.getY();
                    this.isIntercepting = false;
                    Log.e("jdoe---", LiveUtils.newBuilder("down:").append(this.downY).toString());
                    break;
                case 1:
                    Log.e("jdoe---", LiveUtils.newBuilder("up:").append(motionEvent.getY()).toString());
                    this.isIntercepting = false;
                    break;
                case 2:
                    // Action 2 is MOVE, and Y grows downward: with downY 500, a move to Y 499
                    // gives 1 > 0 and takes the gesture from the children, so any upward movement
                    // at all is enough here.
                    this.isIntercepting = this.downY - motionEvent.getY() > 0.0f;
                    Log.e("jdoe---", LiveUtils.newBuilder("move:").append(motionEvent.getY()).toString());
                    break;
            }
            // Down and up return false, so taps still reach the children; any other action returns
            // whatever value the latest move left.
            return this.isIntercepting;
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 16059);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A down also arrives here when no child consumed it; recording downY again measures the
        // threshold from the start of this gesture.
        switch (motionEvent.getAction()) {
            case 0:
                this.downY = motionEvent.getY();
                this.isIntercepting = false;
                Log.e("jdoe---touch", LiveUtils.newBuilder("down:").append(this.downY).toString());
                break;
            case 1:
                this.isIntercepting = false;
                Log.e("jdoe---touch", LiveUtils.newBuilder("up:").append(motionEvent.getY()).toString());
                break;
            case 2:
                // This threshold is stricter than the one in interception: with downY 500, Y 488
                // gives 12 and fires the listener, while Y 495 gives 5 and does not. downY is not
                // reset, so every later move that stays more than 10px above it fires again.
                this.isIntercepting = this.downY - motionEvent.getY() > 10.0f;
                if (this.isIntercepting) {
                    this.scrollListener.onScrollTriggered();
                    this.isIntercepting = false;
                }
                Log.e("jdoe---touch", LiveUtils.newBuilder("move:").append(motionEvent.getY()).toString());
                break;
        }
        // Returning true for every action, down included, keeps this view receiving the rest of
        // the gesture.
        return true;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setNeedIntercept(boolean needIntercept) {
        this.needIntercept = needIntercept;
    }
}
