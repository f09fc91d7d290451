package app.interact.audience2;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.ies.sdk.widgets.DataCenter;

import app.common.image.ImageLoader;
import app.live.seat.animation.FollowHintAnimManager;
import app.pk.base.InvitationPresenter;
import app.pk.base.InvitationView;
import app.sytato.platform.model.LinkPlayerInfo;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.widget.HSImageView;

/**
 * A linked guest's window: the view of its presenter, which shows the guest's avatar and name
 * (and a leaving guest's score).
 */
public class LinkWindowView extends FrameLayout implements InvitationView {

    public interface WindowListener {
    }

    public final InvitationPresenter presenter;
    public final WindowListener windowListener;
    public final DataCenter dataCenter;
    public final FollowHintAnimManager followHintAnimManager;
    public boolean isOfficialHost;
    public boolean isOpenSendGift;
    public TextView scoreView;
    public HSImageView avatarView;
    public TextView nameView;

    public LinkWindowView(FragmentActivity activity, InvitationPresenter presenter, WindowListener windowListener,
            DataCenter dataCenter, FollowHintAnimManager followHintAnimManager) {
        super(activity);
        this.presenter = presenter;
        this.windowListener = windowListener;
        this.dataCenter = dataCenter;
        this.followHintAnimManager = followHintAnimManager;
        setLayoutParams(new FrameLayout.LayoutParams(0, 0));
        setBackgroundColor(0xFF33333D);
        LinearLayout guest = new LinearLayout(activity);
        guest.setOrientation(LinearLayout.VERTICAL);
        guest.setGravity(Gravity.CENTER);
        int avatarSize = (int) (40 * activity.getResources().getDisplayMetrics().density);
        avatarView = new HSImageView(activity);
        guest.addView(avatarView, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        nameView = new TextView(activity);
        nameView.setTextColor(Color.WHITE);
        nameView.setSingleLine(true);
        guest.addView(nameView);
        addView(guest, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (presenter != null) {
            presenter.setValue(this);
            showUser(presenter.getUser());
        }
    }

    public InvitationPresenter getPresenter() {
        return presenter;
    }

    public void addVideoView(View view) {
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, 0);
    }

    public void setIsOpenSendGift(boolean isOpenSendGift) {
        this.isOpenSendGift = isOpenSendGift;
    }

    public void playEnterAnimation() {
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).start();
    }

    public void showScore(long score) {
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

    /** The guest's avatar and name. */
    @Override
    public void showInvite(LinkPlayerInfo item) {
        showUser(item == null ? null : item.user);
    }

    private void showUser(User user) {
        if (user == null) {
            return;
        }
        ImageLoader.showModelHS(avatarView, user.getAvatarThumb());
        nameView.setText(user.getNickName());
    }

    @Override
    public void showMessage(String warnMsg) {
        nameView.setText(warnMsg);
    }

    @Override
    public void setInviteEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public void setVisibility(boolean gone) {
        setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateTime(long initialDelay, long period) {
    }
}
