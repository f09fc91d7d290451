/*
 * One gift id waiting for resolution, with a timestamp and the handler GiftSyncManager notifies
 * when the gift is found or abandoned.
 */
package app.gift.effect.popup;

public class PendingGift {
    public long giftId;
    public long timestamp;
    public GiftSyncManager.MissingGiftHandler callback;

    public PendingGift(long giftId, long timestamp, GiftSyncManager.MissingGiftHandler callback) {
        this.giftId = giftId;
        this.timestamp = timestamp;
        this.callback = callback;
    }
}
