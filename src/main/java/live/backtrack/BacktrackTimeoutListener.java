/*
 * Animation-end callback used when a backtrack step times out: once the animation finishes, it
 * logs a timeout error and moves the backtrack from BACKTRACK_DOING back to IDLE.
 */
package live.backtrack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.room.callback.DrawerEventListener;

/**
 * 回溯超时后的动画结束回调
 */
public class BacktrackTimeoutListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BacktrackController.BacktrackStep owner;

    public BacktrackTimeoutListener(BacktrackController.BacktrackStep owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 36899).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
        // The error is tracked before the state change; both go through static BacktrackController
        // helpers applied to the owner's backtrack.
        BacktrackController.trackEventFor(owner.backtrack, "backtrack error", "timeout");
        BacktrackController.changeStateFor(owner.backtrack, DrawerEventListener.State.BACKTRACK_DOING, DrawerEventListener.State.IDLE);
    }
}
