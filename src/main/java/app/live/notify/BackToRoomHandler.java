package app.live.notify;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.room.IMicRoomService;
import com.bytedance.android.livesdk.interactivity.notifications.LiveRoomNotifyWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ActivityUtils;
import app.core.ServiceLocator;
import app.events.EventBus;
import app.live.common2.RoomBundleFactory;
import app.live.model3.BattleChannel;
import app.live.notify.common.BackToRoomBundles;
import app.live.seat.ActivityJumpRequest;
import app.live.seat.NavigationEvent;
import live.config.defaults.ServerClock;
import live.util2.LiveUtils;

import io.reactivex.functions.Consumer;

/**
 * Handles a navigation event from the notification by tagging it as back source 1, attaching data
 * for returning to the current room, and reposting it as a live_detail jump.
 */
public class BackToRoomHandler implements Consumer<Object> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final LiveRoomNotifyWidget widget;

    public BackToRoomHandler(LiveRoomNotifyWidget widget) {
        this.widget = widget;
    }

    @Override
    public void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 70006).isSupported || obj==null) {
            return;
        }
        ActivityJumpRequest jumpRequest = ((NavigationEvent)obj).request;
        if (jumpRequest != null) {
            if (jumpRequest.extras== null) {
                jumpRequest.extras=new Bundle();
            }
            // Set before the eligibility check below, which reads this key; source 1 is in the
            // accepted set, so the return data is built.
            jumpRequest.extras.putInt("back_source", 1);
            Activity activity = ActivityUtils.getActivity(this.widget.context);
            DataCenter dataCenter = this.widget.dataCenter;
            Bundle ext = jumpRequest.extras;
            Bundle bundle = null;
            // Attaches what is needed to return to the current room
            if (!PatchProxy.proxy(new Object[]{activity, dataCenter, ext}, null, BackToRoomBundles.changeQuickRedirect, true, 70047).isSupported) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{ext}, null, BackToRoomBundles.changeQuickRedirect, true, 70054);
                boolean canGoBack;
                if (result.isSupported) {
                    canGoBack = (Boolean) result.result;
                } else {
                    int backSource = ext.getInt("back_source", 0);
                    // Only these back sources may carry return-to-room data; any other value,
                    // including a missing key read as 0, skips it.
                    canGoBack = backSource == 1 || backSource == 3 || backSource == 5 || backSource == 6 || backSource == 7 || backSource == 8;
                }
                if (canGoBack && dataCenter != null) {
                    Room room = (Room) dataCenter.get("data_room");
                    if (room != null) {
                        // A null extras bundle is replaced here, but the extras on the request are
                        // not replaced, so data put into a fresh bundle is not carried by the
                        // jump.
                        if (ext == null) {
                            ext = new Bundle();
                        }
                        Bundle logExtra = (Bundle) dataCenter.get("data_room_back_extra");
                        if (Logger.debug()) {
                            LiveUtils.appendAndLog(LiveUtils.startBuilder("next:"), logExtra != null ? logExtra.toString() : "null",
                                    "BackToRoomDataUtils");
                        }
                        IMicRoomService service = ServiceLocator.getService(IMicRoomService.class);
                        Bundle roomBundle;
                        // Mic rooms take the owner data from the official channel rather than the
                        // room owner.
                        if (service != null && service.isMicRoom(room)) {
                            PatchProxyResult micResult = PatchProxy.proxy(new Object[]{room}, null,
                                    BackToRoomBundles.changeQuickRedirect, true, 70049);
                            if (micResult.isSupported) {
                                bundle = (Bundle) micResult.result;
                            } else {
                                roomBundle = RoomBundleFactory.createBundle(room);
                                if (roomBundle != null) {
                                    BattleChannel officialChannelInfo = room.officialChannelInfo;
                                    // Without official channel info, no return bundle is built for
                                    // a mic room at all.
                                    if (officialChannelInfo != null) {
                                        User channelUser = officialChannelInfo.channelUser;
                                        if (channelUser != null) {
                                            roomBundle.putLong("anchor_id", channelUser.getId());
                                            roomBundle.putParcelable("pre_room_user_avatar", channelUser.getAvatarThumb());
                                        }
                                        roomBundle.putBoolean("from_mic_room", true);
                                        roomBundle.putBoolean("can_go_back", true);
                                        long nowSeconds = ServerClock.currentTimeMillis() / 1000L;
                                        // Show time is in seconds: the channel end time minus now
                                        // minus a 60 s margin, e.g. end 10000 and now 9700 gives
                                        // 240.
                                        roomBundle.putLong("show_time", room.officialChannelInfo.endTimestamp - nowSeconds - 60L);
                                        bundle = roomBundle;
                                    }
                                }
                            }
                        } else {
                            PatchProxyResult roomResult = PatchProxy.proxy(new Object[]{room}, null,
                                    BackToRoomBundles.changeQuickRedirect, true, 70059);
                            if (roomResult.isSupported) {
                                bundle = (Bundle) roomResult.result;
                            } else {
                                roomBundle = RoomBundleFactory.createBundle(room);
                                if (roomBundle != null) {
                                    User owner = room.getOwner();
                                    if (owner != null) {
                                        roomBundle.putLong("anchor_id", owner.getId());
                                        roomBundle.putParcelable("pre_room_user_avatar", owner.getAvatarThumb());
                                    }
                                    roomBundle.putBoolean("can_go_back", true);
                                    bundle = roomBundle;
                                }
                            }
                        }
                        int orientation = room.getOrientation();
                        if (bundle != null) {
                            bundle.putInt("orientation", orientation);
                            if (logExtra != null) {
                                bundle.putBundle("log_extra", logExtra);
                            }
                            bundle.putBundle("live.intent.extra.BACK_PRE_ROOM_EXTRA",
                                    (Bundle) dataCenter.get("data_room_back"));
                            // The scene string and previous room id are added only when both keys
                            // are present; a missing room id becomes 0.
                            if (ext.containsKey("enter_from_merge") && ext.containsKey("challenge_page")) {
                                bundle.putString("live.intent.extra.CREATE_PRE_ROOM_BUNDLE_SCENE",
                                        ext.getString("enter_from_merge", "") + "_" + ext.getString("challenge_page"));
                                bundle.putLong("live.intent.extra.PRE_ROOM_ID",
                                        dataCenter.get("data_room_id", Long.valueOf(0L)).longValue());
                            }
                            // Nests the return data under the extras, which are the same bundle
                            // passed to the new request below unless replaced above.
                            ext.putBundle("live.intent.extra.BACK_PRE_ROOM_EXTRA", bundle);
                        }
                    }
                }
            }
            // Reposted whether or not return data was attached.
            ActivityJumpRequest newRequest = new ActivityJumpRequest(jumpRequest.roomId, "live_detail", jumpRequest.extras);
            newRequest.source = LiveUtils.startBuilder("sourceJumpToOtherLiveRoomNotifyW_").append(jumpRequest.source).toString();
            EventBus.getInstance().post(newRequest);
        }
    }

}
