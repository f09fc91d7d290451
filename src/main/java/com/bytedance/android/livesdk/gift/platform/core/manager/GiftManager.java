package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.bytedance.android.livesdk.gift.platform.core.api.GiftRetrofitApi;
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.common.util.rx.RxTransformers;
import app.gift.info.ComboInfo;
import app.gift.info.GiftListData;
import app.gift.info.GiftsInfo;
import app.gift.info.GiftGroup;
import app.gift.info.SpeedyGiftPopup;
import app.gift.message2.GiftInfo;
import app.live.widget.GiftPageListener;
import app.live.widget.GiftType;
import app.logging.LogUtils;
import app.network.api.NetworkManager;

/**
 * The gift lists of the live room: loads a room's gift list from the server and keeps the pages
 * by room (the VS episode list apart), every loaded gift by id, and the list's shared info (combo
 * steps, fast gift, report extras).
 */
public class GiftManager {
    private static final String TAG = "GiftManager";
    private static final GiftManager INSTANCE = new GiftManager();

    private final Map<Long, List<GiftPage>> roomPages = new ConcurrentHashMap<>();
    private final Map<Long, GiftInfo> gifts = new ConcurrentHashMap<>();
    private volatile long curRoomId;
    private volatile List<GiftPage> vsPages;
    private volatile GiftsInfo giftsInfo;

    public static GiftManager inst() {
        return INSTANCE;
    }

    /**
     * Loads the gift list of a room for a receiver room (the room itself unless a guest is the
     * receiver). The listener hears onStart when the request goes out while a list of that room is
     * already held (the panel shows that one meanwhile) and onPagesLoaded with the pages when they
     * arrive (on the main thread). Source types 16, 32 and 64 (the VS modes) load
     * the episode list.
     */
    public void syncGiftList(GiftPageListener listener, long roomId, long toRoomId, int sourceType, int badge,
                             boolean isAnchor, String ownerSecUid, String toSecUid, Episode episode) {
        boolean isVs = sourceType == 16 || sourceType == 32 || sourceType == 64;
        if (roomId == toRoomId && !isVs) {
            curRoomId = roomId;
        }
        if (listener != null && (isVs ? vsPages != null : roomPages.containsKey(toRoomId))) {
            listener.onStart();
        }
        NetworkManager.getInstance().getService(GiftRetrofitApi.class)
                .syncGiftList(roomId, toRoomId, sourceType, badge, isAnchor, ownerSecUid, toSecUid,
                        episode != null ? episode.getId() : 0L)
                .compose(RxTransformers.applySchedulers())
                .subscribe(response -> {
                    GiftListData data = response != null ? response.data : null;
                    if (data == null) return;
                    List<GiftPage> pages = data.pages != null ? data.pages : new ArrayList<>();
                    store(data, pages, toRoomId, isVs);
                    if (listener != null) {
                        listener.onPagesLoaded(pages);
                    }
                }, error -> LogUtils.info(TAG, "sync gift list failed: " + error));
    }

    public void syncGiftList(GiftPageListener listener, long roomId, int sourceType, boolean isAnchor,
                             String ownerSecUid, String toSecUid, long giftId) {
        syncGiftList(listener, roomId, roomId, sourceType, 0, isAnchor, ownerSecUid, toSecUid, null);
    }

    private void store(GiftListData data, List<GiftPage> pages, long toRoomId, boolean isVs) {
        if (isVs) {
            vsPages = pages;
        } else {
            roomPages.put(toRoomId, pages);
        }
        if (data.giftsInfo != null) {
            giftsInfo = data.giftsInfo;
        }
        if (data.gifts != null) {
            for (GiftInfo gift : data.gifts) gifts.put(gift.giftId, gift);
        }
        for (GiftPage page : pages) {
            for (GiftInfo gift : page.gifts) gifts.put(gift.giftId, gift);
        }
        GiftPage.updatePageNameMap(pages);
    }

    /** The loaded gift with this id, or null. */
    public GiftInfo findGiftById(long giftId) {
        return gifts.get(giftId);
    }

    /**
     * The display kind of a gift by its type code: 2 special, 4 sticker, 8 middle and 13 interact
     * (the four large kinds), any other code normal; unknown without a gift.
     */
    public GiftType getGiftType(GiftInfo gift) {
        if (gift == null) {
            return GiftType.UNKNOWN;
        }
        switch (gift.giftType) {
            case 2:
                return GiftType.SPECIAL_GIFT;
            case 4:
                return GiftType.STICKER_GIFT;
            case 8:
                return GiftType.MIDDLE_GIFT;
            case 13:
                return GiftType.INTERACT_GIFT;
            default:
                return GiftType.NORMAL_GIFT;
        }
    }

    /** Whether the loaded gift with this id plays an effect (has a primary effect); false when unknown. */
    public boolean isEffectGift(long giftId) {
        GiftInfo gift = gifts.get(giftId);
        return gift != null && gift.primaryEffectId != 0;
    }

