package app.live.sdk.core.gift.platform.business.tray.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.common.util.ScreenUtils2
import app.gift.bitmap.GiftComboView
import app.gift.danmaku.callback.GiftEventListener
import app.gift.danmaku.callback.GiftPanelCallback
import app.gift.danmaku.callback.GiftSendListener
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage

/**
 * One row of GiftTrayAnimationView. It shows one tray message at a
 * time in a GiftComboView that it adds to the parent, merges a repeat of the same message into
 * the running combo, and reports through sendListener: onDismiss when the row starts showing
 * (the combo view's fade-in), onGiftSelected(message) when the row is free again.
 * [showing] is true while the row is free to display a new message (the callers' reading).
 * Rows are stacked from the top: index 2 (the main tray) in the first row, index 1 below it.
 */
class GiftTrayView(private val context: Context, private val parent: ViewGroup, val index: Int) {
    var sendListener: GiftSendListener? = null
        set(value) {
            field = value
            itemView?.giftControllerCallback = value
        }

    var eventListener: GiftEventListener? = null

    /** The room orientation passed by updateTrayState. */
    var mode: Int = 0

    var rtl: Boolean = false

    /** Set by GiftTrayAnimationViewNew from the screen orientation. */
    var landscape: Boolean = false

    /** True while the row is free; false from display until the combo view has faded out. */
    var showing: Boolean = true
        private set

    var isAnchor: Boolean = false
        private set

    var isMediaRoom: Boolean = false
        private set

    private var itemView: GiftComboView? = null

    private var current: GiftMessage? = null

    private val panelCallback = object : GiftPanelCallback {
        override fun onShow() {
        }

        override fun onRelease() {
        }

        // The combo view has faded out: the row is free and the next message may come.
        override fun onHide() {
            val message = current
            removeItem()
            if (message != null) {
                sendListener?.onGiftSelected(message)
            }
        }
    }

    fun updateState(isAnchor: Boolean, isMediaRoom: Boolean) {
        this.isAnchor = isAnchor
        this.isMediaRoom = isMediaRoom
    }

    /** Starts showing [message] in this row. */
    fun display(message: GiftMessage) {
        val view = itemView ?: GiftComboView(context, null, 0).also { itemView = it }
        view.reset()
        parent.removeView(view)
        current = message
        showing = false
        val giftType = message.gift?.giftType ?: 0
        // Combo counting is turned off for gift types 2 and 4, as in VSGiftTrayWidget.
        view.showCombo = giftType != 2 && giftType != 4
        view.giftControllerCallback = sendListener
        view.layoutDirection = if (rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        view.setGiftMessage(message)
        parent.addView(view)
        // The view slides in from outside the parent's start edge.
        view.moveTo(if (rtl) parent.width else -parent.width, ScreenUtils2.dpToPxInt(55f) * (2 - index))
        view.bindPanel(panelCallback)
    }

    /**
     * Takes [message] when this row is showing the same message: the combo count is updated in
     * place and true is returned. Otherwise false.
     */
    fun canTake(message: GiftMessage): Boolean {
        val view = itemView
        if (showing || view == null || !view.isSameMessage(message)) {
            return false
        }
        current = message
        view.updateComboCount(message.totalCount)
        eventListener?.onGiftCombo(message.totalCount.toLong(), message)
        return true
    }

    /** Ends the current message at once; the row is free again. */
    fun hide() {
        itemView?.cancelComboAnimation()
        removeItem()
    }

    fun clear() {
        itemView?.let {
            it.cancelComboAnimation()
            it.reset()
        }
        removeItem()
    }

    fun release() {
        itemView?.let {
            it.release()
            parent.removeView(it)
        }
        // A released combo view can't be shown again; the next display builds a new one.
        itemView = null
        current = null
        showing = true
    }

    private fun removeItem() {
        itemView?.let { parent.removeView(it) }
        current = null
        showing = true
    }
}
