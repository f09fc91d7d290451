package app.live.chatroom.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bytedance.android.live.renberex.chatroom.chatroom.LinkCrossRoomWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Hides the guest info layout when the animation ends, but only if hideOnEnd is set.
 */
public class CrossRoomAnimEndListener extends AnimatorListenerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final LinkCrossRoomWidget widget;
    public final boolean hideOnEnd;

    public CrossRoomAnimEndListener(LinkCrossRoomWidget widget, boolean hideOnEnd) {
        this.widget = widget;
        this.hideOnEnd = hideOnEnd;
    }

    /**
     * This two-argument overload is called directly on API 26 and later; on older platforms the
     * framework calls only the one-argument form, which this class overrides to forward here.
     */
    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        if (PatchProxy.proxy(new Object[]{animation, new Byte(isReverse ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13437).isSupported) {
            return;
        }
        if (hideOnEnd) {
            widget.guestInfoClearLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationEnd(animation, false);
    }
}
