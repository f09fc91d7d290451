/*
 * Dialog page that shows an incoming PK invite from a LinkerMessage (the inviting room owner's
 * avatar and nickname, plus tips) and sends the anchor's answer. Accept sends reply status 1 and
 * refuse sends 2, each then dismissing the host view, and closeInviteDialog sends 2 when nothing
 * has gone out yet. The replied flag lets reply send at most once per fragment; before posting to
 * LinkApi it sets the shared cross-room holder's request source to "invite" and clears its pending
 * invites. create must set hostView, dataCenter and linkerMessage before onCreateView and reply
 * read them.
 */
package app.live.interact.pkmatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.renberex.R;
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.image.ImageLoader;
import app.common.util.ScreenUtils2;
import app.common.util.rx.RxTransformers;
import app.linker.model.LinkInviteContent;
import app.linker.model.MatchInviteInfo;
import app.live.message.LinkerMessage;
import app.network.api.NetworkManager;
import app.pk.base.BasePresenter2;
import app.pk.base.BaseView;
import app.pk.base.InteractPageView;
import live.base.robust.link.LinkCrossRoomDataHolder;

public class PkInviteReplyFragment extends BaseView<BasePresenter2> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DataCenter dataCenter;
    public LinkerMessage linkerMessage;
    public boolean replied;

    public static PkInviteReplyFragment create(InteractPageView hostView, DataCenter dataCenter, LinkerMessage linkerMessage) {
        // When the Robust PatchProxy reports the call as supported, its result is returned in
        // place of a new fragment.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hostView, dataCenter, linkerMessage}, null, changeQuickRedirect, true, 14570);
        if (result.isSupported) {
            return (PkInviteReplyFragment) result.result;
        }
        PkInviteReplyFragment fragment = new PkInviteReplyFragment();
        fragment.hostView = hostView;
        fragment.dataCenter = dataCenter;
        fragment.linkerMessage = linkerMessage;
        return fragment;
    }

    @Override
    public String getTitle() {
        return ScreenUtils2.getString(R.string.garvinia_live_interact_pk_invite);
    }

    @Override
    public float getDimAmount() {
        return 216f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 14571);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = inflater.inflate(R.layout.garvinia_fragment_interact_pk_invite_firstperiod, container, false);
        ImageView avatarView = view.findViewById(R.id.head_view_invite);
        TextView nameView = view.findViewById(R.id.tv_nick_name_invite);
        TextView tipsView = view.findViewById(R.id.tv_tips);
        // With no message or no decoded content, the avatar, name and tips keep the layout's
        // defaults.
        MatchInviteInfo content = linkerMessage != null ? linkerMessage.getDecodedContent() : null;
        if (content != null && content.inviteRoom != null) {
            User owner = content.inviteRoom.getOwner();
            if (owner != null) {
                ImageLoader.showModel(avatarView, owner.getAvatarThumb());
                nameView.setText(owner.getNickName());
            }
        }
        if (content != null && content.tips != null) {
            tipsView.setText(content.tips);
        }
        view.findViewById(R.id.bt_accept).setOnClickListener(this);
        view.findViewById(R.id.bt_refuse).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14572).isSupported) {
            return;
        }
        int id = v.getId();
        // Only the accept and refuse buttons get this listener; any other id does nothing.
        if (id == R.id.bt_accept) {
            reply(1);
            // reply only starts the asynchronous request, so the dialog closes without waiting for
            // the answer.
            hostView.dismiss();
        } else if (id == R.id.bt_refuse) {
            reply(2);
            hostView.dismiss();
        }
    }

    public void closeInviteDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14573).isSupported) {
            return;
        }
        // Closing without a button press counts as a refusal; after a sent reply, replied is true
        // and nothing more goes out.
        if (!replied) {
            reply(2);
        }
    }

    public final void reply(int replyStatus) {
        if (PatchProxy.proxy(new Object[]{replyStatus}, this, changeQuickRedirect, false, 14574).isSupported) {
            return;
        }
        // With no message or no invite content, nothing is sent and replied stays false.
        if (replied || linkerMessage == null || linkerMessage.inviteContent == null) {
            return;
        }
        // Set before the request, so a failed request is not sent again through this method.
        replied = true;
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.getInstance();
        holder.requestSource = "invite";
        holder.hasInvites = false;
        LinkInviteContent inviteContent = linkerMessage.inviteContent;
        MatchInviteInfo content = linkerMessage.getDecodedContent();
        // A current room on hostView is required here; its id and owner id go into the request.
        Room room = hostView.getCurrentRoom();
        // Sends the room id, owner id, status, inviter id, the message's scene, the decoded invite
        // type (0 when decoding fails) and the inviter's sec id. Both handlers are empty, so the
        // page sees no difference between success and failure.
        NetworkManager.getInstance().getService(LinkApi.class)
                .reply(room.getId(), room.getOwnerUserId(), replyStatus, inviteContent.fromUserId, "",
                        linkerMessage.scene, content != null ? content.inviteType : 0, inviteContent.secFromUserId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(response -> {
                }, throwable -> {
                });
    }
}
