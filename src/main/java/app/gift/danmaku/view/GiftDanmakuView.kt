/*
 * Abstract LinearLayout base that sets the contract for a gift danmaku view: configuration
 * setters, binding a gift message, and clearing and releasing it. Subclasses provide all of the
 * behavior.
 */
package app.gift.danmaku.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.gift.danmaku.callback.GiftEventListener
import app.gift.danmaku.callback.GiftSendListener
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage

/**
 * Only the three-argument constructor exists, so subclasses must pass context, attributes and a
 * default style.
 */
abstract class GiftDanmakuView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {
    abstract fun setRoomOrientation(roomOrientation: Int)

    abstract fun setShowCombo(showCombo: Boolean)

    abstract fun setGiftControllerCallback(giftControllerCallback: GiftSendListener?)

    abstract fun setClickListener(clickListener: GiftEventListener?)

    abstract fun bind(giftMessage: GiftMessage?, isOwnWithString: Boolean)

    abstract fun clear()

    abstract fun release()
}
