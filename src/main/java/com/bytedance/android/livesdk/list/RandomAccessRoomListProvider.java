/*
 * Supplies room data and launch Bundles for an ordered list of room ids that callers read by
 * position, fetching Room details in pages as reading gets near the end of what is loaded. The
 * constructor copies the parallel id, item type, pseudo-living, link user and joint anchor lists,
 * seeds the launch room and any adjacent rooms carried in the launch Bundle, registers for
 * lifecycle events and starts the first fetch. loadRoomInfo fetches a window of ids and stores
 * Room objects in roomMap and merged Bundles in bundleMap, then rebuildRoomList turns the
 * contiguous loaded run at the start of roomIds into rooms. getBundleAt, findIndex and removeRoom
 * read and edit the parallel lists by the same index, so those lists must stay aligned. A single
 * loading flag keeps fetches from overlapping, and onDestroy stops further loading.
 */
package com.bytedance.android.livesdk.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.banner.VoiceThemeHelper;
import app.live.banner.VoiceThemeUtils;
import app.live.background2.LiveBundleOpt;
import app.live.common2.InviteErrorConsumer;
import app.live.common2.RoomBundleFactory;
import app.live.datacenter.util.RoomLeaveTracker;
import app.logging.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method first calls PatchProxy.proxy with its own id; when the result reports support, the
 * method returns at once, returning proxy.result where it has a return value.
 */
