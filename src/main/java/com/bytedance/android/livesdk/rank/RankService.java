/*
 * Builds and shows web-based rank dialogs for a live room, maps a widget stage code to a widget
 * class, creates the rank monitor and presenter, and posts requests to jump to another room. The
 * dialog methods read a scheme from live config and add room, anchor and current-user identifiers
 * as query parameters through SchemaUrlUtils. They then hand the URL to the browser service and
 * call the caller's callback with openType when the dialog closes or fails without a fallback.
 * Room jumps go through a RankJumpListener whose prepareBack attaches a bundle describing the
 * current room, so the target room can lead back to it. Every method except getRankWidget first
 * asks PatchProxy whether a redirect is registered for its id; if so, it returns that result and
 * skips its own body.
 */
package com.bytedance.android.livesdk.rank;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.live.room.IMicRoomService;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.rank.audiencerank.widget.DefaultWidget;
import com.bytedance.android.livesdk.rank.audiencerank.widget.LandscapeRankInfoWidget;
import com.bytedance.android.livesdk.rank.audiencerank.widget.LiveRoomWatchUserWidget;
import com.bytedance.android.livesdk.rank.audiencerank.widget.LynxRankInteractionWidget;
import com.bytedance.android.livesdk.rank.dailyrank.globalrank.RankEntranceWidget;
import com.bytedance.android.livesdk.rank.dailyrank.verticalrank.VerticalRankEntranceWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;
import app.event3.CompletableViewModel;
import app.live.hybrid3.BrowserListener;
import app.hybrid.debugconsole.ConsoleBuilder;
import app.core.ServiceLocator;
import app.user.model2.UserInfo;
import app.events.EventBus;
import g.a.a.a.anchorrank.DefaultRankMonitor;
import g.a.a.a.anchorrank.DialogShower;
import g.a.a.a.anchorrank.RankJumpListener;
import g.a.a.a.anchorrank.RankMonitor;
import g.a.a.a.anchorrank.RankSettingEntrance;
import g.a.a.a.anchorrank.RankView;
import g.a.a.a.anchorrank.RankWidgetHost;
import app.rank.list.RankListPresenter;
import app.live.room.LiveRoomViewModel;
import app.live.room.RedirectRegistry;
import app.live.room.SchemaUrlUtils;
import app.live.message.presenter.BasePresenter2;
import app.live.stats.EventTracker;
import app.live.analytics2.DataFilter;
import live.search.params.EventParams;
import app.net.retrofit.UrlParams;
import live.config.defaults.ServerClock;
import app.view.BaseWebViewClient;
import app.live.common2.RoomBundleFactory;
import app.live.seat.ActivityJumpRequest;
import app.live.model3.BattleChannel;
import app.accessibility.widget.CommonDialogFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

@Keep
public class RankService implements IRankService {

    /**
     * PatchProxy.proxy checks this field at the top of each method. When the proxy reports
     * isSupported, the method returns the proxy result instead of running its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getRankMonitor creates this on its first call and returns the same instance afterwards.
     */
    public RankMonitor mRankMonitor;

    /**
     * The listener is held weakly, so the service alone does not keep it alive. Once the reference
     * is cleared, getUtilWrapper builds a fresh listener.
     */
    public WeakReference<RankJumpListener> mWrapper;

