package app.live.chatroom.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bytedance.android.live.renberex.chatroom.chatroom.LinkPKMvpWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Hides both PK cards at animation end when hideOnEnd is set; INVISIBLE keeps their layout space.
 */
public class PkTeamEndAnimListener extends AnimatorListenerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final LinkPKMvpWidget widget;
    public final boolean hideOnEnd;

    public PkTeamEndAnimListener(LinkPKMvpWidget widget, boolean hideOnEnd) {
        this.widget = widget;
        this.hideOnEnd = hideOnEnd;
    }

    /**
     * This overload is called directly on API 26 and later; on older platforms the framework
     * calls only the one-argument form, which this class overrides to forward here.
     */
    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        if (PatchProxy.proxy(new Object[]{animation, new Byte(isReverse ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13513).isSupported) {
            return;
        }
        if (hideOnEnd) {
            widget.leftCard.cardView.setVisibility(View.INVISIBLE);
            widget.rightCard.cardView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationEnd(animation, false);
    }
}
