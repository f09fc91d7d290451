/*
 * Answers gift-panel questions for a live room from the shared DataCenter, live settings and gift
 * helper functions, and starts a gift send once a banner plugin's asynchronous check allows it.
 * Nearly every method first calls PatchProxy.proxy with its own numeric id. When a redirect
 * registered in changeQuickRedirect supports that call, its result is returned and the body below
 * is skipped. dataCenter must be set before the lookup methods run. onCleared sets it to null, and
 * getRoomOrientation checks for that null.
 */
package app.feature.pageselect.rules;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.grouplive.anchorlist.GiftSendHelper;
import app.common.util.OptionalHelpers.ResultCallback;
import app.gift.item.ItemBase;
import app.gift.message3.RoomUtils;
import app.gift.factory.GiftBannerHandler;
import app.gift.helper.GiftHelperKt;
import app.gift.helper.GiftViewModels;

import k.o.f0;

public class RoomGiftViewModel extends f0 {
    /**
     * Hook passed to each PatchProxy.proxy call; the numeric id in each call identifies which
     * method is being proxied.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared store that supplies the room and the link state; onCleared sets it to null.
     */
    public DataCenter dataCenter;
    public Room room;

    public boolean isPendingGift;

    public boolean isGiftPanelShown;

    public boolean useScreenWidth;

    public int getDataLinkState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64060);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Reads the "data_link_state" entry and passes 0 as the fallback value.
        return dataCenter.get("data_link_state", 0);
    }

    public int getRoomOrientation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64055);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Reads the room from the DataCenter rather than from the room field, and returns -1 when
        // either the store or its "data_room" entry is missing.
        DataCenter dataCenter = this.dataCenter;
        if (dataCenter == null) return -1;
        Room room = dataCenter.get("data_room", null);
        return room != null ? room.getOrientation() : -1;
    }

    public boolean isGiftFeatureEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64057);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The result comes straight from GiftSendHelper.isCurrentUserAnchor().
        return GiftSendHelper.isCurrentUserAnchor();
    }

    public User getCurrentUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64056);
        if (result.isSupported) {
            return (User) result.result;
        }
        // Returns whatever GiftHelperKt.getReceiverUser() supplies, so the result follows the gift
        // receiver.
        User receiver = GiftHelperKt.getReceiverUser();
        return receiver;
    }

    public boolean isPrivilegedUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64062);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checks tab flag 4 through GiftHelperKt.hasTabFlag.
        return GiftHelperKt.hasTabFlag(4);
    }

    public boolean isGiftUpdateOptimized() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64050);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The setting short-circuits the check: when it is on, RoomUtils.isInteractive is not
        // consulted.
        return LiveSettingKeys.LIVE_GIFT_UPDATE_OPTIMIZE.getValue().booleanValue() || RoomUtils.isInteractive(dataCenter);
    }

    public boolean isGiftEnabled() {
        // Gifting is allowed by default. A missing room or a missing auth status both give true,
        // and only an auth status whose isEnableGift() is false gives false.
        Room room = dataCenter.get("data_room", null);
        return room == null || room.getRoomAuthStatus() == null || room.getRoomAuthStatus().isEnableGift();
    }

    @Deprecated
    public boolean isLegacyGiftEnabled() {
        return GiftSendHelper.canSendGift();
    }

    public boolean isGuestRole() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64061);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checks tab flag 8.
        return GiftHelperKt.hasTabFlag(8);
    }

    public boolean isManagerOrGuest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64054);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True when tab flag 2 or tab flag 4 is set; isPrivilegedUser checks flag 4 alone.
        return GiftHelperKt.hasTabFlag(2) || GiftHelperKt.hasTabFlag(4);
    }

    /**
     * Returns true only when a banner plugin is playing the current gift item and that plugin's
     * asynchronous check has been started. It returns false when there is no config, no current
     * item or no playing plugin, and the callback is not invoked in those cases.
     */
    public boolean tryDownloadGift(ResultCallback<Boolean> callback, int sendType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback, new Integer(sendType)}, this,
                changeQuickRedirect, false, 64052);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (GiftViewModels.getGiftConfig() == null) {
            return false;
        }
        ItemBase item = GiftHelperKt.getCurrentGiftItem();
        if (item == null) {
            return false;
        }
        // Only the first plugin whose isPlaying(item) is true is used, because the method returns
        // as soon as it hands off.
        for (GiftBannerHandler h : GiftViewModels.getGiftConfig().getBannerPlugins()) {
            if (h.isPlaying(item)) {
                h.checkAsync(item, result -> {
                    if (PatchProxy.proxy(new Object[]{callback, item, new Integer(sendType), result}, null,
                            changeQuickRedirect, true, 64053).isSupported) {
                        return;
                    }
                    // A true check result ends the attempt by passing false to the callback. A
                    // false result posts a SendGiftEvent with the item, the caller's sendType and
                    // the fixed arguments 4 and 0.
                    if (result) {
                        callback.accept(false);
                        return;
                    }
                    GiftViewModels.postGiftEvent(new GiftPanelState.PanelEvent.SendGiftEvent(item, sendType, 4, 0));
                });
                // True here only means the check is in flight; the send happens later inside the
                // lambda.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCleared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64059).isSupported) {
            return;
        }
        // After this, getRoomOrientation sees the null store and returns -1.
        dataCenter = null;
        super.onCleared();
    }
}
