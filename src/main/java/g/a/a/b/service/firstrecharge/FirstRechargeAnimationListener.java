/*
 * Watches an animated toolbar icon. The placeholder is hidden while the animation runs. When the
 * animation stops, the placeholder is shown again and the animated view's controller is cleared.
 * Frame tracking stops the drawable the first time its frame number drops, so a looping image
 * plays through once.
 */
package g.a.a.b.service.firstrecharge;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;

public class FirstRechargeAnimationListener extends BaseAnimationListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final Animatable animatable;
    public final FirstChargeDialog dialog;
    /**
     * Starts at -1 so that frame 0 never counts as a wrap.
     */
    public int lastFrame = -1;

    public FirstRechargeAnimationListener(FirstChargeDialog dialog, Animatable animatable) {
        this.dialog = dialog;
        this.animatable = animatable;
    }

    @Override
    public void onAnimationStart(AnimatedDrawable2 animatedDrawable) {
        if (PatchProxy.proxy(new Object[]{animatedDrawable}, this, changeQuickRedirect, false, 30465).isSupported) {
            return;
        }
        dialog.placeholderIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationStop(AnimatedDrawable2 animatedDrawable) {
        if (PatchProxy.proxy(new Object[]{animatedDrawable}, this, changeQuickRedirect, false, 30463).isSupported) {
            return;
        }
        dialog.placeholderIcon.setVisibility(View.VISIBLE);
        dialog.animatedIcon.setController(null);
    }

    @Override
    public void onAnimationFrame(AnimatedDrawable2 animatedDrawable, int frameNumber) {
        if (PatchProxy.proxy(new Object[]{animatedDrawable, new Integer(frameNumber)}, this, changeQuickRedirect, false, 30464).isSupported) {
            return;
        }
        // Stop once the animation wraps around to an earlier frame
        if (frameNumber < lastFrame) {
            animatable.stop();
        }
        // Example: with frames 0 to 11, the next frame 0 is below 11 and stops playback. The value
        // is recorded after the check, so each frame is compared with the one before it.
        lastFrame = frameNumber;
    }
}