    /** The pages of the current room (empty until loaded). */
    public List<GiftPage> getGiftPageList() {
        List<GiftPage> pages = roomPages.get(curRoomId);
        return pages != null ? pages : Collections.emptyList();
    }

    /** The pages loaded for this receiver room (empty until loaded). */
    public List<GiftPage> getGiftPageList(Long roomId) {
        List<GiftPage> pages = roomId != null ? roomPages.get(roomId) : null;
        return pages != null ? pages : Collections.emptyList();
    }

    public List<GiftPage> getVsGiftList() {
        List<GiftPage> pages = vsPages;
        return pages != null ? pages : Collections.emptyList();
    }

    public boolean isGiftListLoaded(boolean isVs) {
        return isVs ? vsPages != null : curRoomGiftListLoaded();
    }

    public boolean curRoomGiftListLoaded() {
        return roomPages.containsKey(curRoomId);
    }

    public boolean targetRoomGiftListLoaded(long roomId) {
        return roomPages.containsKey(roomId);
    }

    /** The combo steps of the gift list (empty until loaded). */
    public List<ComboInfo> getGiftComboInfo() {
        GiftsInfo info = giftsInfo;
        return info != null && info.giftComboInfos != null ? info.giftComboInfos : Collections.emptyList();
    }

    /** The group counts of the gift list (empty until loaded). */
    public List<GiftGroup> getGiftGroupInfos() {
        GiftsInfo info = giftsInfo;
        return info != null && info.giftGroupInfos != null ? info.giftGroupInfos : Collections.emptyList();
    }

    /** The extra report params the gift list carries, or null. */
    public Map<String, String> getExtraParam() {
        GiftsInfo info = giftsInfo;
        return info != null && info.extraParams != null ? info.extraParams.predictDict : null;
    }

    public SpeedyGiftPopup getSpeedyGiftPopupInfo() {
        GiftsInfo info = giftsInfo;
        return info != null ? info.speedyGiftPopupInfo : null;
    }

    /** The gift of the toolbar's fast-gift button, or null when the list names none. */
    public GiftInfo getFastGift() {
        GiftsInfo info = giftsInfo;
        return info != null && info.speedyGiftId > 0 ? findGiftById(info.speedyGiftId) : null;
    }

    public boolean temporaryFastGiftPresent;

    public boolean isTemporaryFastGiftPresent() {
        return temporaryFastGiftPresent;
    }

    public long getFirstRechargePopupGiftId() {
        GiftsInfo info = giftsInfo;
        return info != null ? info.firstRechargeSpeedyGiftId : 0L;
    }

    /** True when the list names a first-recharge gift and that gift is loaded. */
    public boolean isFirstRechargePopupGiftValid() {
        long giftId = getFirstRechargePopupGiftId();
        return giftId > 0 && findGiftById(giftId) != null;
    }

    /** The gift entrance's icon animation for the toolbar, or null. */
    public ImageModel getToolbarIconAnimation() {
        GiftsInfo info = giftsInfo;
        return info != null ? info.giftEntranceIcon : null;
    }

    /** Drops, in place, the gifts the server marks as not shown on the panel. */
    public static void filterNotDisplayedOnPanel(List<GiftInfo> gifts) {
        if (gifts == null) return;
        Iterator<GiftInfo> it = gifts.iterator();
        while (it.hasNext()) {
            if (!it.next().displayedOnPanel) it.remove();
        }
    }

    /**
     * Drops, in place, the gifts the panel can't offer in this room: in a VS episode (isVs) the
     * interact gifts (type 13), by the rule of filterInteractNotSupportGift.
     */
    public static void filterNotSupportGift(List<GiftInfo> gifts, boolean isAnchor, boolean isVs) {
        if (isVs) filterInteractNotSupportGift(gifts, isAnchor);
    }

    /**
     * Drops, in place, the interact gifts (type 13) for a sender that can't use them: the anchor,
     * who receives them. A viewer keeps them: InteractGiftPlugin makes their send item and plays
     * them with the viewer's balance check.
     */
    public static void filterInteractNotSupportGift(List<GiftInfo> gifts, boolean isAnchor) {
        if (gifts == null || !isAnchor) return;
        Iterator<GiftInfo> it = gifts.iterator();
        while (it.hasNext()) {
            GiftInfo gift = it.next();
            if (gift == null || gift.giftType == 13) it.remove();
        }
    }

    /**
     * Takes the gifts of a page that the panel builds (also from a cached list) into the loaded
     * gifts by id, so that findGiftById and isEffectGift know their effects; removes none.
     */
    public void filterEffectGift(List<GiftInfo> gifts) {
        if (gifts == null) return;
        for (GiftInfo gift : gifts) {
            if (gift != null) this.gifts.put(gift.giftId, gift);
        }
    }
}
