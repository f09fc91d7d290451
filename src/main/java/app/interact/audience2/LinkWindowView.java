/*
 * A frame view that holds one link participant's video, with a score overlay made on first use and
 * a fade-in entry. The presenter, listener, data center and follow-hint manager passed to it are
 * kept as public final fields.
 */
package app.interact.audience2;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.ies.sdk.widgets.DataCenter;

import app.live.seat.animation.FollowHintAnimManager;
import app.pk.base.InvitationPresenter;

public class LinkWindowView extends FrameLayout {

    public interface WindowListener {
    }

    public final InvitationPresenter presenter;
    public final WindowListener windowListener;
    public final DataCenter dataCenter;
    public final FollowHintAnimManager followHintAnimManager;
    public boolean isOfficialHost;
    public boolean isOpenSendGift;
    public TextView scoreView;

    public LinkWindowView(FragmentActivity activity, InvitationPresenter presenter, WindowListener windowListener,
            DataCenter dataCenter, FollowHintAnimManager followHintAnimManager) {
        super(activity);
        this.presenter = presenter;
        this.windowListener = windowListener;
        this.dataCenter = dataCenter;
        this.followHintAnimManager = followHintAnimManager;
        // Starts at zero width and height, so the window shows nothing until whoever places it
        // gives it real layout params.
        setLayoutParams(new FrameLayout.LayoutParams(0, 0));
    }

    public InvitationPresenter getPresenter() {
        return presenter;
    }

    public void addVideoView(View view) {
        // The view is detached from any ViewGroup parent first, since addView throws
        // IllegalStateException for a child that already has one.
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        // Index 0 puts the video beneath every other child, such as a score overlay added later.
        addView(view, 0);
    }

    public void setIsOpenSendGift(boolean isOpenSendGift) {
        this.isOpenSendGift = isOpenSendGift;
    }

    public void playEnterAnimation() {
        // Alpha is reset to 0 first, so each call fades in from fully transparent over 300 ms.
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).start();
    }

    public void showScore(long score) {
        // The overlay is built on the first call only and reused after. It fills the window with
        // centered white text on 0x99000000, black at alpha 0x99 (about 60% opaque).
        if (scoreView == null) {
            scoreView = new TextView(getContext());
            scoreView.setTextColor(Color.WHITE);
            scoreView.setBackgroundColor(0x99000000);
            scoreView.setGravity(Gravity.CENTER);
            addView(scoreView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        scoreView.setText(String.valueOf(score));
        scoreView.setVisibility(View.VISIBLE);
    }
}
