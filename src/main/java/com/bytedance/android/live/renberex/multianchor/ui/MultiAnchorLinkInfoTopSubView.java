/*
 * Shows one slot of the multi-anchor top panel, either filled with a linked member or left as an
 * empty placeholder. Construction caches the anchor service and current room, then inflates the
 * layout and looks up its child views. bind fills the slot from a SytatoMember, decides the close
 * button and status label from linkStatus, and wires the close button to showInviteDialog, which
 * opens an AnchorLinkTopDialog. showEmpty resets the slot to the placeholder look. setStartPk sets
 * the placeholder text, and the startPk flag it stores picks the icon the next showEmpty uses.
 */
package com.bytedance.android.live.renberex.multianchor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.renberex.R;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdk.widget.VHeadView;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.image.ImageLoader;
import app.sytato.model.SytatoMember;
import app.live.anchorlink.dialog.AnchorLinkTopDialog;
import app.core.ServiceLocator;
import g.a.a.b.a.r.callback.MultiAnchorService;

/**
 * 多人连线-多人互动顶部面板子视图
 **/
public class MultiAnchorLinkInfoTopSubView extends FrameLayout {
    /**
     * Shared by all instances; each method passes it to PatchProxy and returns at once when the
     * result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public VHeadView closeView;
    public ImageView livingView;
    public VHeadView genderView;
    public VHeadView avatarView;
    // 未实际连麦时显示
    public TextView toBeInvitedView;
    public TextView nicknameView;
    public TextView statusView;
    public MultiAnchorService pkManager;
    public Room currentRoom;
    public DataCenter dataCenter;
    /**
     * emptySlot is set by showEmpty and cleared by bind; startPk is written by setStartPk and read
     * by showEmpty.
     */
    public boolean emptySlot, startPk;

    public MultiAnchorLinkInfoTopSubView(Context context) {
        this(context, null);
    }

    public MultiAnchorLinkInfoTopSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both references are fetched once here; showInviteDialog and isAnchor rely on these
        // cached values.
        this.pkManager = MultiAnchorService.Companion.getProvider().getInstance();
        this.currentRoom = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
        initView();
    }

    public final void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18965).isSupported) {
            return;
        }
        // attachToRoot is true, so the view returned is this FrameLayout and the lookups below
        // search its children; the view fields stay null until this runs.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_view_multi_anchor_link_info_top_sub, this, true);
        closeView = view.findViewById(R.id.iv_close);
        avatarView = view.findViewById(R.id.iv_avatar);
        statusView = view.findViewById(R.id.tv_status);
        livingView = view.findViewById(R.id.iv_living);
        genderView = view.findViewById(R.id.iv_gender);
        toBeInvitedView = view.findViewById(R.id.tv_to_be_invited);
        nicknameView = view.findViewById(R.id.tv_nickname);
    }

    public void bind(final SytatoMember sytatoMember, boolean inviting, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{sytatoMember, new Byte(inviting ? (byte) 1 : 0), dataCenter}, this, changeQuickRedirect, false, 18964).isSupported) {
            return;
        }
        // Stored for the dialog that the close button may open later.
        this.dataCenter = dataCenter;
        emptySlot = false;
        // When inviting is true, the close button and status label keep whatever visibility and
        // text an earlier bind or showEmpty left.
        if (!inviting) {
            // With linkStatus 1 the status label shows, and the close button appears only if
            // isAnchor matches this member.
            if (sytatoMember.linkStatus == 1) {
                if (isAnchor(sytatoMember)) {
                    // 显示删除按钮
                    closeView.setVisibility(View.VISIBLE);
                } else {
                    closeView.setVisibility(View.GONE);
                }
                // 显示“正在邀请中”标识
                statusView.setVisibility(View.VISIBLE);
            } else {
                closeView.setVisibility(View.GONE);
                // 隐藏邀请中标识
                statusView.setVisibility(View.GONE);
            }
            // The text is set even when the label was just hidden; roleType 4 picks the applying
            // string, any other value the inviting string.
            if (sytatoMember.roleType == 4) {
                statusView.setText(R.string.garvinia_anchor_link_window_applying);
            } else {
                statusView.setText(R.string.garvinia_anchor_link_window_inviting);
            }
        }
        // 显示被邀请用户直播中标识
        livingView.setVisibility(View.VISIBLE);
        // 头像
        ImageLoader.showModelSizedWithPlaceholder(avatarView, sytatoMember.user.getAvatarThumb(), avatarView.getWidth(), avatarView.getHeight(), R.drawable.garvinia_ic_multi_anchor_link_placeholder);
        // Any gender value other than 1 or 2, such as 0, hides the icon.
        if (sytatoMember.user.getGender() == 1) {
            // 男
            genderView.setImageResource(R.drawable.garvinia_gender_male_icon);
            genderView.setVisibility(View.VISIBLE);
        } else if (sytatoMember.user.getGender() == 2) {
            // 女
            genderView.setImageResource(R.drawable.garvinia_gender_female_icon);
            genderView.setVisibility(View.VISIBLE);
        } else {
            genderView.setVisibility(View.GONE);
        }
        nicknameView.setText(sytatoMember.user.getNickName());
        nicknameView.setVisibility(View.VISIBLE);
        // 隐藏待邀请文案
        toBeInvitedView.setVisibility(View.GONE);
        // 点击关闭按钮弹出对话框
        closeView.setOnClickListener(v -> {
            // Each bind replaces the listener, so a tap opens the dialog for the member bound most
            // recently.
            showInviteDialog(sytatoMember, v);
        });
    }

    public void showInviteDialog(SytatoMember sytatoMember, View view) {
        if (PatchProxy.proxy(new Object[]{sytatoMember, view}, this, changeQuickRedirect, false, 18968).isSupported) {
            return;
        }
        final User user = sytatoMember.user;
        // Without the cached service or room no dialog is shown.
        if (pkManager == null || currentRoom == null) {
            return;
        }
        // roleType 4 opens the dialog in mode 2 with no user; every other role uses mode 1 and
        // passes the member's user.
        if (sytatoMember.roleType == 4) {
            new AnchorLinkTopDialog(2, dataCenter, getContext(), null).show();
        } else {
            new AnchorLinkTopDialog(1, dataCenter, getContext(), user).show();
        }
    }

    private boolean isAnchor(SytatoMember sytatoMember) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sytatoMember}, this, changeQuickRedirect, false, 18967);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null room compares 0L with the member id, so a member with id 5 in a room owned by 5
        // returns true here.
        if ((currentRoom != null ? currentRoom.getOwnerUserId() : 0L) == sytatoMember.user.getId()) {
            return true;
        }
        if (pkManager == null) {
            return false;
        }
        // Otherwise the member counts when its id matches any user in the service module's
        // invitees list.
        for (User user : pkManager.getModule().invitees) {
            if (user.getId() == sytatoMember.user.getId()) {
                return true;
            }
        }
        return false;
    }

    public void showEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18963).isSupported) {
            return;
        }
        // The close listener set by bind stays attached but the button is hidden below.
        emptySlot = true;
        //  隐藏关闭按钮
        closeView.setVisibility(View.GONE);
        // 显示待邀请的占位
        if (startPk) {
            // When startPk is true the start-PK empty icon is shown, otherwise the same
            // placeholder bind uses while the avatar loads.
            ImageLoader.showResized(avatarView, R.drawable.garvinia_multi_anchor_start_pk_empty_icon, avatarView.getWidth(), avatarView.getHeight());
        } else {
            ImageLoader.showResized(avatarView, R.drawable.garvinia_ic_multi_anchor_link_placeholder, avatarView.getWidth(), avatarView.getHeight());
        }
        // 隐藏邀请中标识
        statusView.setVisibility(View.GONE);
        // 隐藏直播中标识
        livingView.setVisibility(View.GONE);
        // 隐藏性别
        genderView.setVisibility(View.GONE);
        // 隐藏昵称
        nicknameView.setVisibility(View.GONE);
        // 显示待邀请文案
        toBeInvitedView.setVisibility(View.VISIBLE);
    }

    public void setStartPk(boolean startPk) {
        if (PatchProxy.proxy(new Object[]{new Byte(startPk ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 18966).isSupported) {
            return;
        }
        // Only the placeholder text changes now; the icon follows on the next showEmpty, so call
        // this first to keep both in step.
        this.startPk = startPk;
        if (startPk) {
            toBeInvitedView.setText(R.string.garvinia_anchor_link_window_continute_invite);
        } else {
            toBeInvitedView.setText(R.string.garvinia_anchor_link_window_to_be_invited);
        }
    }
}