public class RandomAccessRoomListProvider extends InviteErrorConsumer implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * roomIds sets the order: index i in pseudoLivingFlags, linkUserIds and jointAnchorIds refers
     * to roomIds.get(i), while itemTypes, roomMap and bundleMap are keyed by room id.
     */
    public List<Long> roomIds = new ArrayList<>();
    public List<Boolean> pseudoLivingFlags = new ArrayList<>();
    /**
     * Holds the loaded Room objects for the leading run of roomIds, so its size is the number of
     * positions that are ready to show.
     */
    public List<Room> rooms = new ArrayList<>();
    public List<Room> cachedRooms = new ArrayList<>();
    public List<Long> linkUserIds =  new ArrayList<>();
    public List<Long> jointAnchorIds =  new ArrayList<>();
    public LongSparseArray<Integer> itemTypes = new LongSparseArray<>();
    public Map<Long, Room> roomMap = new HashMap<>();
    public Map<Long, Bundle> bundleMap = new HashMap<>();
    public Bundle initialBundle = null;
    public boolean loading = false;
    public boolean destroyed = false;
    public int retryCount = 2;
    public CompositeDisposable disposables = new CompositeDisposable();
    public VoiceThemeHelper voiceThemeHelper = new VoiceThemeHelper();
    /**
     * Counts rooms seeded from the launch Bundle: set to 1 for the launch room and raised once per
     * adjacent room; loadRoomInfo compares it with the loaded count to decide whether to fetch
     * again from offset 0.
     */
    public int roomCount = 1;

    /**
     * Order matters here: roomIds must be filled before the seeding calls can match ids, and
     * loadRoomInfo(0) runs last so the seeded placeholders already exist.
     */
    public RandomAccessRoomListProvider(final Lifecycle lifecycleRegistry,
                                        final List<Long> roomIds,
                                        final List<Integer> itemTypes,
                                        final List<Boolean> pseudoLivingFlags,
                                        final Bundle initialBundle,
                                        final List<Long> linkUserIds,
                                        final List<Long> jointAnchorIds) {
        // initial rooms
        for (int i = 0; i < roomIds.size(); i++) {
            this.roomIds.add(roomIds.get(i));
            // The side lists may be shorter than roomIds; ids past their end get no entry, which
            // the readers treat as having no value.
            if(i < itemTypes.size()) {
                this.itemTypes.put(roomIds.get(i), itemTypes.get(i));
            }
            if (i < linkUserIds.size()) {
                this.linkUserIds.add(linkUserIds.get(i));
            }
            if (i < jointAnchorIds.size()) {
                this.jointAnchorIds.add(jointAnchorIds.get(i));
            }
        }

        // Copied in full even if its length differs from roomIds; findIndex uses the flags only
        // when both lengths match.
        for (int i = 0; i < pseudoLivingFlags.size(); i++) {
            this.pseudoLivingFlags.add(pseudoLivingFlags.get(i));
        }

        // setup the initial room
        this.initialBundle = initialBundle;
        putInitialRoomInfo(initialBundle);

        // initial bundles
        prepareAdjacentRooms(initialBundle);

        // Registering makes onDestroy run on ON_DESTROY, which stops later fetches.
        lifecycleRegistry.addObserver(this);
        loadRoomInfo(0);
    }

    /**
     * Finds the first position of roomId and writes its flag; nothing is written when the id is
     * absent or the flag list is too short.
     */
    public final void putPseudoLivingFlag(long roomId, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(roomId), bundle}, this, changeQuickRedirect, false, 79693);
        if (proxy.isSupported) {
            return;
        }
        if (bundle == null || roomIds == null || pseudoLivingFlags == null) {
            return;
        }
        int index = roomIds.indexOf(roomId);
        if (index >= 0 && index < pseudoLivingFlags.size()) {
            bundle.putBoolean("live.intent.extra.IS_PSEUDO_LIVING", pseudoLivingFlags.get(index));
        }
    }

    /**
     * The bundle must be non-null. ROOM_ID is always written, and anchor_id is filled from the
     * loaded room's owner only when the bundle has none, with 0 counted as none.
     */
    public final void putRoomId(long roomId, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(roomId), bundle}, this, changeQuickRedirect, false, 79685);
        if (proxy.isSupported) {
            return;
        }
        bundle.putLong("live.intent.extra.ROOM_ID", roomId);
        if (bundle.getLong("anchor_id", 0) == 0) {
            if (roomMap != null && roomMap.get(roomId) != null) {
                bundle.putLong("anchor_id", roomMap.get(roomId).getOwnerUserId());
            }
        }
    }

    /**
     * Stores a copy of the launch bundle and a placeholder Room that holds only the id. Because
     * rebuildRoomList stops at the first unloaded id, the placeholder reaches rooms only when
     * every earlier id is loaded too: with roomIds [5, 7, 9] and launch room 7, rooms stays empty.
     */
    private void putInitialRoomInfo(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 79681);
        if (proxy.isSupported) {
            return;
        }
        if (roomMap == null || bundleMap == null) {
            return;
        }
        long roomId = bundle.getLong("live.intent.extra.ROOM_ID", 0);
        if (roomId == 0) {
            return;
        }

        int index = roomIds.indexOf(roomId);
        if (index == -1) {
            return;
        }

        // The copy keeps later putAll merges from changing the caller's bundle.
        Bundle initialBundle = new Bundle(bundle);
        bundleMap.put(roomId, initialBundle);
        Room room = new Room();
        room.setId(roomId);
        room.setIdStr(String.valueOf(roomId));
        roomMap.put(roomId, room);
        roomCount = 1;

        rebuildRoomList();
    }

    /**
     * Reads a SparseArray of Bundles under MORE_BUNDLE by keys 0 to size-1; each entry whose id is
     * positive and present in roomIds gets a placeholder Room and a merged bundle.
     */
    private void prepareAdjacentRooms(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 79691);
        if (proxy.isSupported) {
            return;
        }
        if (roomMap == null || bundleMap == null) {
            return;
        }
        SparseArray moreBundle = LiveBundleOpt.getSparseArray(bundle, "live.intent.extra.MORE_BUNDLE");
        if (moreBundle != null) {
            for (int i = 0; i < moreBundle.size(); i++) {
                Bundle targetBundle = (Bundle) moreBundle.get(i);
                long roomId = targetBundle.getLong("live.intent.extra.ROOM_ID", 0);
                if (roomId > 0 && roomIds.contains(roomId)) {
                    roomCount++;

                    Room room = new Room();
                    room.setId(roomId);
                    room.setIdStr(String.valueOf(roomId));
                    // The room counts as coming from a recommend card when the merge recommend
                    // string is non-empty.
                    room.isFromRecommendCard = !TextUtils.isEmpty(targetBundle.getString("enter_from_merge_recommend", null));
                    room.liveReason = targetBundle.getString("live_reason", null);
                    User user = new User();
                    user.setId(room.getOwnerUserId());
                    user.setIdStr(String.valueOf(room.getOwnerUserId()));
                    room.setOwner(new User());

                    // The placeholder has no request info of its own, so it takes the values from
                    // the launch bundle.
                    fillRequestInfo(room);
                    Bundle targetCopyBundle = bundleMap.get(roomId);
                    if (targetCopyBundle == null) {
                        targetCopyBundle = new Bundle();
                    }
                    targetCopyBundle.putString("live.intent.extra.REQUEST_ID", room.getRequestId());
                    targetCopyBundle.putString("live.intent.extra.LOG_PB", room.getLog_pb());
                    // targetBundle is merged after the request keys, so its own REQUEST_ID or
                    // LOG_PB values replace the ones written just before.
                    targetCopyBundle.putAll(targetBundle);
                    putItemType(roomId, targetCopyBundle);
                    putPseudoLivingFlag(roomId, targetCopyBundle);
                    targetCopyBundle.putBoolean("live.intent.extra.IS_PSEUDO_LIVING", roomIds.indexOf(roomId) < pseudoLivingFlags.size()?pseudoLivingFlags.get(roomIds.indexOf(roomId)):false);
                    putPseudoLivingFlag(roomId, targetCopyBundle);
                    roomMap.put(roomId, room);
                    bundleMap.put(roomId, targetCopyBundle);
                }
            }
            // The list is rebuilt only when MORE_BUNDLE was present.
            rebuildRoomList();
        }
    }

    public final void retryLoad(int start) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(start)}, this, changeQuickRedirect, false, 79690);
        if (proxy.isSupported) {
            return;
        }
        // retryCount is never reset, so at most two retries happen over the provider's whole
        // lifetime. loading is cleared first so the retried fetch can start.
        loading = false;
        if (retryCount > 0) {
            retryCount--;
            loadRoomInfo(start);
        }
    }

    /**
     * Stops at the first id that is negative or not yet in roomMap, so rooms is always a prefix of
     * roomIds: with roomIds [1, 2, 3] and roomMap holding 1 and 3, rooms becomes [room 1].
     */
    public final void rebuildRoomList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79683);
        if (proxy.isSupported) {
            return;
        }
        if (rooms == null || roomMap == null || roomIds == null) {
            return;
        }
        rooms.clear();
        for (int i = 0; i < roomIds.size(); i++) {
            long roomId = roomIds.get(i);
            if (roomId < 0 || !roomMap.containsKey(roomId)) {
                break;
            }

            rooms.add(roomMap.get(roomId));
        }
        notifyRoomListChanged();
    }

    @Override
    public Bundle getBundleAt(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 79688);
        if (proxy.isSupported) {
            return (Bundle) proxy.result;
        }
        // Called first, so reading a position close to the loaded end starts the next page before
        // the bundle is built.
        loadRoomInfo(index);

        // An out-of-range index leaves roomId at 0, so the caller gets a fresh bundle whose
        // ROOM_ID is 0.
        long roomId = 0;
        if (index >= 0 && index < roomIds.size()) {
            roomId = roomIds.get(index);
        }
        Bundle roomBundle = bundleMap.get(roomId);
        // A room with no stored bundle gets a new one that is not put into bundleMap, so later
        // fetches do not update it.
        if (roomBundle == null) {
            roomBundle = new Bundle();
            putRoomId(roomId, roomBundle);
            putPseudoLivingFlag(roomId, roomBundle);
            putItemType(roomId, roomBundle);
        }
        // Written into the stored bundle when one exists, so the value stays for later calls; null
        // and 0 ids are skipped.
        if (index >= 0 && index < linkUserIds.size()) {
            if (linkUserIds.get(index) != null && linkUserIds.get(index) != 0) {
                roomBundle.putString("link_user_id", linkUserIds.get(index).toString());
            }
        }

        if (index >= 0 && index < jointAnchorIds.size()) {
            if (jointAnchorIds.get(index) != null && jointAnchorIds.get(index) != 0) {
                roomBundle.putString("joint_anchor_id", jointAnchorIds.get(index).toString());
            }
        }

        return roomBundle;
    }

    @Override
    public int findIndex(Bundle idBundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{idBundle}, this, changeQuickRedirect, false, 79695);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        long roomId = idBundle.getLong("live.intent.extra.ROOM_ID", 0);
        List<Boolean> flags = this.pseudoLivingFlags;
        if (flags != null && flags.size() == roomIds.size()) {
            boolean isPseudo = idBundle.getBoolean("live.intent.extra.IS_PSEUDO_LIVING", false);
            int index = roomIds.indexOf(roomId);
            if (index != -1 && pseudoLivingFlags.get(index) == isPseudo) {
                return index;
            } else {
                return -1;
            }
        }

        return roomIds.indexOf(roomId);
    }

    @Override
    public void setCachedRooms(List<Room> rooms) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rooms}, this, changeQuickRedirect, false, 79696);
        if (proxy.isSupported) {
            return;
        }
        // A null or empty input leaves the existing cache as it is rather than clearing it.
        if (Lists.isEmpty(rooms)) {
            return;
        }

        if (cachedRooms == null) {
            cachedRooms = new ArrayList<>();
        }

        cachedRooms.clear();
        cachedRooms.addAll(rooms);
    }

    @Override
    public List<Room> getCachedRooms() {
        // Returns the field itself, so callers see later changes.
        return cachedRooms;
    }

    @Override
    public List<Room> getRooms() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79684);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Callers never receive null; a null field yields a new empty list.
        return rooms == null ? new ArrayList<>() : rooms;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79694);
        if (proxy.isSupported) {
            return;
        }
        // destroyed blocks every later loadRoomInfo, and disposing cancels subscribed fetches so
        // their handlers no longer run.
        destroyed = true;
        if (disposables != null) {
            disposables.dispose();
        }
        voiceThemeHelper = null;
    }

    @Override
    public void loadRoomInfo(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 79682);
        if (proxy.isSupported) {
            return;
        }
        if (destroyed || loading) {
            return;
        }
        if (rooms == null || roomIds == null) {
            return;
        }

        // Only one fetch runs at a time. The loading flag is cleared when a response arrives or
        // the fetch fails.
        if (rooms.size() >= roomIds.size()) {
            return; // already all loaded
        }

        // Fetches only when the position is within five of the loaded end: with 8 rooms loaded,
        // position 3 gives 8 and returns, while position 4 gives 9 and fetches.
        if (position + 5 <= rooms.size()) {
            return; // still good
        }

        // The page starts at the first unloaded position.
        int offsetStart = rooms.size();
        // With the radio optimization on, when only the launch room or only the seeded rooms are
        // loaded, fetching restarts at 0 so the seeded placeholders are replaced by full Room
        // data.
        if (LiveSettingKeys.LIVE_RADIO_BACKGROUND_OPTIMIZE.getValue() && (offsetStart == 1 || offsetStart == roomCount)) {
            offsetStart = 0;
        }

        // Page size comes from settings, at least 1: with 10 ids, offsetStart 2 and a limit of 4,
        // ids at positions 2 to 5 are requested.
        int step = LiveConfigSettingKeys.MULTIPLE_ROOM_INFO_API_SIZE_LIMIT.getValue();
        step = Math.max(step, 1);

        int offsetEnd = Math.min(roomIds.size(), offsetStart + step);
        int size = offsetEnd - offsetStart;
        // This local array shadows the field; null ids are sent as 0.
        long[] roomIds = new long[size];
        for (int i = 0; i < size; i++) {
            Long roomIdObj = this.roomIds.get(offsetStart + i);
            roomIds[i] = roomIdObj == null ? 0 : roomIdObj;
        }

        // Set before subscribing so a getBundleAt call arriving meanwhile does not start a second
        // fetch.
        loading = true;
        Disposable disposable = RoomLeaveTracker.INSTANCE.fetchRooms(roomIds)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    PatchProxyResult responseProxy = PatchProxy.proxy(new Object[]{roomIds, new Integer(position), response}, this, changeQuickRedirect, false, 79686);
                    if (responseProxy.isSupported) {
                        return;
                    }
                    // A missing response or empty data clears loading without retrying.
                    if (response == null || response.data == null) {
                        loading = false;
                        return;
                    }
                    Map<String, Room> fetchedRooms = (Map<String, Room>) response.data;
                    boolean retry = false;
                    // The response map is keyed by the id as a string.
                    for (long roomId : roomIds) {
                        Room room = fetchedRooms.get(String.valueOf(roomId));
                        if (room == null) {
                            // not found in response
                            retry = true;
                            continue;
                        }

                        fillRequestInfo(room);
                        roomMap.put(roomId, room);

                        // The fetched bundle is merged into any stored bundle, keeping seeded keys
                        // that the fetch does not set and overwriting the rest.
                        Bundle roomBundle = RoomBundleFactory.createBundle(room);
                        putRoomId(roomId, roomBundle);

                        putPseudoLivingFlag(roomId, roomBundle);

                        putItemType(roomId, roomBundle);

                        // Voice theme values are added only for audio rooms and only with the
                        // radio optimization on.
                        if (LiveSettingKeys.LIVE_RADIO_BACKGROUND_OPTIMIZE.getValue()  && room.isLiveTypeAudio()) {
                            if (room.voiceLiveTheme != null) {
                                roomBundle.putAll(VoiceThemeUtils.toBundle(room.voiceLiveTheme));
                                voiceThemeHelper.bindTheme(room.voiceLiveTheme, roomBundle);
                            }
                        }
                        if (bundleMap.get(roomId) != null) {
                            bundleMap.get(roomId).putAll(roomBundle);
                        } else {
                            bundleMap.put(roomId, roomBundle);
                        }
                    }
                    // Rebuilt even when some ids were missing, so loaded rooms become visible at
                    // once.
                    rebuildRoomList();

                    // retry if still has room not found in response
                    if (retry) {
                        // retryLoad clears loading and fetches again; the new page starts at the
                        // current size of rooms.
                        retryLoad(position);
                    } else {
                        loading = false;
                    }
                }, throwable -> {
                    PatchProxyResult errorProxy = PatchProxy.proxy(new Object[]{new Integer(position), throwable}, this, changeQuickRedirect, false, 79689);
                    if (errorProxy.isSupported) {
                        return;
                    }
                    // Failures use the same retry path, then the error is logged.
                    retryLoad(position);
                    LogUtils.errorThrowable("RandomAccessRoomListProvider", throwable);
                });
        if (disposables != null) {
            disposables.add(disposable);
        }
    }

    @Override
    public int size() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79692);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Counts every id, loaded or not, so positions beyond rooms.size() are valid and load on
        // demand.
        return roomIds == null ? 0 : roomIds.size();
    }

    /**
     * Ignores non-positive or unknown ids and never removes the last remaining room. The same
     * index is removed from each parallel list, which keeps them aligned; rooms is a prefix of
     * roomIds, so that index names the same room there.
     */
    @Override
    public void removeRoom(long roomId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(roomId)}, this, changeQuickRedirect, false, 79679);
        if (proxy.isSupported) {
            return;
        }
        if (roomId <= 0) {
            return;
        }

        if (roomIds == null || rooms == null || bundleMap == null) {
            return;
        }
        if (roomIds.size() == 1) {
            return;
        }

        int removedIndex = roomIds.indexOf(roomId);
        if (removedIndex == -1) {
            return;
        }

        if (removedIndex < roomIds.size()) {
            roomIds.remove(removedIndex);
        }
        if (removedIndex < pseudoLivingFlags.size()) {
            pseudoLivingFlags.remove(removedIndex);
        }
        if (removedIndex < rooms.size()) {
            rooms.remove(removedIndex);
        }
        if (linkUserIds != null && linkUserIds.size() > removedIndex) {
            linkUserIds.remove(removedIndex);
        }
        if (jointAnchorIds != null && jointAnchorIds.size() > removedIndex) {
            jointAnchorIds.remove(removedIndex);
        }

        // itemTypes keeps its entry for the removed id.
        roomMap.remove(roomId);
        bundleMap.remove(roomId);

        notifyRoomListChanged();
    }

    /**
     * Prefers the extra-prefixed keys of the launch bundle and falls back to the plain keys;
     * values the room already has are kept.
     */
    public final void fillRequestInfo(Room room) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 79680);
        if (proxy.isSupported) {
            return;
        }

        String requestId = "";
        String logPb = "";
        if (initialBundle != null) {
            requestId = initialBundle.getString("live.intent.extra.REQUEST_ID");
            logPb = initialBundle.getString("live.intent.extra.LOG_PB");
            if (TextUtils.isEmpty(requestId)) {
                requestId = initialBundle.getString("request_id");
            }
            if (TextUtils.isEmpty(logPb)) {
                logPb = initialBundle.getString("log_pb");
            }
        }
        // fill request info only where the room has none
        if (room.getLog_pb() == null || room.getLog_pb().length() == 0) {
            room.setLog_pb(logPb);
        }
        if (room.getRequestId() == null || room.getRequestId().length() == 0) {
            room.setRequestId(requestId);
        }
    }

    /**
     * Writes the type only when one is stored for the id and it is not negative; the other checks
     * only guard against null fields.
     */
    public final void putItemType(long roomId, Bundle roomBundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(roomId), roomBundle}, this, changeQuickRedirect, false, 79687);
        if (proxy.isSupported) {
            return;
        }
        if (roomBundle == null || roomIds == null || pseudoLivingFlags == null) {
            return;
        }
        if (itemTypes.get(roomId) != null && itemTypes.get(roomId) >=0) {
            roomBundle.putInt("live.intent.extra.ITEM_TYPE", itemTypes.get(roomId));
        }
    }
}
