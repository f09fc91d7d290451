package app.live.notify.common;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.room.IMicRoomService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import app.live.common2.RoomBundleFactory;
import app.live.model3.BattleChannel;
import live.config.defaults.ServerClock;
import live.util2.LiveUtils;

/**
 * Holder of the patch hook of the return-to-room bundles (the mic-room bundle, patch 70049, and the
 * room bundle, patch 70059); BackToRoomHandler builds both bundles inline and asks this hook first.
 */
public final class BackToRoomBundles {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BackToRoomBundles() {
    }

    /**
     * Attaches to the jump's extras [ext] what is needed to return to the room of [dataCenter]
     * ("live.intent.extra.BACK_PRE_ROOM_EXTRA"); BackToRoomHandler and LivePlayFragment call it. Only
     * the back sources 1, 3, 5, 6, 7 and 8 carry it (a missing one reads as 0).
     */
    public static void prepareJumpBundle(Activity activity, DataCenter dataCenter, Bundle ext) {
        if (PatchProxy.proxy(new Object[]{activity, dataCenter, ext}, null, changeQuickRedirect, true, 70047).isSupported) {
            return;
        }
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ext}, null, changeQuickRedirect, true, 70054);
        boolean canGoBack;
        if (result.isSupported) {
            canGoBack = (Boolean) result.result;
        } else {
            int backSource = ext.getInt("back_source", 0);
            canGoBack = backSource == 1 || backSource == 3 || backSource == 5 || backSource == 6 || backSource == 7 || backSource == 8;
        }
        if (!canGoBack || dataCenter == null) {
            return;
        }
        Room room = (Room) dataCenter.get("data_room");
        if (room == null) {
            return;
        }
        Bundle bundle = null;
        Bundle logExtra = (Bundle) dataCenter.get("data_room_back_extra");
        if (Logger.debug()) {
            LiveUtils.appendAndLog(LiveUtils.startBuilder("next:"), logExtra != null ? logExtra.toString() : "null",
                    "BackToRoomDataUtils");
        }
        IMicRoomService service = ServiceLocator.getService(IMicRoomService.class);
        Bundle roomBundle;
        // Mic rooms take the owner data from the official channel rather than the room owner.
        if (service != null && service.isMicRoom(room)) {
            PatchProxyResult micResult = PatchProxy.proxy(new Object[]{room}, null, changeQuickRedirect, true, 70049);
            if (micResult.isSupported) {
                bundle = (Bundle) micResult.result;
            } else {
                roomBundle = RoomBundleFactory.createBundle(room);
                if (roomBundle != null) {
                    BattleChannel officialChannelInfo = room.officialChannelInfo;
                    if (officialChannelInfo != null) {
                        User channelUser = officialChannelInfo.channelUser;
                        if (channelUser != null) {
                            roomBundle.putLong("anchor_id", channelUser.getId());
                            roomBundle.putParcelable("pre_room_user_avatar", channelUser.getAvatarThumb());
                        }
                        roomBundle.putBoolean("from_mic_room", true);
                        roomBundle.putBoolean("can_go_back", true);
                        long nowSeconds = ServerClock.currentTimeMillis() / 1000L;
                        roomBundle.putLong("show_time", room.officialChannelInfo.endTimestamp - nowSeconds - 60L);
                        bundle = roomBundle;
                    }
                }
            }
        } else {
            PatchProxyResult roomResult = PatchProxy.proxy(new Object[]{room}, null, changeQuickRedirect, true, 70059);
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
        if (bundle != null) {
            bundle.putInt("orientation", room.getOrientation());
            if (logExtra != null) {
                bundle.putBundle("log_extra", logExtra);
            }
            bundle.putBundle("live.intent.extra.BACK_PRE_ROOM_EXTRA", (Bundle) dataCenter.get("data_room_back"));
            if (ext.containsKey("enter_from_merge") && ext.containsKey("challenge_page")) {
                bundle.putString("live.intent.extra.CREATE_PRE_ROOM_BUNDLE_SCENE",
                        ext.getString("enter_from_merge", "") + "_" + ext.getString("challenge_page"));
                bundle.putLong("live.intent.extra.PRE_ROOM_ID",
                        dataCenter.get("data_room_id", Long.valueOf(0L)).longValue());
            }
            ext.putBundle("live.intent.extra.BACK_PRE_ROOM_EXTRA", bundle);
        }
    }
}
