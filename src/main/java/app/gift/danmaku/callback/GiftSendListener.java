/*
 * Declares callbacks for picking a tray gift message or dismissing the selection.
 */
package app.gift.danmaku.callback;

import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage;

public interface GiftSendListener {
    void onDismiss();

    void onGiftSelected(GiftMessage giftMessage);
}
