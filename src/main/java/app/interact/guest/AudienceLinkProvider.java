/*
 * Supplies the audience-link overlay for a live room: it hands out the guest and anchor link
 * widgets and the config, and reports whether any link member is present. It opens a paid panel by
 * building a parameter map, encoding it into an inner url and wrapping that inside a schema url
 * for the action handler. It also checks whether a user is in the link user lists. All state is
 * read from the static service providers on each call, so results follow whichever services are
 * registered at that moment; the class keeps no fields of its own.
 */
package app.interact.guest;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.tetris.widgets.LiveWidget;
import com.bytedance.android.live.liveinteract.interact.audience.InteractAudienceAnchorWidget;
import com.bytedance.android.live.liveinteract.interact.audience.InteractAudienceGuestWidget;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;

import app.core.ServiceLocator;
import app.event3.ViewModelExtensionsKt;
import app.interact.widget.RoomOverlay;
import app.interaction.landscape.LinkSession;
import app.sytato.bid.BidViewModel;
import g.a.a.b.a.r.callback.InteractAdminService;
import g.a.a.b.a.r.callback.InteractAnchorService;
import g.a.a.b.a.r.callback.InteractGuestService;
import g.a.a.b.a.r.callback.LinkInternalService;
import g.a.a.b.a.r.callback.LinkServiceLocator;
import g.a.a.b.a.r.callback.LinkUserManager;
import app.sytato.platform.model.LinkPlayerInfo;
import app.sytato.playmode.BraveVelUtils;
import app.sytato.playmode.PlayModeReporter;
import app.live.camera.EvroNexIntegrationUtils;
import app.live.player.user.BraveVelConfig;
import app.live.room.LiveRoomViewModel;
import app.net.url.UrlBuilder;
import live.base.robust.LinkInRoomDataHolder;
import live.util2.LiveUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudienceLinkProvider implements RoomOverlay {
    @Override
    public BraveVelConfig getInfo() {
        return BraveVelConfig.getConfig();
    }

    @Override
    public LiveWidget getWidget() {
        return new InteractAudienceGuestWidget();
    }

    /**
     * The anchor service takes precedence: if it exists, its member count alone decides the
     * result, even when that count is zero and a guest service also exists.
     */
    @Override
    public boolean isShowing() {
        if (InteractAnchorService.provider.get() != null) {
            return InteractAnchorService.provider.get().getMemberCount() != 0;
        }
        if (InteractGuestService.provider.get() != null) {
            return InteractGuestService.provider.get().getMemberCount() != 0;
        }
        return false;
    }

    /**
     * Opens the paid sytato Lynx panel, passing the current link state as url parameters.
     */
    @Override
    public void show(Context context, String source) {
        String url = LiveConfigSettingKeys.LIVE_SYTATO_CHARGE_OPT_LYNX.getValue().url;
        String schemaUrl = LiveConfigSettingKeys.LIVE_SYTATO_CHARGE_OPT_LYNX.getValue().schemaUrl;
        // Both config values must be non-empty; otherwise nothing is opened and the reporter state
        // is left untouched.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(schemaUrl)) {
            return;
        }
        Map<String, String> textParams = new HashMap<>();
        textParams.put("scene", String.valueOf(4));
        textParams.put("isOpen", BraveVelUtils.isAudiencePaidActive() ? "1" : "0");

        // Both stay 0 when there is no link internal service or no bid view model. maxNum takes
        // the auction time and minNum the auction money, so chooseTime later receives maxNum and
        // choosePaid receives minNum.
        long minNum = 0L;
        long maxNum = 0L;
        boolean needPk = false;
        if (LinkServiceLocator.getLinkInternalService() != null) {
            LinkInternalService linkInternalService = LinkServiceLocator.getLinkInternalService();
            needPk = linkInternalService.isLinked();
            BidViewModel bidViewModel = linkInternalService.getPkDialogController();
            if (bidViewModel != null) {
                maxNum = bidViewModel.getAuctionTime();
                minNum = bidViewModel.getAuctionMoney();
            }
        }
        // The same isLinked flag also picks the panel height further down: 340 when linked, 270
        // otherwise.
        textParams.put("showSytatoMode", needPk ? "1" : "0");

        // When both modes apply, the interact-paid values are written second and overwrite
        // sytatoMode, chooseTime and choosePaid from the chat branch.
        if (BraveVelUtils.isAudiencePaidActive()) {
            if (BidViewModel.ChatStateHolder.isEnabled()) {
                LiveUtils.putStringAndLong(textParams, "sytatoMode", "1", maxNum, "chooseTime");
                textParams.put("choosePaid", String.valueOf(minNum));
            }
            if (BraveVelUtils.isInteractAudiencePaid()) {
                textParams.put("sytatoMode", "2");
                textParams.put("chooseTime", String.valueOf(BraveVelConfig.getConfig().limitTime));
                textParams.put("choosePaid", String.valueOf(BraveVelConfig.getConfig().paidCount));
            }
        }
        // room_id and isUnify are added only when a LiveRoomViewModel is found; without one the
        // panel url simply lacks these two keys.
        LiveRoomViewModel viewModel = ViewModelExtensionsKt.findViewModel(LiveRoomViewModel.class);
        if (viewModel != null) {
            Room currentRoom = viewModel.getCurrentRoom().getValue();
            LiveUtils.putRoomId(currentRoom, textParams, "room_id");
            textParams.put("isUnify", EvroNexIntegrationUtils.INSTANCE.isHitNewAudienceSytatoGroupOne(currentRoom) ? "1" : "0");
        }
        textParams.put("live_type", "video_live");
        textParams.put("function_type", "audience");
        textParams.put("seat_fit_status", "0");
        textParams.put("source", source);

        // The inner url gets every map entry as a query parameter. It is then added as the single
        // "url" parameter of the schema url, so Uri.Builder encodes it as one value and its own
        // parameters do not mix with height.
        url = buildUrl(url, textParams);

        String urlStr = Uri.parse(schemaUrl).buildUpon()
                .appendQueryParameter("height", (needPk ? "340" : "270"))
                .appendQueryParameter("url", url)
                .build()
                .toString();
        ILiveActionHandler actionHandler = ServiceLocator.getService(ILiveActionHandler.class);
        actionHandler.handle(context, urlStr);
        // The reporter is updated only after the handler has been given the url. The action is
        // "change" when EvroNex is already active and "open" otherwise.
        PlayModeReporter.state.setSource(source);
        PlayModeReporter.state.setAction(BraveVelUtils.isEvroNexActive() ? "change" : "open");
    }

    /**
     * Returns null for a null url, but show never passes one because it returns earlier on empty
     * values. Parameters are added in HashMap iteration order, so their order in the url is not
     * fixed.
     */
    private String buildUrl(String url, Map<String, String> params) {
        if (url == null) {
            return null;
        }
        UrlBuilder builder = new UrlBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParam(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * Looks for a matching user id among the online users of the anchor service's manager, or of
     * the manager from the admin provider for non-anchors. It returns false for a null user, a
     * missing manager or an empty list. Entries with a null player or null user are skipped rather
     * than failing.
     */
    @Override
    public boolean canSpeak(boolean isAnchor, User user) {
        boolean canSpeak = false;
        LinkUserManager<LinkPlayerInfo> manager = null;
        if (isAnchor) {
            InteractAnchorService anchorService = InteractAnchorService.provider.get();
            if (anchorService != null) {
                manager = anchorService.getListeners();
            }
        } else {
            InteractGuestService guestService = InteractAdminService.provider.get();
            if (guestService != null) {
                manager = guestService.getListeners();
            }
        }
        if (user == null || manager == null || Lists.isEmpty(manager.getOnlineUsers())) {
            return false;
        }
        for (LinkPlayerInfo playerInfo : manager.getOnlineUsers()) {
            if (playerInfo != null && playerInfo.user != null && playerInfo.user.getId() == user.getId()) {
                canSpeak = true;
                break;
            }
        }
        return canSpeak;
    }

    /**
     * Same id match as canSpeak, but against the audience list from getLinkUserList. That method
     * returns null for an empty list, which Lists.isEmpty treats as empty, so the result is false.
     */
    @Override
    public boolean canChat(boolean isAnchor, User user) {
        boolean canChat = false;
        List<LinkPlayerInfo> manager = getLinkUserList(isAnchor);
        if (user == null || Lists.isEmpty(manager)) {
            return false;
        }
        for (LinkPlayerInfo playerInfo : manager) {
            if (playerInfo != null && playerInfo.user != null && playerInfo.user.getId() == user.getId()) {
                canChat = true;
                break;
            }
        }
        return canChat;
    }

    @Override
    public LiveWidget getAnchorWidget(LinkSession linkSession) {
        return new InteractAudienceAnchorWidget(linkSession, LinkInRoomDataHolder.inst());
    }

    /**
     * Returns null, never an empty list, when there is no manager or its audience list is empty,
     * so callers must check for null before iterating.
     */
    public static List<LinkPlayerInfo> getLinkUserList(boolean isAnchor) {
        LinkUserManager<LinkPlayerInfo> manager = null;
        if (isAnchor) {
            InteractAnchorService anchorService = InteractAnchorService.provider.get();
            if (anchorService != null) {
                manager = anchorService.getListeners();
            }
        } else {
            InteractGuestService guestService = InteractAdminService.provider.get();
            if (guestService != null) {
                manager = guestService.getListeners();
            }
        }
        if (manager == null || Lists.isEmpty(manager.getAudiences())) {
            return null;
        }
        return manager.getAudiences();
    }

    /**
     * Forwards width and height unchanged to the guest service's setVolume; it does nothing when
     * no guest service is registered.
     */
    @Override
    public void setDimensions(int width, int height) {
        if (InteractGuestService.provider.get() != null) {
            InteractGuestService.provider.get().setVolume(width, height);
        }
    }

}
