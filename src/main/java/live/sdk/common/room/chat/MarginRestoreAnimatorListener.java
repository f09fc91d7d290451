package live.sdk.common.room.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;

/** Keeps the player container's right margin at the default once the restore animation ends. */
public class MarginRestoreAnimatorListener extends AnimatorListenerAdapter {
    public final LivePlayFragment fragment;
    public final ViewGroup.MarginLayoutParams layoutParams;
    public final int defaultMargin;

    public MarginRestoreAnimatorListener(LivePlayFragment fragment, ViewGroup.MarginLayoutParams layoutParams, int defaultMargin) {
        this.fragment = fragment;
        this.layoutParams = layoutParams;
        this.defaultMargin = defaultMargin;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layoutParams.rightMargin = defaultMargin;
        fragment.playerWidget.getContainerView().setLayoutParams(layoutParams);
    }
}
