/*
 * When a PK card panel animation ends, it hides one side's transition view and card view. On the
 * left side only, it may also trigger the team task sticker. isPrimary selects the side, and
 * sessionId and timestamp are held only so they can be passed on to that sticker call.
 */
package app.live.chatroom.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bytedance.android.live.renberex.chatroom.chatroom.LinkPKWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PkPanelAnimListener extends AnimatorListenerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final LinkPKWidget widget;
    public final boolean isPrimary;
    public final String sessionId;
    public final long timestamp;

    public PkPanelAnimListener(LinkPKWidget widget, boolean isPrimary, String sessionId, long timestamp) {
        this.widget = widget;
        this.isPrimary = isPrimary;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13584).isSupported) {
            return;
        }
        // A true isPrimary picks the right-side views and false picks the left; both the
        // transition view and the card are set to GONE.
        View transitionView = isPrimary ? widget.rightCardTransitionView : widget.leftCardTransitionView;
        transitionView.setVisibility(View.GONE);
        View view = isPrimary ? widget.rightCardView : widget.leftCardView;
        view.setVisibility(View.GONE);

        // The sticker runs only for the non-primary side, and only when team tasks are enabled and
        // previousTeamTaskUser is nonzero. The stored session id and timestamp are passed with a
        // false flag.
        if (widget.teamTaskEnabled && !isPrimary && widget.pkInfo.previousTeamTaskUser != 0) {
            LinkPKWidget.handleTeamTaskSticker(this.widget, this.sessionId, this.timestamp, false);
        }
    }

}
