/*
 * Builds the fade-in animator shared by touch-driven subclasses, which supply the touch handling;
 * the view's alpha goes from half to full opacity over 150 milliseconds.
 */
package app.search.hotspot;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.ui.animation.BaseAnimationHandler;

public abstract class FadeAnimatorHandler extends BaseAnimationHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void onTouch(View view, MotionEvent motionEvent);

    @Override
    public Animator createAnimator(View view) {
        // If an installed patch takes over this method, its animator is returned and the default
        // below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 139544);
        if (proxy.isSupported) {
            return (Animator) proxy.result;
        }
        // Starts at 0.5, not 0, so the view never fully vanishes during the fade.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f);
        ofFloat.setDuration(150);
        return ofFloat;
    }
}
