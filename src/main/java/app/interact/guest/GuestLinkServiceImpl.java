/*
 * Implements the RoomPresenter callbacks for a guest link room by forwarding to anchor, guest and
 * admin link services fetched from static holders. A missing service makes a method return false
 * or null, or do nothing. Most queries take a boolean that picks the anchor service when true and
 * the admin holder when false, then match a user id against that service's LinkUserManager lists.
 * checkTimeout also removes the matched user and logs the pass. show builds a parameter map from
 * config, link, bid and room state, turns it into a URL, hands it to ILiveActionHandler inside a
 * configured schema, and reports the action.
 */
package app.interact.guest;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.tetris.widgets.LiveWidget;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.liveinteract.commontalkroom.CommonFenneVanGuestWidget;
import com.bytedance.android.live.renberex.plantform.model.WaitingListUserInfo;
import com.bytedance.android.live.renberex.evronex.widget.EvroNexRoomGuestWidget;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.event3.ViewModelExtensionsKt;
import app.live.camera.EvroNexIntegrationUtils;
import app.live.room.InteractionViewModel;
import live.interact.scene.SceneProvider;
import app.common.util.ScreenUtils2;
import app.live.callback.BitFlags;
import app.live.player.user.BraveVelConfig;
import app.live.layout.state.LayoutLiveDataHolder;
import app.interact.widget.RoomPresenter;
import app.link.event.LinkLogger;
import app.sytato.platform.model.LinkPlayerInfo;
import g.a.a.b.a.r.callback.AdminEvroNexService;
import g.a.a.b.a.r.callback.AnchorEvroNexService;
import g.a.a.b.a.r.callback.GuestEvroNexService;
import g.a.a.b.a.r.callback.LinkInternalService;
import g.a.a.b.a.r.callback.LinkServiceLocator;
import g.a.a.b.a.r.callback.LinkUserManager;
import app.sytato.bid.BidViewModel;
import app.sytato.playmode.BraveVelUtils;
import app.sytato.playmode.PlayModeReporter;
import app.core.ServiceLocator;
import app.live.sdk.interact.player.PlayerController;
import app.net.url.UrlBuilder;
import live.util2.LiveUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuestLinkServiceImpl implements RoomPresenter {
    /**
     * Passed to every PatchProxy.proxy call in the class, which is every method except getConfig.
     * Each method runs its own body only when the returned isSupported is false; otherwise it
     * returns or ignores proxy.result. Each call site passes its own integer id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public LayoutLiveDataHolder getConfig() {
        return defaultConfig;
    }

    @Override
    public LiveWidget getWidget() {
        // A new CommonFenneVanGuestWidget is built on every call; nothing is cached, so callers
        // that need the same instance must keep it themselves.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20875);
        if (proxy.isSupported) {
            return (LiveWidget) proxy.result;
        }
        return new CommonFenneVanGuestWidget();
    }

    @Override
    public void start() {
        GuestEvroNexService instance;
        // The && short-circuits, so the guest service is looked up only when the proxy is not
        // supported. With no guest service, start does nothing. Otherwise it calls release on that
        // service.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20894).isSupported && (instance = GuestEvroNexService.Holder.getService()) != null) {
            instance.release();
        }
    }

    @Override
    public void release() {
        AnchorEvroNexService instance;
        // Stops talk on the anchor service and does nothing when the anchor holder returns null.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20885).isSupported && (instance = AnchorEvroNexService.Holder.getService()) != null) {
            instance.stopTalk();
        }
    }

    @Override
    public void setDimensions(int i, int i2) {
        GuestEvroNexService instance;
        // The two ints are boxed only for the proxy argument array and reach setLayout unchanged
        // and in the same order.
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 20890).isSupported && (instance = GuestEvroNexService.Holder.getService()) != null) {
            instance.setLayout(i, i2);
        }
    }

    @Override
    public void setTitle(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 20880).isSupported) {
            // setTitle is setLabel with the fixed code 103.
            setLabel(str, 103);
        }
    }

    @Override
    public void setLabel(String str, int i) {
        GuestEvroNexService instance;
        if (!PatchProxy.proxy(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, 20881).isSupported && (instance = GuestEvroNexService.Holder.getService()) != null) {
            // onStatus always gets -1 as its first argument, the caller's code second and the text
            // last.
            instance.onStatus(-1, i, str);
        }
    }

    @Override
    public int getState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20884);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else if (BitFlags.hasFlags(((IInteractService) ServiceLocator.getService(IInteractService.class)).getLinkMode(), 32)) {
            if (((IInteractService) ServiceLocator.getService(IInteractService.class)).getCurrentScene() == 12) {
                return 0;
            }
            // Halves a sixth of the screen height in dp after 200 dp is taken off. For an 800 dp
            // screen: (800 - 200) / 6 = 100, cast to int, then 100 / 2 = 50. Integer division
            // drops remainders, so 803 dp also gives 50.
            return ((int) ((ScreenUtils2.pxToDp(ScreenUtils2.getScreenHeight()) - 200.0f) / 6.0f)) / 2;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20891);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        InteractionViewModel interactionViewModel = (InteractionViewModel) ViewModelExtensionsKt.findViewModel(InteractionViewModel.class);
        // A missing view model or an unset sub-scene value both yield false before any scene ids
        // are read.
        if (interactionViewModel == null || interactionViewModel.getEvroNexRoomSubScene().getValue() == null) {
            return false;
        }
        // Returns true as soon as any id in the current scene's list equals 1. A null list, an
        // empty list, or a list without 1 all fall through to false.
        List<Integer> list = ((SceneProvider) interactionViewModel.getEvroNexRoomSubScene().getValue()).getCurrentScene().sceneIds;
        if (list != null) {
            for (Integer num : list) {
                if (num.intValue() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean applyFlag(boolean z) {
        // The boolean is packed as a Byte (1 or 0) for the proxy argument array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20888);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (z) {
            AnchorEvroNexService instance = AnchorEvroNexService.Holder.getService();
            if (instance == null) {
                return false;
            }
            return instance.isLive();
        } else {
            GuestEvroNexService instance2 = GuestEvroNexService.Holder.getService();
            if (instance2 == null) {
                return false;
            }
            return instance2.isTalkEnabled();
        }
    }

    @Override
    public LiveWidget getLiveWidget() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20876);
        if (proxy.isSupported) {
            return (LiveWidget) proxy.result;
        }
        // Like getWidget, this returns a fresh EvroNexRoomGuestWidget on each call.
        return new EvroNexRoomGuestWidget();
    }

    @Override
    public boolean checkOwner(boolean z, User user) {
        LinkUserManager<LinkPlayerInfo> linkUserManager;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), user}, this, changeQuickRedirect, false, 20877);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (z) {
            AnchorEvroNexService instance = AnchorEvroNexService.Holder.getService();
            if (instance != null) {
                linkUserManager = instance.getLinkUserInfoCenter();
            } else {
                linkUserManager = null;
            }
        } else {
            // The false branch reads from AdminEvroNexService.holder2, not
            // GuestEvroNexService.holder. The same holds in canSpeak and getConnectedList.
            GuestEvroNexService instance2 = AdminEvroNexService.Holder.getService();
            if (instance2 != null) {
                linkUserManager = instance2.getLinkUserInfoCenter();
            } else {
                linkUserManager = null;
            }
        }
        // A null manager, from a missing service or a service with no info center, gives false
        // without reading user.
        if (linkUserManager == null) {
            return false;
        }
        // user is dereferenced only here, so it must be non-null whenever a manager is found.
        return linkUserManager.containsUser(user.getId());
    }

    @Override
    public boolean checkTimeout(long j, boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j), new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20883);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The user is looked up in IInteractService's info center, but removed through the anchor
        // or admin service that z picks. The two managers can differ.
        LinkUserManager<LinkPlayerInfo> linkUserInfoCenter = ((IInteractService) ServiceLocator.getService(IInteractService.class)).getLinkUserInfoCenter();
        if (linkUserInfoCenter == null) {
            return false;
        }
        List<LinkPlayerInfo> onlineUsers = linkUserInfoCenter.getOnlineUsers();
        // A null or empty online list returns false before any service is touched.
        if (onlineUsers == null || onlineUsers.isEmpty()) {
            return false;
        }
        // Only the first online user with the given id is removed
        for (LinkPlayerInfo linkPlayerInfo : onlineUsers) {
            User user = linkPlayerInfo.user;
            if (user != null && j == user.getId()) {
                // Because the z test is repeated inside each branch, the logged role is always
                // "anchor" in the z branch and always "administrator" in the other. For example, z
                // = false logs "administrator".
                String str = "administrator";
                if (z) {
                    AnchorEvroNexService instance = AnchorEvroNexService.Holder.getService();
                    if (instance == null) {
                        // If the chosen service is missing, the method returns false even though a
                        // matching user was found, and nothing is removed or logged.
                        return false;
                    }
                    instance.removeUser(linkPlayerInfo);
                    if (z) {
                        str = "anchor";
                    }
                    WaitingListUserInfo waitingListUserInfo = linkPlayerInfo.waitingInfo;
                    // The fifth argument is true only when waiting info exists and its applyReason
                    // is non-empty; a null waitingInfo counts as false.
                    LinkLogger.INSTANCE.logAudiencePassWithDefaults(user.getId(), str, linkPlayerInfo.labels, "up_link", waitingListUserInfo != null ? !TextUtils.isEmpty(waitingListUserInfo.applyReason) : false, user.isFollowing());
                } else {
                    AdminEvroNexService instance2 = AdminEvroNexService.Holder.getService();
                    if (instance2 == null) {
                        return false;
                    }
                    instance2.removeUser(linkPlayerInfo);
                    if (z) {
                        str = "anchor";
                    }
                    WaitingListUserInfo waitingListUserInfo2 = linkPlayerInfo.waitingInfo;
                    LinkLogger.INSTANCE.logAudiencePassWithDefaults(user.getId(), str, linkPlayerInfo.labels, "up_link", waitingListUserInfo2 != null ? !TextUtils.isEmpty(waitingListUserInfo2.applyReason) : false, user.isFollowing());
                }
                // true means a user was both removed and logged.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canSpeak(boolean z, User user) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), user}, this, changeQuickRedirect, false, 20886);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The manager stays null when the chosen service is missing, and that leads to false
        // below.
        LinkUserManager<LinkPlayerInfo> linkUserManager = null;
        if (z) {
            AnchorEvroNexService instance = AnchorEvroNexService.Holder.getService();
            if (instance != null) {
                linkUserManager = instance.getLinkUserInfoCenter();
            }
        } else {
            GuestEvroNexService instance2 = AdminEvroNexService.Holder.getService();
            if (instance2 != null) {
                linkUserManager = instance2.getLinkUserInfoCenter();
            }
        }
        // A null user, a null manager, or an empty online list all yield false. Otherwise a match
        // is by user id, and null entries or entries without a user are skipped.
        if (!(user == null || linkUserManager == null || Lists.isEmpty(linkUserManager.getOnlineUsers()))) {
            for (LinkPlayerInfo linkPlayerInfo : linkUserManager.getOnlineUsers()) {
                if (linkPlayerInfo != null && linkPlayerInfo.user != null && linkPlayerInfo.user.getId() == user.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public PlayerController getPlayerController() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20895);
        if (proxy.isSupported) {
            return (PlayerController) proxy.result;
        }
        // The holder is queried up to three times. Null is returned when the guest service or its
        // video stat is missing.
        if (GuestEvroNexService.Holder.getService() == null || GuestEvroNexService.Holder.getService().getVideoStat() == null) {
            return null;
        }
        return GuestEvroNexService.Holder.getService().getVideoStat().getFrameSaver();
    }

    @Override
    public boolean checkDuration(boolean z, long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Long(j)}, this, changeQuickRedirect, false, 20882);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Unlike canSpeak, this searches the audience list rather than the online users.
        List<LinkPlayerInfo> connectedList = getConnectedList(z);
        // getConnectedList returns null for both a missing manager and an empty audience list;
        // Lists.isEmpty treats both as empty.
        if (Lists.isEmpty(connectedList)) {
            return false;
        }
        for (LinkPlayerInfo linkPlayerInfo : connectedList) {
            if (linkPlayerInfo != null && linkPlayerInfo.user != null && linkPlayerInfo.user.getId() == j) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static, so the proxy call passes a null target and true as its static flag.
     */
    private static List<LinkPlayerInfo> getConnectedList(boolean z) {
        LinkUserManager<LinkPlayerInfo> linkUserManager;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, (Object) null, changeQuickRedirect, true, 20896);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (z) {
            AnchorEvroNexService instance = AnchorEvroNexService.Holder.getService();
            if (instance != null) {
                linkUserManager = instance.getLinkUserInfoCenter();
            } else {
                linkUserManager = null;
            }
        } else {
            GuestEvroNexService instance2 = AdminEvroNexService.Holder.getService();
            if (instance2 != null) {
                linkUserManager = instance2.getLinkUserInfoCenter();
            } else {
                linkUserManager = null;
            }
        }
        // An empty audience list is turned into null, so callers must check for null rather than
        // rely on an empty list.
        if (linkUserManager == null || Lists.isEmpty(linkUserManager.getAudiences())) {
            return null;
        }
        return linkUserManager.getAudiences();
    }

    @Override
    public BraveVelConfig getInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20893);
        if (proxy.isSupported) {
            return (BraveVelConfig) proxy.result;
        }
        return BraveVelConfig.getEvroNexConfig();
    }

    @Override
    public void show(Context context, String str) {
        Context context2 = context;
        String str2 = str;
        if (!PatchProxy.proxy(new Object[]{context2, str2}, this, changeQuickRedirect, false, 20892).isSupported) {
            // Both values come from the same config entry. If either is empty, show returns
            // without opening anything or reporting.
            String value = LiveConfigSettingKeys.LIVE_SYTATO_CHARGE_OPT_LYNX.getValue().url;
            String value2 = LiveConfigSettingKeys.LIVE_SYTATO_CHARGE_OPT_LYNX.getValue().schema;
            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value2)) {
                HashMap hashMap = new HashMap();
                hashMap.put("scene", String.valueOf(((IInteractService) ServiceLocator.getService(IInteractService.class)).getCurrentScene()));
                hashMap.put("isOpen", BraveVelUtils.isEvroNexActive() ? "1" : "0");
                // Auction time and money stay 0, and linked stays false, when the link internal
                // service or its bid controller is missing.
                long j = 0;
                long j2 = 0;
                boolean z = false;
                if (LinkServiceLocator.getLinkInternalService() != null) {
                    LinkInternalService linkInternalService = LinkServiceLocator.getLinkInternalService();
                    z = linkInternalService.isLinked();
                    BidViewModel pkDialogController = linkInternalService.getPkDialogController();
                    if (pkDialogController != null) {
                        j = pkDialogController.getAuctionTime();
                        j2 = pkDialogController.getAuctionMoney();
                    }
                }
                boolean z2 = false;
                boolean z3 = false;
                // z3 is true only when the room is linked and the current room hits audience group
                // one. Without a view model, both flags stay false.
                if (InteractionViewModel.getOrCreate() != null) {
                    Room room = (Room) InteractionViewModel.getOrCreate().getCurrentRoom().getValue();
                    z2 = EvroNexIntegrationUtils.INSTANCE.isHitNewAudienceSytatoGroupOne(room);
                    z3 = z && z2;
                }
                hashMap.put("showSytatoMode", z3 ? "1" : "0");
                hashMap.put("isUnify", z2 ? "1" : "0");
                // These mode fields are sent only while the feature is active. When it is inactive
                // the URL carries no sytatoMode, chooseTime or choosePaid.
                if (BraveVelUtils.isEvroNexActive()) {
                    if (BidViewModel.ChatStateHolder.isEnabled()) {
                        // puts sytatoMode and chooseTime
                        LiveUtils.putSytatoParams(hashMap, "sytatoMode", "1", j, "chooseTime");
                        hashMap.put("choosePaid", String.valueOf(j2));
                    }
                    // This runs after the ChatStateHolder branch. For paid talk it overwrites
                    // sytatoMode, chooseTime and choosePaid with "2" and the configured limit and
                    // count.
                    if (BraveVelUtils.isEvroNexPaid()) {
                        hashMap.put("sytatoMode", "2");
                        hashMap.put("chooseTime", String.valueOf(BraveVelConfig.getEvroNexConfig().limitTime));
                        hashMap.put("choosePaid", String.valueOf(BraveVelConfig.getEvroNexConfig().paidCount));
                    }
                }
                InteractionViewModel interactionViewModel = (InteractionViewModel) ViewModelExtensionsKt.findViewModel(InteractionViewModel.class);
                if (interactionViewModel != null) {
                    // Room info is added only when a view model is found; otherwise the URL has no
                    // room_id.
                    LiveUtils.putRoomInfo((Room) interactionViewModel.getCurrentRoom().getValue(), hashMap, "room_id");
                }
                hashMap.put("live_type", "video_live");
                hashMap.put("function_type", LinkLogger.getFunctionType());
                hashMap.put("seat_fit_status", LinkLogger.isSeatFitOn() ? "1" : "0");
                // The caller's source string is passed through unchanged and is also what
                // reportSource receives below.
                hashMap.put("source", str2);
                // The built URL is sent as the url query parameter of the configured schema, with
                // height "340" when z3 is true and "270" otherwise. For example, a linked room in
                // group one opens with height=340.
                String buildUrl = buildUrl(value, hashMap);
                ((ILiveActionHandler) ServiceLocator.getService(ILiveActionHandler.class)).handle(context2, Uri.parse(value2).buildUpon().appendQueryParameter("height", z3 ? "340" : "270").appendQueryParameter("url", buildUrl).build().toString());
                // The source is reported only when the feature is inactive. The action is "change"
                // when active and "open" otherwise.
                if (!BraveVelUtils.isEvroNexActive()) {
                    PlayModeReporter.state.reportSource(str2);
                }
                PlayModeReporter.state.reportAction(BraveVelUtils.isEvroNexActive() ? "change" : "open");
            }
        }
    }

    private String buildUrl(String str, Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, map}, this, changeQuickRedirect, false, 20879);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null base gives null, and the map is not read.
        if (str == null) {
            return null;
        }
        UrlBuilder urlBuilder = new UrlBuilder(str);
        // Parameters are added in the HashMap's iteration order, which is unspecified, so their
        // order in the URL is not fixed.
        for (Map.Entry next : map.entrySet()) {
            urlBuilder.addString((String) next.getKey(), (String) next.getValue());
        }
        return urlBuilder.build();
    }
}
