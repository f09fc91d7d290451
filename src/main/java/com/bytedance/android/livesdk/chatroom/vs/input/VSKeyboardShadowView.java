/*
 * Passes touches on this view through normal View dispatch, first shifting each one down by the
 * status bar height when the status bar is shown or the activity's layout needs it. setActivity
 * reads the activity's status bar height and layout flag once. setShowStatusBar is checked again
 * on every touch. Each overridable method first asks PatchProxy, and when the proxy reports
 * isSupported its result replaces the body.
 */
package com.bytedance.android.livesdk.chatroom.vs.input;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils3;

public class VSKeyboardShadowView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public boolean needsOffset;
    public int statusBarHeight;
    public boolean showStatusBar;
    public boolean touchEnabled = true;
    public boolean isPortrait = false;
    public boolean isAnchor = false;

    public VSKeyboardShadowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 49511);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (!this.touchEnabled) {
            return super.dispatchTouchEvent(motionEvent);
        } else {
            Activity currentActivity = this.activity;
            // With touchEnabled false or no activity set, the event passes through unshifted. Once
            // an activity is set but its window is null, the event is not dispatched and false is
            // returned.
            if (currentActivity == null) {
                return super.dispatchTouchEvent(motionEvent);
            }
            // Shift touches down by the status bar height when it is shown or the layout needs it
            if (this.showStatusBar || this.needsOffset) {
                // This moves the event object itself, so later handlers of the same event also see
                // the shift. With a 60 px status bar, a touch at y=100 reaches children at y=160.
                motionEvent.offsetLocation(0.0f, (float) this.statusBarHeight);
            }
            return currentActivity.getWindow() != null && super.dispatchTouchEvent(motionEvent);
        }
    }

    public void setActivity(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 49512).isSupported) {
            this.activity = activity;
            // This reads isPortrait and isAnchor as they stand now, so setIsPortrait and
            // setIsAnchor must run before setActivity. Changing them later does not recompute the
            // flag.
            this.needsOffset = ScreenUtils3.isImmersive(activity, this.isPortrait, this.isAnchor);
            this.statusBarHeight = UIUtils.getStatusBarHeight(activity);
        }
    }

    public void setIsAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setIsPortrait(boolean isPortrait) {
        this.isPortrait = isPortrait;
    }

    public void setShowStatusBar(boolean showStatusBar) {
        this.showStatusBar = showStatusBar;
    }

    public interface Callback2 {
    }

    public void setCallback(Callback2 callback) {
    }
}
