/*
 * Removes the MVP widget's progress view from layout (GONE) when the animation it listens to ends.
 * PkStartAnimListener makes that same view visible when an animation starts.
 */
package app.live.chatroom.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bytedance.android.live.renberex.chatroom.chatroom.LinkPKMvpWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PkEndAnimListener extends AnimatorListenerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final LinkPKMvpWidget widget;

    public PkEndAnimListener(LinkPKMvpWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13512).isSupported) {
            return;
        }
        // GONE gives up the view's layout space, unlike the INVISIBLE used by the other end
        // listeners.
        widget.progressView.setVisibility(View.GONE);
    }
}
