/*
 * Supplies link widgets, player controllers and video sizes on request, and answers questions
 * about linked members by reading LinkRankState member lists from the MultiAnchorService. The
 * service instance is fetched anew from its provider on each call rather than cached. When the
 * service or a module is absent, the result falls back to an empty list, false, 0 or doing
 * nothing. Listener registration and removal both go through the main module, so the same
 * callbacks object is needed for both calls.
 */
package app.interact.guest;

import com.bytedance.android.live.renberex.api.BaseLinkWidget;
import com.bytedance.android.live.renberex.multianchor.MultiAnchorLinkWidget;
import com.bytedance.android.live.liveinteract.multianchor.livescreen.ScreenLiveLinkWidget;
import com.bytedance.common.utility.Lists;

import app.interact.widget.InteractHost;
import app.interaction.landscape.LinkSession;
import app.sytato.automatch.LinkRankState;
import app.sytato.model.SytatoMember;
import g.a.a.b.a.r.callback.MultiAnchorService;
import g.a.a.b.a.r.callback.RoomCallbacks;
import app.live.callback.VideoSize2;
import app.live.interact.multianchor.MultiAnchorWidget;
import app.live.interact.pk.PkWidgetHost;
import app.live.multiroom.layout.PkPlayerController;
import live.base.robust.link.LinkCrossRoomDataHolder;

import java.util.ArrayList;
import java.util.List;

public class LinkWidgetFactory implements InteractHost {
    @Override
    public VideoSize2 getLinkController() {
        // The anonymous controller reads MultiAnchorWidget.sizes on each getter call, so callers
        // see the current height, width and status, not values fixed when the controller was made.
        return new VideoSize2() {
            @Override
            public int getVideoHeight() {
                return MultiAnchorWidget.sizes.getHeight();
            }

            @Override
            public int getVideoWidth() {
                return MultiAnchorWidget.sizes.getWidth();
            }

            @Override
            public int getStatus() {
                return MultiAnchorWidget.sizes.getStatus();
            }
        };
    }

    @Override
    public BaseLinkWidget findWidget(LinkSession linkSession) {
        // Despite the name, this finds nothing: each call builds a new ScreenLiveLinkWidget, while
        // createWidget builds a MultiAnchorLinkWidget; both share the single cross-room data
        // holder.
        return new ScreenLiveLinkWidget(linkSession, LinkCrossRoomDataHolder.getInstance());
    }

    @Override
    public BaseLinkWidget createWidget(LinkSession linkSession) {
        return new MultiAnchorLinkWidget(linkSession, LinkCrossRoomDataHolder.getInstance());
    }

    @Override
    public PkWidgetHost getLinkConfig(boolean isAnchor, boolean isPk) {
        return new PkPlayerController(isAnchor, isPk);
    }

    @Override
    public List<SytatoMember> getLinkers() {
        MultiAnchorService service = MultiAnchorService.Companion.getProvider().getInstance();
        if (service == null) return new ArrayList<>();
        LinkRankState rankState = service.getModule();
        if (rankState == null) return new ArrayList<>();
        // This returns the module's own members list, not a copy, so changes made through it reach
        // the module.
        return rankState.members;
    }

    public final boolean hasUserInList(int linkType, long userId) {
        // Any linkType other than 7 or 14 yields a null state here, so the method returns false.
        LinkRankState rankState = getRankState(linkType);
        if (rankState == null) return false;
        if (Lists.isEmpty(rankState.members)) return false;
        for (SytatoMember member : rankState.members) {
            if (member == null) continue;
            if (member.user == null) continue;
            // Members are matched by user id, and null members or members without a user are
            // skipped.
            if (member.user.getId() == userId) return true;
        }
        return false;
    }

    private LinkRankState getRankState(int linkType) {
        LinkRankState rankState = null;
        MultiAnchorService service = MultiAnchorService.Companion.getProvider().getInstance();
        // The two branches return service.getModule() for 7 and service.getPrimaryModule() for 14;
        // for example, getRankState(3) returns null.
        if (service == null) return rankState;
        if (linkType == 7) {
            rankState = service.getModule();
        } else if (linkType == 14) {
            rankState = service.getPrimaryModule();
        }
        return rankState;
    }

    @Override
    public boolean hasLinkedUser(long userId) {
        // link types 7 and 14 select the two member lists of the multi-anchor service
        return hasUserInList(7, userId)
                || hasUserInList(14, userId);
    }

    /**
     * Returns the member count of the main module, 0 without a service. A null module also
     * gives 0, as in the listener methods.
     */
    @Override
    public int getMode() {
        MultiAnchorService service = MultiAnchorService.Companion.getProvider().getInstance();
        if (service == null) return 0;
        LinkRankState rankState = service.getModule();
        if (rankState == null) return 0;
        // A module whose members list is null or empty also gives 0 here.
        if (Lists.isEmpty(rankState.members)) return 0;
        return rankState.members.size();
    }

    @Override
    public void onLinkStateChanged(RoomCallbacks.RoomListCallbacks callbacks) {
        MultiAnchorService service = MultiAnchorService.Companion.getProvider().getInstance();
        if (service == null) return;
        // If the service or main module is missing, the listener is silently not added.
        if (service.getModule() == null) return;
        service.getModule().addListener(callbacks);
    }

    @Override
    public void onLinkFinished(RoomCallbacks.RoomListCallbacks callbacks) {
        MultiAnchorService service = MultiAnchorService.Companion.getProvider().getInstance();
        if (service == null) return;
        // Removal looks up the module again, so if it is missing at this point the listener added
        // earlier stays registered on it.
        if (service.getModule() == null) return;
        service.getModule().removeListener(callbacks);
    }
}
