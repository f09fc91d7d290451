/*
 * Reacts to one guest seat holder's image load. When the final image is an animated drawable, it
 * starts the interact view's effect, shifts the big effect view by the horizontal gap between the
 * two views' screen positions, and tears both down after one playthrough. Static images do
 * nothing, and a failed load runs the same teardown at once.
 */
package app.linkin.window;

import android.graphics.drawable.Animatable;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.ktv.linkutil.PlayOnceHelper;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;

public class ImageLoadListener extends BaseControllerListener<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both callbacks read battleBigEffectView and battleLannoLorView from this holder, so they
     * must be bound before the controller fires.
     */
    public final GuestSeatAdapter.GuestSeatHolder viewHolder;

    public ImageLoadListener(GuestSeatAdapter.GuestSeatHolder guestSeatHolder) {
        this.viewHolder = guestSeatHolder;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        // If the proxy reports the call as supported, its result replaces the body and nothing
        // below runs.
        if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 26520).isSupported) {
            return;
        }

        // A null or non-animated animatable skips everything, leaving the views untouched.
        if (animatable instanceof AnimatedDrawable2) {
            this.viewHolder.battleLannoLorView.startEffect();
            // Only index 0, the screen x, is compared below.
            int[] leftLocationOnScreen = new int[2];
            this.viewHolder.battleBigEffectView.getLocationOnScreen(leftLocationOnScreen);
            int[] rightLocationOnScreen = new int[2];
            this.viewHolder.battleLannoLorView.getLocationOnScreen(rightLocationOnScreen);
            // Shift the effect view so it lines up horizontally with the interact view
            if (leftLocationOnScreen[0] > rightLocationOnScreen[0]) {
                // Example: effect view at x=300 and interact view at x=120 gives 180 as the third
                // margin argument; otherwise a fixed -3 is used.
                UIUtils.updateLayoutMargin(this.viewHolder.battleBigEffectView, 0, 0, leftLocationOnScreen[0] - rightLocationOnScreen[0], 0);
            } else {
                UIUtils.updateLayoutMargin(this.viewHolder.battleBigEffectView, 0, 0, -3, 0);
            }
            // Hide the effect once the animation has played
            PlayOnceHelper.playOnce((AnimatedDrawable2) animatable, () -> {
                // This is the same guard inside the callback; the lambda must return a Unit, hence
                // the cast.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26522);
                if (result.isSupported) {
                    return (kotlin.Unit) result.result;
                }
                // 8 is View.GONE.
                viewHolder.battleBigEffectView.setVisibility(8);
                viewHolder.battleLannoLorView.stopEffect();
                return null;
            });
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 26521).isSupported) {
            return;
        }

        // No animation will arrive, so this runs the play-once teardown immediately.
        this.viewHolder.battleBigEffectView.setVisibility(8);
        this.viewHolder.battleLannoLorView.stopEffect();
    }
}
