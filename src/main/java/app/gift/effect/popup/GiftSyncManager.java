/*
 * Tracks gifts whose ids GiftManager cannot yet resolve, grouped by room id, and re-syncs the gift
 * list until each gift is found or the room's retry count reaches three. retryPending drives the
 * cycle: it settles rooms that have used up their retries, hands found gifts to their
 * MissingGiftHandler, then starts at most one sync, whose listener calls retryPending again when
 * pages load. The syncing flag, shared with that listener, keeps a second sync from starting while
 * one is in flight.
 */
package app.gift.effect.popup;

import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import app.gift.message2.GiftInfo;
import app.live.widget.GiftPageListener;

import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public class GiftSyncManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sync attempts per room id; an entry at 3 or more marks the room for a final
     * resolve-or-give-up pass.
     */
    public ConcurrentHashMap<Long, Integer> retryCounts = new ConcurrentHashMap();
    /**
     * Gifts still waiting, per room id; their lists shrink in place as gifts are found.
     */
    public ConcurrentHashMap<Long, List<PendingGift>> pendingGifts = new ConcurrentHashMap();
    public boolean syncing;
    public boolean forAudience;
    /**
     * Both callbacks clear syncing, but only a finished page load triggers another retryPending
     * round.
     */
    public GiftPageListener syncCallback = new GiftPageListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onStart() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66040).isSupported) {
                GiftSyncManager.this.syncing = false;
            }
        }

        @Override
        public void onPagesLoaded(List<GiftPage> pages) {
            if (!PatchProxy.proxy(new Object[]{pages}, this, changeQuickRedirect, false, 66041).isSupported) {
                GiftSyncManager.this.syncing = false;
                GiftSyncManager.this.retryPending();
            }
        }
    };

    public GiftSyncManager(boolean forAudience) {
        this.forAudience = forAudience;
    }

    public final void retryPending() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66044).isSupported) {
            // Skipped while a sync is in flight; the sync listener calls back here once pages
            // arrive.
            if (!this.syncing) {
                Iterator entryIterator = this.retryCounts.entrySet().iterator();

                Entry entry;
                while(entryIterator.hasNext()) {
                    entry = (Entry)entryIterator.next();
                    // A room at 3 attempts gets one last lookup: each pending gift is reported
                    // found or missing, then both maps drop the room, so it never syncs again.
                    // ConcurrentHashMap iterators tolerate removal during the walk.
                    if ((Integer)entry.getValue() >= 3) {
                        Iterator giftIterator = this.getPendingGifts((Long)entry.getKey()).iterator();

                        while(giftIterator.hasNext()) {
                            PendingGift gift = (PendingGift)giftIterator.next();
                            GiftInfo g = GiftManager.inst().findGiftById(gift.giftId);
                            if (g == null) {
                                ((MissingGiftHandler)gift.callback).onMissingGift(gift.giftId);
                            } else {
                                ((MissingGiftHandler)gift.callback).onGiftFound(g);
                            }
                        }

                        this.pendingGifts.remove(entry.getKey());
                        this.retryCounts.remove(entry.getKey());
                    }
                }

                entryIterator = this.pendingGifts.entrySet().iterator();

                Iterator listIterator;
                while(entryIterator.hasNext()) {
                    entry = (Entry)entryIterator.next();
                    // Found gifts are handed over and removed from the list in place; unfound ones
                    // stay for the next round.
                    listIterator = ((List)entry.getValue()).iterator();

                    while(listIterator.hasNext()) {
                        PendingGift pendingGift = (PendingGift)listIterator.next();
                        GiftInfo g = GiftManager.inst().findGiftById(pendingGift.giftId);
                        if (g != null) {
                            ((MissingGiftHandler)pendingGift.callback).onGiftFound(g);
                            listIterator.remove();
                        }
                    }
                }

                entryIterator = this.retryCounts.entrySet().iterator();

                while(entryIterator.hasNext()) {
                    entry = (Entry)entryIterator.next();
                    int cnt = (Integer)entry.getValue();
                    // Example: a room at count 1 is synced with count 2, then synced again with
                    // count 3, and the call after that second sync settles it in the first loop.
                    if (cnt < 3) {
                        Long roomId = (Long)entry.getKey();
                        entry.setValue(cnt + 1);
                        IRoomService roomService = (IRoomService)ServiceLocator.getService(IRoomService.class);
                        Room currentRoom = roomService.getCurrentRoom();
                        // Empty sec uid when there is no current room or the room has no owner.
                        String anchorSecId = currentRoom != null && currentRoom.getOwner() != null ? currentRoom.getOwner().getSecUid() : "";
                        long giftId = 0L;
                        // The first pending gift's id is sent with the sync, or 0 when the room
                        // has no pending list or an empty one.
                        if (this.getPendingGifts(roomId) != null && !this.getPendingGifts(roomId).isEmpty()) {
                            giftId = ((PendingGift)this.getPendingGifts(roomId).get(0)).giftId;
                        }

                        GiftManager.inst().syncGiftList(this.syncCallback, roomId, 4, this.forAudience, anchorSecId, null, giftId);
                        // syncing is set after the request and the loop breaks, so each call
                        // starts at most one room's sync; other rooms wait for later rounds.
                        this.syncing = true;
                        break;
                    }
                }

            }
        }
    }

    /**
     * Returns the room's pending list, or null when the room has none.
     */
    public final List<PendingGift> getPendingGifts(long roomId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 66045);
        return proxyResult.isSupported ? (List)proxyResult.result : (List)this.pendingGifts.get(roomId);
    }

    // Receiver notified once a pending gift is found or given up on.
    public interface MissingGiftHandler {
        /**
         * Called from the final pass when the gift id still resolves to nothing.
         */
        void onMissingGift(long giftId);

        /**
         * Called with the resolved GiftInfo, either during a normal round or in the final pass.
         */
        void onGiftFound(GiftInfo gift);
    }
}
