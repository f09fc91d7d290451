/*
 * Shows the PK invitation screen inside an InteractPageView host. create assigns the inviter and
 * invitee by mode. onCreateView draws both users' avatars and nicknames, disables the host's
 * switching, and starts a PkInviteCountdownPresenter countdown. Each countdown value that reaches
 * onBattleResult relabels the cancel button, and a value of 0 closes the host. Cancelling sends a
 * cancel request through the presenter and dismisses the host, and switching is turned back on in
 * onDestroy. Every method first calls PatchProxy.proxy with its own id and returns the proxied
 * result, skipping its body, when isSupported is true.
 */
package app.live.interact.pkmatch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.image.ImageLoader;
import app.common.util.ScreenUtils2;
import app.live.interact.pk.presenter.PkInviteCountdownPresenter;
import app.pk.base.InteractPageView;
import app.pk.base.PkBattleView;
import app.prefs.LiveSettingKeys2;
import app.common.util.TextFormatUtils;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.renberex.R;
import com.bytedance.android.livesdk.widget.VHeadView;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PkInviteDialog extends PkBattleView implements View.OnClickListener {
    /**
     * This field is passed to each PatchProxy.proxy call in this class, and those calls decide
     * whether a method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in onCreateView; onBattleResult writes the countdown text into it, so that method
     * must return while viewCreated is false.
     */
    public TextView cancelButton;
    /**
     * 发出邀请用户
     */
    public User inviteUser;
    /**
     * 被邀请用户
     */
    public User beInvitedUser;

    /**
     * The host's current room id at creation, sent with both kinds of cancel request.
     */
    public long roomId; // 房间号
    public long matchId;
    public String title;

    /**
     * With 0, the room owner is the inviter and targetUser the invitee; the countdown starts at 5
     * and there is no settings view. Any other value swaps the roles, starts the countdown at 3
     * and shows the settings entry. Only mode 1 sends cancelInvite on cancel or timeout.
     */
    public int mode;
    /**
     * Used only by cancelInGaming on the non-mode-1 cancel path.
     */
    public long activityId;

    /**
     * Use this instead of the constructor, because it sets the presenter, hostView and users that
     * the lifecycle methods rely on. hostView.getCurrentRoom() is dereferenced without a check, so
     * it must be non-null here.
     */
    public static PkInviteDialog create(InteractPageView hostView, int mode, String title, User targetUser, long matchId, long activityId, DataCenter dataCenter, int inviteType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hostView, mode, title, targetUser, matchId, activityId, dataCenter, inviteType}, null, changeQuickRedirect, true, 14558);
        if (proxy.isSupported) {
            return (PkInviteDialog) proxy.result;
        }
        PkInviteDialog dialog = new PkInviteDialog();
        dialog.presenter = new PkInviteCountdownPresenter(dialog, dataCenter);
        dialog.hostView = hostView;
        if (mode == 0) {
            dialog.beInvitedUser = targetUser;
            dialog.inviteUser = hostView.getCurrentRoom().getOwner();
        } else {
            dialog.inviteUser = targetUser;
            dialog.beInvitedUser = hostView.getCurrentRoom().getOwner();
        }
        dialog.roomId = hostView.getCurrentRoom().getId();
        dialog.matchId = matchId;
        dialog.mode = mode;
        // A null or empty title falls back to the shared interact string resource.
        if (TextUtils.isEmpty(title)) {//默认
            dialog.title = ScreenUtils2.getString(R.string.garvinia_live_anchor_interact);
        } else {//自定义
            dialog.title = title;
        }
        dialog.activityId = activityId;
        return dialog;
    }

    @Override
    public float getDimAmount() {
        return 216f;
    }

    @Override
    public View getRightView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14560);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Mode 0 supplies no right-side view.
        if (mode == 0) {
            return null;
        } else {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_view_interact_pk_setting, (ViewGroup) getView(), false);
            View redPoint = view.findViewById(R.id.iv_setting_red_point);
            // The red dot shows while INTERACT_SETTING_RED_POINT is true, so it disappears after
            // the first visit to settings.
            redPoint.setVisibility(LiveSettingKeys2.INTERACT_SETTING_RED_POINT.getValue() ? View.VISIBLE : View.GONE);
            view.setOnClickListener(this::onSettingClick);
            return view;
        }
    }

    /**
     * 进入设置
     */
    private void onSettingClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14563).isSupported)
            return;
        // The flag is cleared before navigating, so later inflations of getRightView hide the dot.
        LiveSettingKeys2.INTERACT_SETTING_RED_POINT.setValue(false);
        hostView.setPresenter(PkSettingFragment.newInstance(hostView));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 14566);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }

        View view = inflater.inflate(R.layout.garvinia_fragment_interact_pk_match_invite, container, false);
        cancelButton = (TextView) view.findViewById(R.id.bt_clear);
        VHeadView vHeadViewInviter = (VHeadView) view.findViewById(R.id.head_view_invite);// 发出邀请方
        TextView tvInviter = (TextView) view.findViewById(R.id.tv_nick_name_invite);// 发出邀请方
        VHeadView vHeadViewBeInvited = (VHeadView) view.findViewById(R.id.head_view_be_invited); // 被邀请方
        TextView tvBeInvited = (TextView) view.findViewById(R.id.tv_nick_name_be_invited); // 被邀请方
        cancelButton.setOnClickListener(this);
        if (inviteUser != null) {
            // The head view was just inflated and not laid out yet, so getWidth and getHeight
            // return 0 at this point.
            ImageLoader.showModelSizedWithPlaceholder(vHeadViewInviter, inviteUser.getAvatarThumb(), vHeadViewInviter.getWidth(), vHeadViewInviter.getHeight(), R.drawable.garvinia_ic_default_head_small);
            tvInviter.setText(inviteUser.getNickName());
        }
        if (beInvitedUser != null) {
            ImageLoader.showModelSizedWithPlaceholder(vHeadViewBeInvited, beInvitedUser.getAvatarThumb(), vHeadViewBeInvited.getWidth(), vHeadViewBeInvited.getHeight(), R.drawable.garvinia_ic_default_head_small);
            tvBeInvited.setText(beInvitedUser.getNickName());
        }
        // 请求开始阻止用户进行其他操作
        hostView.setSwitchEnabled(false);
        // 倒计时秒数
        ((PkInviteCountdownPresenter) presenter).start(mode == 0 ? 5 : 3);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14561).isSupported)
            return;
        int id = v.getId();
        // Only bt_clear is wired to this listener, in onCreateView.
        if (id == R.id.bt_clear) {
            cancel();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14562).isSupported) {
            return;
        }
        // Switching was disabled in onCreateView; re-enabling it here lets the host change pages
        // again once this view is gone.
        super.onDestroy();
        hostView.setSwitchEnabled(true);
    }

    /**
     * 取消邀请
     */
    private void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14564).isSupported) {
            return;
        }
        // Mode 1 cancels the pending invite with argument 2 and resets rxHelper. Any other mode
        // cancels in game for the invitee and zeroes rxHelper.timestamp, but does neither when
        // beInvitedUser is null. The host is dismissed on both paths.
        if (mode == 1) {
            presenter.cancelInvite(2, matchId, roomId, inviteUser.getId(), inviteUser.getSecUid());
            rxHelper.reset();
        } else {
            if (beInvitedUser != null) {
                ((PkInviteCountdownPresenter) presenter).cancelInGaming(matchId, roomId, beInvitedUser.getId(), activityId, beInvitedUser.getSecUid());
                rxHelper.timestamp = 0L;
            }
        }
        hostView.dismiss();
    }

    @Override
    public String getTitle() {
        return title;
    }

    /* 倒计时结果 */
    @Override
    public void onBattleResult(int resultId) {
        if (PatchProxy.proxy(new Object[]{resultId}, this, changeQuickRedirect, false, 14559).isSupported) {
            return;
        }
        // The countdown can report while no view exists; without this check cancelButton would be
        // null.
        if (!viewCreated) {
            return;
        }
        // The received value is formatted into the cancel label. For example, in mode 0 the button
        // can show 5, then lower counts, down to 0.
        cancelButton.setText(TextFormatUtils.format(getString(R.string.garvinia_live_interact_pk_invite_cancel), resultId));
        // A value of 0 means the invite timed out. Mode 1 then sends cancelInvite with argument 1,
        // where a manual cancel uses 2, and every mode dismisses the host.
        if (resultId == 0) {
            if (mode == 1) {
                presenter.cancelInvite(1, matchId, roomId, inviteUser.getId(), inviteUser.getSecUid());
            }
            hostView.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14565).isSupported) {
            return;
        }
        // The presenter is cleared after super, pairing with the start call in onCreateView so
        // each created view has one countdown started and cleared.
        super.onDestroyView();
        ((PkInviteCountdownPresenter) presenter).clear();
    }
}
