/*
 * Declares callbacks for gift events: combo count updates, incoming live gift messages, retries of
 * a tray gift message, and send requests carrying user, text, id and count.
 */
package app.gift.danmaku.callback;

import com.bytedance.android.live.base.model.user.User;

import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage;

public interface GiftEventListener {
    void onGiftCombo(long count, GiftMessage giftMessage);

    void onGiftReceived(app.live.message.GiftMessage giftMessage);

    void onGiftRetry(GiftMessage giftMessage);

    void onSendGift(User user, String text, long id, app.live.message.GiftMessage giftMessage, int count);
}
