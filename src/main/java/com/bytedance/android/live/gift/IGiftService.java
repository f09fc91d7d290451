/*
 * Declares the gift module's contract only, so callers depend on this interface and never on an
 * implementation. Its methods cover setup (module, resource manager, gift context), gift lookups
 * keyed by a gift id, sending with a count, send statistics (time, money, last room entry), and
 * accessors for widget classes and the play controller manager.
 */
package com.bytedance.android.live.gift;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.gift.info.SendGiftParams;
import app.gift.message2.GiftActionResult;
import app.gift.message2.GiftInfo;
import app.live.Marker;
import app.live.assets.AssetsManager2;
import app.live.events.CountToggle;
import app.live.room.callback.gift.GiftPlayControllerManager;
import app.live.widget.GuideView;
import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.livesdk.gift.model.GiftExtraInfo;
import com.bytedance.android.livesdk.log.model.WishComboDataLog;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.Widget;

import io.reactivex.Observable;
import k.o.f0;
import app.live.interact.GiftFrames;

/**
 * The gift module's service, found through ServiceLocator / ServiceManager: the gift list and its
 * lookups, sending, the gift widgets of a room, and the gift play resources.
 */
public interface IGiftService extends Marker {
    void initGiftModule(Context context, Fragment fragment, DataCenter dataCenter);

    void initGiftResourceManager(Context context);

    f0 provideGiftContext();

    void syncGiftList(int scene);

    void syncGiftPanel();

    GiftInfo findGiftById(long giftId);

    GiftExtraInfo findGiftExtraInfo(long giftId);

    /**
     * The result is not returned directly; it arrives through the Observable, wrapped in an
     * ApiResponse that carries the GiftActionResult.
     */
    Observable<ApiResponse<GiftActionResult>> sendGift(SendGiftParams params, int count);

    WishComboDataLog getWishComboDataMap();

    long getSendGiftTime();

    long getSendGiftMoney();

    long getLastEnterRoomTime();

    void removeFastGiftFromMap(long roomId);

    void updateGiftTrayPosition(CountToggle position);

    void toggleVideoGiftView(boolean show);

    void openGroupLiveDialog(String source);

    GuideView getCommentGiftGuideView(Context context);

    /**
     * Returns a widget class rather than an instance, so the caller creates and attaches the
     * widget itself; the two methods below follow the same pattern.
     */
    Class<? extends Widget> getGiftWidgetClass();

    Class<? extends Widget> getAnchorTicketWidgetClass();

    Class<? extends Widget> getMultiPlayerClass();

    GiftPlayControllerManager giftPlayControllerManager();

    Bundle clearOverdueResource();

    /** The manager of the gift play resources (lookup, download, refresh of a file). */
    AssetsManager2 getAssetsManager();

    void addDIYGiftCache(GiftFrames frames);
}
