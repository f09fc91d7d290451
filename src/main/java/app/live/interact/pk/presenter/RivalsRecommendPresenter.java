/*
 * Drives the rival recommendation panel of a PK battle. It loads recommended rivals through
 * LinkApi and shows them on the LiveSettingsView, sends and cancels PK invites through the
 * SytaToRequestManager taken from PkControlService, and runs the panel countdown. Invite outcomes
 * arrive asynchronously in inviteCallback, which uses the listener saved by onLiveStart and then
 * clears the requesting flag. The callback is registered in the constructor, unregistered in clear
 * and toggled by onSwitchChanged, while network and timer subscriptions are bound to the
 * presenter's destroy.
 */
package app.live.interact.pk.presenter;

import android.text.TextUtils;

import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.pk.model.dto.BattlePanelData;
import app.pk.model.dto.ChannelInfo;
import app.pk.model.dto.RivalExtraInfo;
import app.pk.model.dto.TipBar;
import app.ui.util.IntervalTimer;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.interact.audience.PkStats;
import app.sytato.queue.LinkInviteAdapter;
import app.sytato.queue.SytaToRequestManager;
import g.a.a.b.a.r.callback.PkControlService;
import app.live.sdk.feature.interact.link.anchor.pk.InteractDialogHelper;
import app.pk.base.LiveSettingsPresenter;
import app.pk.base.LiveSettingsView;
import app.live.pk.holder.PkUserViewHolder;
import app.core.ServiceLocator;
import app.network.api.NetworkManager;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RivalsRecommendPresenter extends LiveSettingsPresenter {

    public SytaToRequestManager renbeRexManager;
    public PkUserViewHolder.InviteItem listener;
    public Room room;
    /**
     * Set by onLiveStart and cleared by either invite callback. While it is true, further
     * onLiveStart calls return early, so only one invite is in flight.
     */
    public boolean requesting = false;

    public long countdownSeconds = 0;
    public Disposable countdownDisposable;
    public Disposable requestDisposable;
    public String keyword = "";
    public LinkInviteAdapter inviteCallback = new LinkInviteAdapter() {
        // Here the room parameter shadows the field, so the accepted room is what reaches the view
        // and InteractDialogHelper. Clearing requesting frees the presenter for the next invite.
        @Override public void onInviteAccepted(int status, Room room, ChannelInfo channelInfo, int count, long vodTs, int interactId) {
            if (view != null) {
                ((LiveSettingsView) view).onRoomLoaded(room);
            }
            InteractDialogHelper.handleInviteResult(room, null, listener);
            requesting = false;
        }

        // Unlike the accepted path, this uses the room field saved by onLiveStart and passes the
        // throwable to both the view and the helper.
        @Override public void onInviteFailed(int status, Throwable throwable, long vodTs) {
            logError(throwable);
            if (view != null) {
                ((LiveSettingsView) view).onRoomLoadError(room, throwable);
            }
            InteractDialogHelper.handleInviteResult(room, throwable, listener);
            requesting = false;
        }
    };
    
    public RivalsRecommendPresenter(LiveSettingsView view) {
        super(view);

        // The manager may be absent; every later use checks renbeRexManager for null.
        if (PkControlService.provider.getInstance() != null) {
            renbeRexManager = PkControlService.provider.getInstance().getPkContext();
        }

        if (renbeRexManager != null) {
            renbeRexManager.addListener(inviteCallback);
        }
    }

    @Override
    public void clear() {
        // Drops the stored request handle and unregisters the callback, so the manager stops
        // calling into this presenter.
        requestDisposable = null;
        if (renbeRexManager != null) {
            renbeRexManager.removeListener(inviteCallback);
        }
    }

    @Override
    public void onRoomJoin(long anchorId, long sender, Room room) {
        // The owner's secUid is preferred. When it is null or empty, the user service derives one
        // from the owner's user id.
        String secUid = room.getOwner() != null ? room.getOwner().getSecUid() : null;
        if (TextUtils.isEmpty(secUid)) {
            secUid = ServiceLocator.getService(IUserService.class).user().signature(room.getOwnerUserId());
        }

        // Reads the pk context again from PkControlService instead of using renbeRexManager, and
        // sends nothing when either is absent.
        if (PkControlService.provider.getInstance() != null && PkControlService.provider.getInstance().getPkContext() != null) {
            PkControlService.provider.getInstance().getPkContext().sendCancelInvite(sender,
                    room.getId(), room.getOwnerUserId(), secUid, 0, "click_item_cancel");
        }
    }

    @Override
    public void onLinkUpdate(int err, boolean reported, boolean cached, int total, String token) {
        long requestStartTime = System.currentTimeMillis();
        boolean isRefreshRequest = helper.recommendState.shouldRefresh(System.currentTimeMillis(), reported);
        NetworkManager.getInstance().getService(LinkApi.class)
                .searchRankRecommendRivals(1, keyword, isRefreshRequest, total, token)
                .as(bindUntilDestroy())
                .subscribe(resp -> {
                    // With no view or no data, nothing is shown and no success is reported to
                    // PkStats.
                    if (view == null || resp.data == null) return;
                    ((LiveSettingsView) view).showSettings((BattlePanelData) resp.data, reported, cached, total);
                    PkStats.instance.reportServerApiSuccess("battle/rivals/recommend", System.currentTimeMillis() - requestStartTime);
                }, err2 -> {
                    // Errors are always logged, but they are shown and reported only while the
                    // view is attached.
                    logError(err2);
                    if (view == null) return;
                    ((LiveSettingsView) view).onSettingsError(err2);
                    PkStats.instance.reportServerApiError("battle/rivals/recommend",
                            err2, System.currentTimeMillis() - requestStartTime);
                });
    }

    @Override
    public void onSwitchChanged(boolean isOn) {
        if (renbeRexManager != null) {
            if (isOn) {
                renbeRexManager.addListener(inviteCallback);
            } else {
                renbeRexManager.removeListener(inviteCallback);
            }
        }
    }

    @Override
    public void onLiveStart(Room room, long targetId, String source, int inviteType, int matchType, RivalExtraInfo rivalExtraInfo, int position, PkUserViewHolder.InviteItem listener, String extra) {
        // The live state is set before the guard, so it changes even when the call is ignored.
        LinkCrossRoomDataHolder.getInstance().liveState = 1;
        if (requesting) return;
        this.room = room;
        requesting = true;
        this.listener = listener;
        helper.recommendState.requested = true;
        helper.room = room;
        helper.rivalExtra = rivalExtraInfo;
        helper.position = position;
        if (renbeRexManager != null) {
            // Needs a non-null room owner and rivalExtraInfo. A null or empty signExtra is sent as
            // an empty string.
            renbeRexManager.sendInviteWithDefaults(targetId, room.getId(), matchType, 0, room.getOwner().getSecUid(), room, source, inviteType, 0, extra,
                    rivalExtraInfo.signExtra == null || rivalExtraInfo.signExtra.isEmpty() ? "" : rivalExtraInfo.signExtra);
        }
    }
    
    @Override public void onSettingsLoaded(TipBar tip) {
        // Disposing the running countdown first makes a new TipBar restart the timer instead of
        // adding a second one.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        countdownSeconds = tip.countdown;
        if (countdownSeconds <= 0) {
            return;
        }
        // Ticks once per second and emits the remaining seconds down to zero.
        countdownDisposable = IntervalTimer.interval(0L, 1L, TimeUnit.SECONDS)
                .take(countdownSeconds + 1)
                .map(secs -> countdownSeconds - secs)
                .as(bindUntilDestroy())
                .subscribe(sessions -> {
                    if (view != null) {
                        ((LiveSettingsView) view).onDurationChanged(sessions);
                    }
                    if (countdownSeconds < 0) {
                        countdownDisposable.dispose();
                    }
                });
    }
}