    /**
     * Returns the listener still held by mWrapper, or builds a new anonymous listener and caches
     * it weakly. A caller that wants the same instance across calls must keep its own reference,
     * because a cleared reference yields a new object.
     */
    private RankJumpListener getUtilWrapper() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83619);
        if (proxy.isSupported) {
            return (RankJumpListener) proxy.result;
        }
        RankJumpListener listener;
        if (mWrapper == null || mWrapper.get() == null) {
            listener = new RankJumpListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void prepareBack(Activity activity, DataCenter dataCenter, Bundle bundle, int backSource) {
                    if (PatchProxy.proxy(new Object[]{activity, dataCenter, bundle, new Integer(backSource)}, this, changeQuickRedirect, false, 83610).isSupported) {
                        return;
                    }

                    // This is written first because the canGoBack check below reads back_source
                    // from this same bundle.
                    bundle.putInt("back_source", backSource);
                    // Attaches the current room's data so that the next room can lead back to it
                    Bundle backBundle = null;
                    // This is the redirect check for the RedirectRegistry step. If it is
                    // supported, nothing more is attached, and the bundle carries only
                    // back_source.
                    if (!PatchProxy.proxy(new Object[]{activity, dataCenter, bundle}, null, RedirectRegistry.changeQuickRedirect, true, 35831).isSupported) {
                        PatchProxyResult sourceResult = PatchProxy.proxy(new Object[]{bundle}, null, RedirectRegistry.changeQuickRedirect, true, 35838);
                        boolean canGoBack;
                        if (sourceResult.isSupported) {
                            canGoBack = (Boolean) sourceResult.result;
                        } else {
                            // Only back sources 1, 3, 5, 6, 7 and 8 allow returning. A missing key
                            // reads as 0 and disables it. jump2Room passes 3, which qualifies.
                            int source = bundle.getInt("back_source", 0);
                            canGoBack = source == 1 || source == 3 || source == 5 || source == 6 || source == 7 || source == 8;
                        }
                        // If there is no data center, or no data_room in it, no back bundle is
                        // built.
                        if (canGoBack && dataCenter != null) {
                            Room room = (Room) dataCenter.get("data_room");
                            if (room != null) {
                                // logExtra is read once here and reused below. It is copied into
                                // the back bundle only when it is non-null.
                                Bundle logExtra = (Bundle) dataCenter.get("data_room_back_extra");
                                if (Logger.debug()) {
                                    LiveUtils.appendAndLogDebug2(LiveUtils.newBuilder("next:"), logExtra != null ? logExtra.toString() : "null", "BackToRoomDataUtils");
                                }
                                IMicRoomService micRoomService = ServiceLocator.getService(IMicRoomService.class);
                                Bundle roomBundle;
                                // Mic rooms take the anchor id and avatar from the official
                                // channel's user instead of the room owner, and are also flagged
                                // from_mic_room.
                                if (micRoomService != null && micRoomService.isMicRoom(room)) {
                                    PatchProxyResult micResult = PatchProxy.proxy(new Object[]{room}, null, RedirectRegistry.changeQuickRedirect, true, 35833);
                                    if (micResult.isSupported) {
                                        backBundle = (Bundle) micResult.result;
                                    } else {
                                        roomBundle = RoomBundleFactory.createBundle(room);
                                        if (roomBundle != null) {
                                            BattleChannel channelInfo = room.officialChannelInfo;
                                            // Without official channel info, backBundle stays null
                                            // even though roomBundle was created, so nothing is
                                            // attached for this room.
                                            if (channelInfo != null) {
                                                User channelUser = channelInfo.channelUser;
                                                if (channelUser != null) {
                                                    roomBundle.putLong("anchor_id", channelUser.getId());
                                                    roomBundle.putParcelable("pre_room_user_avatar", channelUser.getAvatarThumb());
                                                }
                                                roomBundle.putBoolean("from_mic_room", true);
                                                roomBundle.putBoolean("can_go_back", true);
                                                // endTimestamp is compared in seconds, so the server
                                                // clock's milliseconds are divided by 1000.
                                                long nowSeconds = ServerClock.currentTimeMillis() / 1000L;
                                                // show_time is the seconds left in the channel minus
                                                // 60. For example, endTimestamp 10000 with the clock
                                                // at 9,500,000 ms gives 10000 - 9500 - 60 = 440.
                                                // With under a minute left, the value goes negative.
                                                roomBundle.putLong("show_time", room.officialChannelInfo.endTimestamp - nowSeconds - 60L);
                                                backBundle = roomBundle;
                                            }
                                        }
                                    }
                                } else {
                                    // Ordinary rooms use the room owner for anchor_id and the
                                    // avatar. A null owner still yields a bundle marked
                                    // can_go_back.
                                    PatchProxyResult roomResult = PatchProxy.proxy(new Object[]{room}, null, RedirectRegistry.changeQuickRedirect, true, 35843);
                                    if (roomResult.isSupported) {
                                        backBundle = (Bundle) roomResult.result;
                                    } else {
                                        roomBundle = RoomBundleFactory.createBundle(room);
                                        if (roomBundle != null) {
                                            User owner = room.getOwner();
                                            if (owner != null) {
                                                roomBundle.putLong("anchor_id", owner.getId());
                                                roomBundle.putParcelable("pre_room_user_avatar", owner.getAvatarThumb());
                                            }
                                            roomBundle.putBoolean("can_go_back", true);
                                            backBundle = roomBundle;
                                        }
                                    }
                                }
                                // Orientation is read whatever the branch, but it is stored only
                                // when a back bundle was produced.
                                int orientation = room.getOrientation();
                                if (backBundle != null) {
                                    backBundle.putInt("orientation", orientation);
                                    if (logExtra != null) {
                                        backBundle.putBundle("log_extra", logExtra);
                                    }
                                    // Nests the back bundle the current room itself holds under
                                    // the same key used for the outer bundle, so earlier rooms
                                    // travel along with this one.
                                    backBundle.putBundle("live.intent.extra.BACK_PRE_ROOM_EXTRA", (Bundle) dataCenter.get("data_room_back"));
                                    // The scene is set only when both keys exist. For example,
                                    // enter_from_merge "live_detail" and challenge_page "x" give
                                    // "live_detail_x". The pre-room id falls back to 0 when
                                    // data_room_id is absent.
                                    if (bundle.containsKey("enter_from_merge") && bundle.containsKey("challenge_page")) {
                                        backBundle.putString("live.intent.extra.CREATE_PRE_ROOM_BUNDLE_SCENE",
                                                bundle.getString("enter_from_merge", "") + "_" + bundle.getString("challenge_page"));
                                        backBundle.putLong("live.intent.extra.PRE_ROOM_ID",
                                                dataCenter.get("data_room_id", Long.valueOf(0L)).longValue());
                                    }
                                    // Attaching happens last, so the caller's bundle receives a
                                    // fully populated back bundle or none at all.
                                    bundle.putBundle("live.intent.extra.BACK_PRE_ROOM_EXTRA", backBundle);
                                }
                            }
                        }
                    }
                }

                @Override
                public boolean isNewFeedStyle(DataCenter dataCenter) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataCenter}, this, changeQuickRedirect, false, 83609);
                    if (proxy.isSupported) {
                        return (Boolean) proxy.result;
                    }

                    return ServiceLocator.getService(IRoomService.class).isNewFeedStyle(dataCenter);
                }
            };
            mWrapper = new WeakReference<>(listener);
        } else {
            listener = mWrapper.get();
        }
        return listener;
    }

    @Override
    public CommonDialogFragment getLynxRankDialog(DataCenter dataCenter, final int openType, Room room, boolean isAnchor,boolean isVertical, long timestamp,Map<String,Object> data,final Function1<Integer,Void> callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataCenter, new Integer(openType),room,new Byte(isAnchor ? (byte) 1 : (byte) 0), new Byte(isVertical ? (byte) 1 : (byte) 0), new Long(timestamp),data, callback}, this, changeQuickRedirect, false, 83617);
        if (proxy.isSupported) {
            return (CommonDialogFragment) proxy.result;
        }

        // The daily rank scheme comes from live config. An empty value ends the method before any
        // parsing.
        String scheme = LiveConfigSettingKeys.DAILY_RANK_LYNX_SCHEME.getValue();
        if (TextUtils.isEmpty(scheme)) {
            return null;
        }

        try {
            Uri schemaUri = Uri.parse(scheme);
            schemaUri.getQueryParameter("url");
            String anchorId = "";
            String roomId = "";
            String secUid = "";
            String secAnchorId = "";
            // A missing room or owner leaves the ids as empty strings, which are still sent as
            // parameters.
            if (room != null) {
                roomId = String.valueOf(room.getId());
                if (room.getOwner() != null) {
                    anchorId = String.valueOf(room.getOwner().getId());
                    secAnchorId = room.getOwner().getSecUid();
                }
            }

            UserInfo userInfo = ServiceLocator.getService(IUserService.class).user().getCurrentUser();
            if (userInfo != null) {
                secUid = userInfo.getSecUid();
            }

            // Reads the anchor or audience commerce flag depending on isAnchor. A missing key, or
            // no data center, counts as false and is sent as "0".
            final boolean hasCart;
            if (dataCenter != null) {
                hasCart =
                        isAnchor ? dataCenter.get("DATA_COMMERCE_COMPAT_ANCHOR_BTN_ATTACH", false) : dataCenter.get("DATA_COMMERCE_COMPAT_AUDIENCE_BTN_ATTACH", false);
            } else
                hasCart = false;

            HashMap<String, String> params = new HashMap<>();
            params.put("sec_anchor_id", secAnchorId);
            params.put("anchor_id", anchorId);
            params.put("sec_user_id",secUid);
            params.put("room_id",roomId);
            params.put("has_cart",hasCart ? "1" : "0");
            params.put("open_type",String.valueOf(openType));
            params.put("vertical_entrance",isVertical ? "1" : "0");
            // Only a Boolean true gives "1". Any other value, such as the string "true" or null,
            // gives "0". Without a data map, display_ktv_rank is left out entirely.
            if (data != null) {
                Object displayKtvRankEntrance = data.get("key_rank_entrance_display_ktv");
                params.put("display_ktv_rank", displayKtvRankEntrance instanceof Boolean && (boolean) displayKtvRankEntrance ? "1" : "0");
            }
            // The scheme and params are combined into the URL that the dialog loads.
            final String realUrl = SchemaUrlUtils.buildSchemaUrlWithFallback(scheme, params);
            // fallback_url is read from the raw configured scheme, not from the built URL.
            final String fallBackUrl = schemaUri.getQueryParameter("fallback_url");

            ConsoleBuilder builder = ServiceLocator.getService(IBrowserService.class).buildWebDialog(realUrl);
            if (builder != null) {
                // The close listener is attached only when the scheme has no fallback URL. With a
                // fallback present, closing the dialog never runs callback.
                if (TextUtils.isEmpty(fallBackUrl)) {
                    builder = builder.setLoadListener(new BrowserListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClose() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83605).isSupported) {
                                return;
                            }

                            callback.invoke(openType);
                        }
                    });
                }
                // The dialog is returned unshown; the caller decides when to display it.
                return builder.build();
            }

        } catch (Exception e) {
            return null;
        }

        return null;
    }

    @Override
    public CommonDialogFragment getLynxUserRankDialog(final String includeOffline, final int openType, Room room,final String audienceCount ,long timestamp,final Function1<Integer,Void> callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{includeOffline,new Integer(openType), room, audienceCount, new Long(timestamp), callback}, this, changeQuickRedirect, false, 83616);
        if (proxy.isSupported) {
            return (CommonDialogFragment) proxy.result;
        }

        String scheme = LiveConfigSettingKeys.USER_RANK_LYNX_SCHEME.getValue();
        if (TextUtils.isEmpty(scheme)) {
            return null;
        }

        try {
            Uri schemaUri = Uri.parse(scheme);
            // Uri.getQueryParameter throws UnsupportedOperationException for an opaque URI, and
            // the catch below turns that into null. An empty inner url also returns null.
            if (TextUtils.isEmpty(schemaUri.getQueryParameter("url"))) {
                return null;
            }

            String anchorId = "";
            String roomId = "";
            String secAnchorId = "";
            if (room != null) {
                roomId = String.valueOf(room.getId());
                if (room.getOwner() != null) {
                    anchorId = String.valueOf(room.getOwner().getId());
                    secAnchorId = room.getOwner().getSecUid();
                }
            }

            UserInfo userInfo = ServiceLocator.getService(IUserService.class).user().getCurrentUser();
            String secUid = "";
            if (userInfo != null) {
                secUid = userInfo.getSecUid();
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("sec_anchor_id",secAnchorId);
            params.put("include_offline",includeOffline);
            params.put("anchor_id",anchorId);
            params.put("sec_user_id",secUid);
            params.put("room_id",roomId);
            params.put("audience_count",audienceCount);
            // timestamp is sent as its decimal text. For example, 1700 becomes "1700".
            params.put("timestamp",String.valueOf(timestamp));
            params.put("enter_from","online_entrance");

            // Any configured KTV rank type above zero opens the KTV tab, and the value sent is
            // always "1". A type of 0 leaves the parameter out.
            if (LiveSettingKeys.LIVE_KTV_SINGING_RANK_CONFIG.getValue().getRankType() > 0) {
                params.put("ktv_rank_tab",String.valueOf(1));
            }

            final String realUrl = SchemaUrlUtils.buildSchemaUrlWithFallback(scheme, params);
            final String fallBackUrl = schemaUri.getQueryParameter("fallback_url");

            ConsoleBuilder builder = ServiceLocator.getService(IBrowserService.class).buildWebDialog(realUrl);
            if (builder != null) {
                if (TextUtils.isEmpty(fallBackUrl)) {
                    builder = builder.setLoadListener(new BrowserListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClose() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83606).isSupported) {
                                return;
                            }

                            callback.invoke(openType);
                        }
                    });
                }
                return builder.build();
            }
            // Reached when the browser service returns no builder.
            return null;
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    @Override
    public RankMonitor getRankMonitor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83620);
        if (proxy.isSupported) {
            return (RankMonitor) proxy.result;
        }
        if (mRankMonitor == null) {
            mRankMonitor = new DefaultRankMonitor();
        }
        return mRankMonitor;
    }

    @Override
    public Class<? extends LiveRecyclableWidget> getRankWidget(int stage, boolean isAnchor) {
        switch (stage) {
            case 1:
                return LiveRoomWatchUserWidget.class;
            case 5:
                return LandscapeRankInfoWidget.class;
            case 0:
                return RankEntranceWidget.class;
            case 8:
                return VerticalRankEntranceWidget.class;
            case 7:
                return LynxRankInteractionWidget.class;
            default:
                return DefaultWidget.class;
        }
    }

    @Override
    public BasePresenter2<RankView> getWatchUserPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83614);
        if (proxy.isSupported) {
            return (BasePresenter2<RankView>) proxy.result;
        }
        return new RankListPresenter();
    }

    @Override
    public void jump2Room(Activity activity, DataCenter dataCenter, String source, long anchorId,
                          String starLightRank, long[] roomIds,long requestId,int position,RankJumpListener wrapper) {
        if (PatchProxy.proxy(new Object[]{activity, dataCenter, source, new Long(anchorId), starLightRank, roomIds,new Long(requestId), new Integer(position),wrapper}, this, changeQuickRedirect, false, 83612).isSupported) {
            return;
        }

        Bundle bundle = LiveUtils.newBundle2("source",source,"enter_from","live_detail");
        bundle.putString("source", source);
        bundle.putLong("anchor_id", anchorId);
        // enter_from_merge and enter_method are added only when the tracker holds EventParams
        // data. prepareBack's scene string depends on enter_from_merge being present.
        DataFilter<EventParams> eventParamsDataFilter = EventTracker.getInstance().getFilter(EventParams.class);
        if (eventParamsDataFilter != null && eventParamsDataFilter.getData() != null) {
            bundle.putString("enter_from_merge", "live_detail");
            bundle.putString("enter_method", source);
        }
        // String.valueOf turns a null starLightRank into the text "null" instead of leaving the
        // key out.
        bundle.putString("starlight_rank", String.valueOf(starLightRank));

        // The enter source is also nested in its own bundle under the V1 extra key.
        Bundle bundle1 = new Bundle();
        bundle1.putString("live.intent.extra.ENTER_LIVE_SOURCE_V1", source);
        bundle.putBundle("live.intent.extra.ENTER_LIVE_EXTRA_V1", bundle1);
        bundle.putLong("anchor_id",anchorId);
        // roomIds is stored as given. A null array is stored as null.
        bundle.putLongArray("live.intent.extra.ENTER_ROOM_IDS",roomIds);

        // prepareBack must run after every key is set, because it reads back_source,
        // enter_from_merge and challenge_page from this bundle. A null wrapper sends the jump
        // without back data.
        if (wrapper != null) {
            wrapper.prepareBack(activity, dataCenter, bundle, 3);
        }

        // requestId and the live_detail target travel with the bundle. Whoever subscribes to
        // ActivityJumpRequest performs the actual navigation.
        ActivityJumpRequest request = new ActivityJumpRequest(requestId, "live_detail", bundle);
        request.jumpSource = "sourceJumpToOtherRankService";
        EventBus.getInstance().post(request);
    }

    @Override
    public void onRankWidgetLoaded(RankWidgetHost widgetHost) {
        if (PatchProxy.proxy(new Object[]{widgetHost}, this, changeQuickRedirect, false, 83613).isSupported) {
            return;
        }

        widgetHost.onDataEvent(getUtilWrapper());
    }

    @Override
    public DialogShower provideRankContext(CompletableViewModel model) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 83618);
        if (proxy.isSupported) {
            return (DialogShower) proxy.result;
        }
        return new RankSettingEntrance((LiveRoomViewModel) model);
    }

    @Override
    public void showAnnieHourRankDialog(final Context context, DataCenter dataCenter, final int openType, Room room, boolean isAnchor, boolean isVertical, long timestamp, Map<String, Object> data, final Function1<Integer, Void> callback) {
        if (PatchProxy.proxy(new Object[]{context, dataCenter, new Integer(openType),room,new Byte(isAnchor ? (byte) 1 : (byte) 0), new Byte(isVertical ? (byte) 1 : (byte) 0), new Long(timestamp),data, callback}, this, changeQuickRedirect, false, 83615).isSupported) {
            return;
        }

        String scheme = LiveConfigSettingKeys.DAILY_RANK_LYNX_SCHEME.getValue();
        if (TextUtils.isEmpty(scheme)) {
            callback.invoke(openType);
            return;
        }

        try {
            // The parameters below are built exactly as in getLynxRankDialog, so both daily rank
            // entries send the same query.
            Uri schemaUri = Uri.parse(scheme);
            String anchorId = "";
            String roomId = "";
            String secUid = "";
            String secAnchorId = "";
            if (room != null) {
                roomId = String.valueOf(room.getId());
                if (room.getOwner() != null) {
                    anchorId = String.valueOf(room.getOwner().getId());
                    secAnchorId = room.getOwner().getSecUid();
                }
            }

            UserInfo userInfo = ServiceLocator.getService(IUserService.class).user().getCurrentUser();
            if (userInfo != null) {
                secUid = userInfo.getSecUid();
            }

            final boolean hasCart;
            if (dataCenter != null) {
               hasCart = isAnchor ? dataCenter.get("DATA_COMMERCE_COMPAT_ANCHOR_BTN_ATTACH", false) : dataCenter.get("DATA_COMMERCE_COMPAT_AUDIENCE_BTN_ATTACH", false);
            } else
                hasCart = false;

            HashMap<String, String> params = new HashMap<>();
            params.put("sec_anchor_id", secAnchorId);
            params.put("anchor_id", anchorId);
            params.put("sec_user_id", secUid);
            params.put("room_id", roomId);
            params.put("has_cart", hasCart ? "1" : "0");
            params.put("open_type", String.valueOf(openType));
            params.put("vertical_entrance", isVertical ? "1" : "0");
            if (data != null) {
                Object displayKtvRankEntrance = data.get("key_rank_entrance_display_ktv");
                params.put("display_ktv_rank", displayKtvRankEntrance instanceof Boolean && (boolean) displayKtvRankEntrance ? "1" : "0");
            }
            final String realUrl = SchemaUrlUtils.buildSchemaUrlWithFallback(scheme, params);
            final String fallBackUrl = schemaUri.getQueryParameter("fallback_url");

            // hybrid_type=lynx is appended to the fully built URL, after the params are merged.
            Uri uri = Uri.parse(realUrl).buildUpon().appendQueryParameter("hybrid_type", "lynx").build();
            ServiceLocator.getService(IBrowserService.class).showHybridDialog(context, uri, new BaseWebViewClient() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // On a load error, this runs callback and reports the error as handled only when
                // the scheme has no fallback URL. Otherwise it returns false without calling
                // callback.
                @Override
                public boolean tryRecover(int errorCode, String description) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(errorCode), description}, this, changeQuickRedirect, false, 83608);
                    if (proxy.isSupported) {
                        return (Boolean) proxy.result;
                    }
                    if (TextUtils.isEmpty(fallBackUrl)) {
                        callback.invoke(openType);
                        return true;
                    }

                    return false;
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void showAnnieRankDialog(Context context, final String includeOffline, final int openType, Room room, final String audienceCount, long timestamp, final Function1<Integer, Void> callback) {
        if (PatchProxy.proxy(new Object[]{context, includeOffline, new Integer(openType), room, audienceCount, new Long(timestamp), callback}, this, changeQuickRedirect, false, 83611).isSupported) {
            return;
        }

        String scheme = LiveConfigSettingKeys.USER_RANK_LYNX_SCHEME.getValue();
        if (TextUtils.isEmpty(scheme)) {
            callback.invoke(openType);
            return;
        }

        try {
            Uri schemaUri = Uri.parse(scheme);
            // getQueryParameter throws UnsupportedOperationException on an opaque URI, which the
            // catch below swallows without calling callback.
            String innerUrl = schemaUri.getQueryParameter("url");

            if (TextUtils.isEmpty(innerUrl)) {
                callback.invoke(openType);
                return;
            }

            UrlParams urlParams = new UrlParams(innerUrl);
            // The removal runs unless a redirect is registered for the UrlParams removal step. In
            // that case, the inner url keeps its include_offline.
            if (!PatchProxy.proxy(new Object[]{"include_offline"}, urlParams, UrlParams.changeQuickRedirect, false, 86194).isSupported) {
                urlParams.queryMap.remove("include_offline");
            }

            // Rebuilds the scheme with the edited inner url in its url parameter. finalUrl, not
            // the raw scheme, is what gets combined with params below.
            UrlParams newSchemaUrl = new UrlParams(schemaUri);
            newSchemaUrl.put("url", urlParams.toString());
            String finalUrl = newSchemaUrl.toString();

            String anchorId = "";
            String roomId = "";
            String secAnchorId = "";
            if (room != null) {
                roomId = String.valueOf(room.getId());
                if (room.getOwner() != null) {
                    anchorId = String.valueOf(room.getOwner().getId());
                    secAnchorId = room.getOwner().getSecUid();
                }
            }

            UserInfo userInfo = ServiceLocator.getService(IUserService.class).user().getCurrentUser();
            String secUid = "";
            if (userInfo != null) {
                secUid = userInfo.getSecUid();
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("sec_anchor_id",secAnchorId);
            params.put("anchor_id",anchorId);
            // include_offline now comes only from the argument, since the configured inner url no
            // longer carries its own value.
            params.put("include_offline",includeOffline);
            params.put("sec_user_id",secUid);
            params.put("room_id",roomId);
            params.put("audience_count",audienceCount);
            params.put("timestamp",String.valueOf(timestamp));
            params.put("enter_from","online_entrance");

            if (LiveSettingKeys.LIVE_KTV_SINGING_RANK_CONFIG.getValue().getRankType() > 0) {
                params.put("ktv_rank_tab",String.valueOf(1));
            }

            final String realUrl = SchemaUrlUtils.buildSchemaUrlWithFallback(finalUrl, params);

            // hybrid_type=lynx is appended after the params, as in the hourly dialog.
            Uri uri = Uri.parse(realUrl).buildUpon().appendQueryParameter("hybrid_type", "lynx").build();
            ServiceLocator.getService(IBrowserService.class).showHybridDialog(context, uri, new BaseWebViewClient() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean tryRecover(int errorCode, String description) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(errorCode), description}, this, changeQuickRedirect, false, 83607);
                    if (proxy.isSupported) {
                        return (Boolean) proxy.result;
                    }
                    // Every load error runs callback and is reported as handled, whether or not a
                    // fallback URL exists, unlike showAnnieHourRankDialog.
                    callback.invoke(openType);
                    return true;
                }
            });

        } catch (UnsupportedOperationException e) {

        }
    }
}
