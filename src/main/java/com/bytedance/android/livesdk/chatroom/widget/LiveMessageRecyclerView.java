/*
 * RecyclerView that decides, on every dispatched touch, whether its ancestors may take over the
 * gesture. On each ACTION_DOWN it first asks the nearest TouchInterceptControl ancestor to skip
 * interception once. scrollBehavior then picks a policy: by default the direct parent is blocked
 * from the down onward. With 1, the parent may intercept once the finger has moved while
 * getScrollY() is 0. With 2, the parent stays blocked until the list cannot scroll further toward
 * its end and the finger has travelled past overScrollTransEdge; a synthetic down is then
 * forwarded to touchTransmitParent.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.AccessibilityUtils;
import app.touch.TouchEventSource;
import app.touch.TouchInterceptControl;

import java.lang.ref.WeakReference;

public class LiveMessageRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float currentY;
    public float deltaY;
    public boolean fadingEdgeDisabled = false;
    public float lastY;
    public float overScrollDistance;
    /**
     * Pixels of accumulated finger travel, in either direction, allowed at the list end before
     * behavior 2 hands the gesture off.
     */
    public int overScrollTransEdge = 300;
    public int scrollBehavior = 0;
    public float touchStartY;
    /**
     * Held weakly so the list does not keep the receiving view alive; a null or cleared reference
     * disables the handoff.
     */
    public WeakReference<TouchEventSource> touchTransmitParent;
    public OnVisibilityChangedListener visibilityListener;

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged2(int i);
    }

    public LiveMessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setParentDisallowIntercept(boolean bDisallowIntercept) {
        if (!PatchProxy.proxy(new Object[]{new Byte(bDisallowIntercept ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 55520).isSupported) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(bDisallowIntercept);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 55515);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55519).isSupported) {
                ViewParent parent = getParent();
                // Walks up past every ancestor that is not a TouchInterceptControl; the first
                // match, however deep, is told to skip one interception.
                while (parent != null && !(parent instanceof TouchInterceptControl)) {
                    parent = parent.getParent();
                }
                if (parent != null) {
                    ((TouchInterceptControl) parent).setDisallowInterceptOnce(true);
                }
            }
        }
        switch (this.scrollBehavior) {
            default:
                if (!PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 55514).isSupported) {
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        ViewParent parent2 = getParent();
                        if (parent2 != null) {
                            // ViewGroup resets the disallow flag at each new gesture, so it is set
                            // again on every down and then holds for the rest of that gesture.
                            parent2.requestDisallowInterceptTouchEvent(true);
                            break;
                        }
                    }
                }
                break;
            case 1:
                if (!PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 55523).isSupported) {
                    // touchStartY is set only on down, so deltaY measures distance from where the
                    // gesture began.
                    this.currentY = ev.getY();
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        this.touchStartY = ev.getY();
                    } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                        this.deltaY = this.currentY - this.touchStartY;
                        // Example: a down at y=400 and a move to y=430 give deltaY 30, so with
                        // getScrollY() at 0 the parent may intercept; a move back to exactly 400
                        // blocks it again.
                        if (Math.abs(this.deltaY) > 0.0f && getScrollY() == 0) {
                            setParentDisallowIntercept(false);
                            break;
                        } else {
                            setParentDisallowIntercept(true);
                            break;
                        }
                    }
                }
                break;
            case 2:
                boolean dispatchResult;
                TouchEventSource touchParent;
                PatchProxyResult overScrollResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 55521);
                if (overScrollResult.isSupported) {
                    dispatchResult = (Boolean) overScrollResult.result;
                } else {
                    this.currentY = ev.getY();
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        this.lastY = this.touchStartY = ev.getY();
                        this.overScrollDistance = 0.0f;
                    } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                        this.deltaY = this.currentY - this.touchStartY;
                        // While the list can still scroll toward its end, the total restarts from
                        // zero; only moves made at the end count.
                        if (canScrollVertically(1)) {
                            this.overScrollDistance = 0.0f;
                        } else {
                            // Example with the default edge of 300: at the end, moves of -120,
                            // -120 and -100 px sum to -340, so on the third move the parent is
                            // released and the handoff runs.
                            this.overScrollDistance += this.currentY - this.lastY;
                        }
                        this.lastY = this.currentY;
                        // A total of exactly 300 still blocks the parent; only travel strictly
                        // beyond the edge hands off.
                        if (Math.abs(this.overScrollDistance) <= ((float) this.overScrollTransEdge) || canScrollVertically(1)) {
                            setParentDisallowIntercept(true);
                        } else {
                            setParentDisallowIntercept(false);
                            if (getParent() != null && this.touchTransmitParent != null) {
                                touchParent = this.touchTransmitParent.get();
                                if (touchParent != null) {
                                    // The list still receives the current event before the
                                    // handoff, and its result is what this method returns.
                                    boolean ret = super.dispatchTouchEvent(ev);
                                    MotionEvent newEvent = touchParent.getEvent();
                                    newEvent.setAction(MotionEvent.ACTION_DOWN);
                                    // The parent's event is turned into a down, shifted down by
                                    // its touch slop plus one pixel, fed to its onTouchEvent and
                                    // then recycled.
                                    newEvent.offsetLocation(0.0f, touchParent.getViewTouchSlop() + 1.0f);
                                    touchParent.onTouchEvent(newEvent);
                                    newEvent.recycle();
                                    return ret;
                                }
                            }
                        }
                    } else {
                        this.overScrollDistance = 0.0f;
                    }
                    // Reached when there is no handoff or no live transmit parent; this case
                    // returns here and skips the final call below.
                    dispatchResult = super.dispatchTouchEvent(ev);
                }
                return dispatchResult;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        boolean forceDisable;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55516);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // TalkBack forces the bottom fading edge off, and so does setting fadingEdgeDisabled;
        // otherwise RecyclerView's own strength is used.
        if (AccessibilityUtils.isTalkBackEnabled(getContext())) {
            forceDisable = true;
        } else {
            forceDisable = false;
        }
        if (forceDisable || this.fadingEdgeDisabled) {
            return 0.0f;
        }
        return super.getBottomFadingEdgeStrength();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (!PatchProxy.proxy(new Object[]{changedView, new Integer(visibility)}, this, changeQuickRedirect, false, 55522).isSupported) {
            // changedView may be this list or one of its ancestors; the listener receives only the
            // new visibility value, after super has run.
            super.onVisibilityChanged(changedView, visibility);
            if (this.visibilityListener != null) {
                this.visibilityListener.onVisibilityChanged2(visibility);
            }
        }
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener visibilityChangedListener) {
        this.visibilityListener = visibilityChangedListener;
    }

    public void setOverScrollTransEdge(int edge) {
        this.overScrollTransEdge = edge;
    }

    public void setScrollBehavior(int behavior) {
        this.scrollBehavior = behavior;
    }

    public void setTouchTransmitParent(TouchEventSource parent) {
        if (!PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 55518).isSupported) {
            // A null parent is wrapped too, which leaves the handoff disabled until a non-null
            // parent is set.
            this.touchTransmitParent = new WeakReference<>(parent);
        }
    }

    public void setTouchTransmitParent(WeakReference<TouchEventSource> parent) {
        this.touchTransmitParent = parent;
    }
}
