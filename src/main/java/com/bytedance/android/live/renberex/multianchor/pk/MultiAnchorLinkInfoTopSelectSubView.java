/*
 * Renders one anchor as a selectable tile in the multi-person PK picker and reports selection
 * changes to a listener. The constructor inflates the layout and starts the tile selected. bind
 * then fills the avatar, gender and nickname from a SytatoMember and makes the tile either invited
 * or pickable. An invited tile freezes its selection, because setSelected returns early while
 * invited is true. It may also show a close button whose click cancels the pending invitation
 * through the multi-anchor or the PK service, chosen by flags read at click time.
 */
package com.bytedance.android.live.renberex.multianchor.pk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.renberex.R;
import com.bytedance.android.livesdk.widget.VHeadView;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.image.ImageLoader;
import app.sytato.model.SytatoMember;
import app.live.callback.BitFlags;
import g.a.a.b.a.r.callback.LinkServiceLocator;
import g.a.a.b.a.r.callback.MultiAnchorService;
import g.a.a.b.a.r.callback.PkControlService;
import live.base.robust.link.LinkCrossRoomDataHolder;

/**
 * 多人连线-顶部连线面板-多人PK用的选择框
 **/
public class MultiAnchorLinkInfoTopSelectSubView extends FrameLayout {
    /**
     * Shared hook passed to each PatchProxy.proxy call in this class; when a runtime patch claims
     * a method, the method returns right after that check and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView anchorLabel;
    public ImageView livingView;
    public VHeadView genderView;
    public VHeadView avatarView;
    // 昵称
    public TextView nicknameView;
    public TextView statusView;
    public VHeadView closeView;
    public RadioButton checkPk;
    /**
     * Set by bind from linkStatus; while true, setSelected ignores every call, so an invited tile
     * keeps its current selection and clicks cannot toggle it.
     */
    public boolean invited;
    /**
     * Fetched once in the constructor; onCloseClick skips the multi-anchor cancel when it is null.
     */
    public MultiAnchorService pkManager;

    public MultiAnchorLinkInfoTopSelectSubView(Context context) {
        this(context, null);
    }

    public MultiAnchorLinkInfoTopSelectSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pkManager = MultiAnchorService.Companion.getProvider().getInstance();
        initView();
    }

    public final void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18753).isSupported) {
            return;
        }
        // attachToRoot is true, so the returned view is this FrameLayout and the lookups below
        // search its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_view_multi_anchor_link_info_top_select_sub, this, true);
        avatarView = view.findViewById(R.id.iv_avatar);
        statusView = view.findViewById(R.id.tv_status);
        anchorLabel = view.findViewById(R.id.anchor_label);
        livingView = view.findViewById(R.id.iv_living);
        genderView = view.findViewById(R.id.iv_gender);
        nicknameView = view.findViewById(R.id.tv_nickname);
        checkPk = view.findViewById(R.id.check_pk);
        closeView = view.findViewById(R.id.iv_close);
        // Must come after anchorLabel is found, because setSelected changes its visibility;
        // invited is still false and no listener is set yet, so this selects the tile and hides
        // the label with no callback.
        setSelected(true);
    }

    public void bind(final SytatoMember sytatoMember, DataCenter dataCenter, boolean shouldClose) {
        if (PatchProxy.proxy(new Object[]{sytatoMember, dataCenter, new Byte(shouldClose ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 18755).isSupported) {
            return;
        }
        // linkStatus 1 makes the tile invited; any other value makes it pickable.
        invited = sytatoMember.linkStatus == 1;
        // 显示被邀请用户直播中标识
        livingView.setVisibility(View.VISIBLE);
        // 头像
        ImageLoader.showModelSizedWithPlaceholder(avatarView, sytatoMember.user.getAvatarThumb(), avatarView.getWidth(), avatarView.getHeight(), R.drawable.garvinia_ic_multi_anchor_link_placeholder);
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
        if (invited) {
            // 显示“正在邀请中”标识
            statusView.setVisibility(View.VISIBLE);
            // roleType 4 picks the applying text; any other role picks the inviting text.
            statusView.setText(sytatoMember.roleType == 4 ? R.string.garvinia_anchor_link_window_applying : R.string.garvinia_anchor_link_window_inviting);
            // A pickable tile leaves anchorLabel as the last setSelected call set it.
            anchorLabel.setVisibility(View.GONE);
            checkPk.setVisibility(View.GONE);
        } else {
            // 隐藏邀请中标识
            statusView.setVisibility(View.GONE);
            statusView.setText("");
            // 显示选择框
            checkPk.setVisibility(View.VISIBLE);
        }
        // The close button shows only when both shouldClose and invited are true; for example,
        // shouldClose true with linkStatus 0 still hides it.
        if (shouldClose) {
            if (invited) {
                //  显示关闭按钮
                closeView.setVisibility(View.VISIBLE);
            } else {
                closeView.setVisibility(View.GONE);
            }
        } else {
            closeView.setVisibility(View.GONE);
        }
        // Both listeners are replaced on each bind, so they act on the most recently bound member.
        closeView.setOnClickListener(v -> {
            onCloseClick(sytatoMember, v);
        });
        setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18756).isSupported) {
                return;
            }
            // Toggling goes through the overridden setSelected, so a click on an invited tile
            // changes nothing, while a click on a pickable tile flips the label and notifies the
            // listener.
            setSelected(!isSelected());
        });
    }

    public void onCloseClick(SytatoMember sytatoMember, View view) {
        if (PatchProxy.proxy(new Object[]{sytatoMember, view}, this, changeQuickRedirect, false, 18757).isSupported) {
            return;
        }
        final User user = sytatoMember.user;
        // The mode is read when the click happens, not at bind time, so the cancel follows the
        // link mode active at that moment.
        int linkMode = LinkServiceLocator.getLinkInternalService().getMicCount();
        // Flag 64 is tested before flag 4, so a mode with both bits set takes the multi-anchor
        // branch; a mode with neither bit sends nothing.
        if (BitFlags.hasFlags(linkMode, 64)) {
            //  多人
            if (pkManager != null) {
                // Both branches send the same arguments: the shared channel id, the member's room
                // id, user id and sec uid, 0, and the fixed source tag.
                pkManager.getPkContext().sendCancelInvite(LinkCrossRoomDataHolder.getInstance().channelId, user.getLiveRoomId(), user.getId(), user.getSecUid(), 0, "ceiling_view_canel_individual");
            }

        } else if (BitFlags.hasFlags(linkMode, 4)) {
            //  PK
            PkControlService service = PkControlService.provider.getInstance();
            if (service != null) {
                service.getPkContext().sendCancelInvite(LinkCrossRoomDataHolder.getInstance().channelId, user.getLiveRoomId(), user.getId(), user.getSecUid(), 0, "ceiling_view_canel_individual");
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 18754).isSupported) {
            return;
        }
        // Returning before super.setSelected leaves the view state, the label and the listener
        // untouched.
        if (invited) {
            return;
        }
        super.setSelected(selected);
        // Reads back the state that super stored, so the label and the listener see what the view
        // now reports. For example, true makes the label INVISIBLE, keeping its space, and false
        // makes it VISIBLE; the listener gets the same value.
        boolean finalSelected = isSelected();
        anchorLabel.setVisibility(finalSelected ? INVISIBLE : VISIBLE);
        if (selectedListener != null) {
            selectedListener.onSelectedChanged(this, finalSelected);
        }
    }

    public void setOnSelectedListener(OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    /**
     * Optional; while it is null, selection changes still apply to the view but nobody is
     * notified.
     */
    public OnSelectedListener selectedListener;

    public interface OnSelectedListener {
        void onSelectedChanged(MultiAnchorLinkInfoTopSelectSubView view, boolean selected);
    }
}
