package live.sdk.common.room.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;

/** Keeps the player container's right margin at the shifted value once the shift animation ends. */
public class MarginShiftAnimatorListener extends AnimatorListenerAdapter {
    public final LivePlayFragment fragment;
    public final ViewGroup.MarginLayoutParams layoutParams;
    public final float shiftedMargin;

    public MarginShiftAnimatorListener(LivePlayFragment fragment, ViewGroup.MarginLayoutParams layoutParams, float shiftedMargin) {
        this.fragment = fragment;
        this.layoutParams = layoutParams;
        this.shiftedMargin = shiftedMargin;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layoutParams.rightMargin = (int) shiftedMargin;
        fragment.playerWidget.getContainerView().setLayoutParams(layoutParams);
    }
}
