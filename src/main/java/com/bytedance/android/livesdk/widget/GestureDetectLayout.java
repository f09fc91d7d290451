/*
 * A full-screen touch container that fans every touch out to listeners and weakly held watchers,
 * and decides when to take a gesture from its children. Watchers can force interception and see
 * each touch this layout handles itself. Registered touch listeners see events after them and may
 * stop the chain. During PK or multi-anchor link sessions it also intercepts horizontal drags that
 * start inside a set vertical band. As a nested-scrolling parent it turns horizontal drags on a
 * LiveMessageRecyclerView into slide callbacks when sliding is enabled.
 */
package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.bytedance.android.livesdk.chatroom.widget.LiveMessageRecyclerView;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.prefs.LiveSettingKeys2;
import app.live.ui2.TouchInterceptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.core.view.NestedScrollingParent2;

public class GestureDetectLayout extends FrameLayout implements NestedScrollingParent2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives horizontal nested-scroll distances; only consulted when enableSlide is true.
     */
    public SlideListener slideAction;
    public boolean isInPk = false;
    public float downX;
    public float lastX;
    public float downY;
    public int pkTopY;
    public int pkBottomY;
    public boolean isInPkArea;
    public Boolean isAnchor;
    public boolean isInMultiAnchorLink = false;
    public int multiAnchorTopY;
    public int multiAnchorBottomY;
    public boolean isInMultiAnchorLinkArea;

    public List<View.OnTouchListener> dispatchTouchListeners = new ArrayList<>();
    public List<View.OnTouchListener> touchListeners = new ArrayList<>();

    /**
     * Weak references, so a watcher does not stay reachable through this layout; cleared entries
     * are skipped when iterating but stay in the list.
     */
    public List<WeakReference<TouchInterceptor>> watchers = new ArrayList<>();

    public float touchSlop = 35;

    public boolean enableSlide = false;

    public GestureDetectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Replaces the default of 35 with the device's scaled slop, used as the horizontal
        // threshold in onNestedPreScroll.
        touchSlop = configuration.getScaledTouchSlop();
    }

    /** Asks the watcher about every touch from now on (held weakly, see watchers). */
    public void addWatcher(TouchInterceptor watcher) {
        watchers.add(new WeakReference<>(watcher));
    }

    /**
     * Removes only the first entry holding this watcher, so a watcher added twice needs two calls;
     * returns whether one was removed. A null argument matches the first cleared reference.
     */
    public boolean removeWatcher(TouchInterceptor watcher) {
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{watcher}, this, changeQuickRedirect, false, 87090);
        if (proxy2.isSupported) {
            return ((Boolean) proxy2.result).booleanValue();
        }
        if (watchers != null && !watchers.isEmpty()) {
            Iterator<WeakReference<TouchInterceptor>> iterator = watchers
                    .iterator();
            while (iterator.hasNext()) {
                WeakReference<TouchInterceptor> weakRef = iterator.next();
                if (weakRef != null && weakRef.get() == watcher) {
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 87089);
        if (proxy2.isSupported) {
            return ((Boolean) proxy2.result).booleanValue();
        }
        // Runs the listeners from the last added to the first, ignoring their results, so they
        // observe every event but can never stop normal dispatch.
        for (int i = dispatchTouchListeners.size() - 1; i >= 0; i--) {
            View.OnTouchListener listener = dispatchTouchListeners.get(i);
            listener.onTouch(this, ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{target, Integer.valueOf(dx), Integer.valueOf(dy), consumed, Integer.valueOf(type)}, this, changeQuickRedirect, false, 87097).isSupported) {
            return;
        }

        // type 0: scroll caused by touch
        if (enableSlide && Math.abs(dx) > touchSlop && Math.abs(dy) < touchSlop && type == 0) {
            SlideListener listener = slideAction;
            if (listener != null) {
                listener.onSlide(dx);
                if (consumed != null && consumed.length > 0) {
                    // Claims the whole horizontal distance so the child does not also scroll
                    // sideways; the vertical part is left to the child.
                    consumed[0] = dx;
                }
            }
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // Accepting only here limits slide handling to the message list and only while a listener
        // exists; refusing means no later nested-scroll callbacks arrive for that scroll.
        if (enableSlide
                && target instanceof LiveMessageRecyclerView && slideAction != null) {
            return true;
        }
        return false;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                             int dyUnconsumed, int type) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 87081);
        if (proxy2.isSupported) {
            return ((Boolean) proxy2.result).booleanValue();
        }
        boolean result = false;

        PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 87083);
        if (proxy3.isSupported) {
            result = ((Boolean) proxy3.result).booleanValue();
        } else if (watchers != null && !watchers.isEmpty()) {
            // Every live watcher is asked, with no early exit, so each sees the event even after
            // another has already asked to intercept.
            for (WeakReference<TouchInterceptor> weakRef : watchers) {
                TouchInterceptor watch;
                if (weakRef != null && (watch = weakRef.get()) != null) {
                    result |= watch.interceptTouch(this, ev);
                }
            }
        }
        // The vertical band is fixed by where the gesture starts; both bounds are exclusive, so a
        // down exactly on pkTopY counts as outside.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            isInPkArea = downY > pkTopY && downY < pkBottomY;
            isInMultiAnchorLinkArea = downY > multiAnchorTopY && downY < multiAnchorBottomY;
        }
        // For a viewer (not the anchor) whose down fell in an active band, the gesture is taken
        // from the children once it drifts more than 10 px sideways; for example, down at x 100
        // and a move to 112 gives 12 and intercepts.
        if (LiveSettingKeys.LIVE_PK_GUEST_SCROLL_OPT.getValue() && ((isInPk && isInPkArea) || (isInMultiAnchorLink && isInMultiAnchorLinkArea)) && !isAnchor) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            }
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                lastX = ev.getX();
                if (Math.abs(downX - lastX) > 10.0f) {
                    return true;
                }
            }
        }
        // Otherwise the watchers' combined vote decides, falling back to the default FrameLayout
        // behaviour.
        return result || super.onInterceptTouchEvent(ev);
    }

    public void setPkTopY(int pkTop) {
        this.pkTopY = pkTop;
    }

    public void setPkBottomY(int pkBottom) {
        this.pkBottomY = pkBottom;
    }

    public void setIsInPk(boolean isInPk) {
        this.isInPk = isInPk;
    }

    public void setIsAnchor(Boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setIsInMultiAnchorLink(boolean inLink) {
        this.isInMultiAnchorLink = inLink;
    }

    public void setMultiAnchorTopY(int multiAnchorTop) {
        this.multiAnchorTopY = multiAnchorTop;
    }

    public void setMultiAnchorBottomY(int multiAnchorBottom) {
        this.multiAnchorBottomY = multiAnchorBottom;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult proxy2 = PatchProxy
                .proxy(new Object[]{target, Float.valueOf(velocityX),
                        Float.valueOf(velocityY), Byte.valueOf(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 87096);
        if (proxy2.isSupported) {
            return ((Boolean) proxy2.result).booleanValue();
        }
        try {
            // Calls to the parent implementation are guarded because an AbstractMethodError can
            // arise there; in that case it logs and reports the fling as not consumed.
            return super.onNestedFling(target, velocityX, velocityY, consumed);
        } catch (AbstractMethodError e) {
            Log.e("ViewParentCompat",
                    "ViewParent " + this + " does not implement interface " +
                            "method onNestedPreFling", e);
        }
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        PatchProxyResult proxy2 = PatchProxy.proxy(
                new Object[]{target, Float.valueOf(velocityX), Float.valueOf(velocityY)}, this, changeQuickRedirect,
                false, 87091);
        if (proxy2.isSupported) {
            return ((Boolean) proxy2.result).booleanValue();
        }
        try {
            return super.onNestedPreFling(target, velocityX, velocityY);
        } catch (AbstractMethodError e) {
            Log.e("ViewParentCompat",
                    "ViewParent " + this + " does not implement interface " +
                            "method onNestedPreFling", e);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 87082);
        if (proxy2.isSupported) {
            return ((Boolean) proxy2.result).booleanValue();
        }

        PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 87092);
        if (proxy3.isSupported) {
            ((Boolean) proxy3.result).booleanValue();
        } else if (watchers != null && !watchers.isEmpty()) {
            // Watchers only observe here; their results do not affect what this method returns.
            for (WeakReference<TouchInterceptor> weakRef : watchers) {
                TouchInterceptor watch;
                if (weakRef != null && (watch = weakRef.get()) != null) {
                    watch.dispatchTouch(this, event);
                }
            }
        }
        // Listeners run last-added first; a listener returning true stops the rest only when both
        // clear-screen settings are on.
        for (int i = touchListeners.size() - 1; i >= 0; i--) {
            View.OnTouchListener listener = touchListeners.get(i);
            boolean onTouch = listener.onTouch(this, event);
            //开关打开时，如果当前activity的view处理了事件则不再往下传递
            if (LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.getValue() && LiveSettingKeys2.CLEAR_SCREEN_OPTIMIZE.getValue() && onTouch) {
                break;
            }
        }
        // Always consuming means the later events of a gesture that reached this layout keep
        // coming to it.
        return true;
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(start), Integer.valueOf(top), Integer.valueOf(end), Integer.valueOf(bottom)}, this, changeQuickRedirect, false, 87098).isSupported) {
            return;
        }
        super.setPaddingRelative(start, top, end, bottom);

        // Padding is still applied; the warning carries a new exception so the log records the
        // caller's stack.
        Log.w("setPaddingRelative", new Exception());
    }

    public void setSlideAction(SlideListener listener) {
        this.slideAction = listener;
    }

    public void setEnableSlide(boolean enableSlide) {
        this.enableSlide = enableSlide;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, changeQuickRedirect, false, 87087).isSupported) {
            return;
        }
        super.setPadding(left, top, right, bottom);

        // Same as setPaddingRelative: applies the padding, then logs the calling stack.
        Log.w("GestureDetectLayout", new Exception());
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hasWindowFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 87088).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public interface SlideListener {
        void onSlide(int value);
    }
}
