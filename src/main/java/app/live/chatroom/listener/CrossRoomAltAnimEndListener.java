/*
 * When the animation it listens to ends, it makes the widget's guest window view INVISIBLE, which
 * keeps its layout space. If it was built with visibleOnEnd true, the visibility is left
 * unchanged.
 */
package app.live.chatroom.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bytedance.android.live.renberex.chatroom.chatroom.LinkCrossRoomWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CrossRoomAltAnimEndListener extends AnimatorListenerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final LinkCrossRoomWidget widget;
    public final boolean visibleOnEnd;

    public CrossRoomAltAnimEndListener(LinkCrossRoomWidget widget, boolean visibleOnEnd) {
        this.widget = widget;
        this.visibleOnEnd = visibleOnEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13438).isSupported) {
            return;
        }
        // Only the false case acts. A true flag leaves whatever visibility the view already had.
        if (!visibleOnEnd) {
            widget.guestWindowView.setVisibility(View.INVISIBLE);
        }
    }
}
