/*
 * Declares three sealed hierarchies: item states that carry an item, counts or a decoded bitmap;
 * events that extend GiftPanelState.PanelEvent and name themselves by their class; and three
 * singleton sub-states.
 */
package app.feature.pageselect.rules

import android.graphics.Bitmap
import app.gift.item.ItemBase
import app.gift.message2.GiftActionResult
import app.gift.message2.PluginInfo

object CropCallback {

    /**
     * The states have no behaviour of their own, so a `when` over them must cover all eight
     * subclasses or add an else branch.
     */
    sealed class EmojiMessageListener {

        class IdleState : EmojiMessageListener()

        class FrameState(
            val data: ItemBase<*>,
            val info: Int,
            val count: Int,
            val value: GiftActionResult?
        ) : EmojiMessageListener()

        /**
         * Holds FrameState's data, info and count, plus a result named extra and a level.
         */
        class SizeState(
            val data: ItemBase<*>,
            val info: Int,
            val count: Int,
            val extra: GiftActionResult?,
            val level: Int
        ) : EmojiMessageListener()

        class DecodeState(
            val item: ItemBase<*>,
            val index: Int,
            val bitmap: Bitmap?,
            val level: Int
        ) : EmojiMessageListener()

        class DecodedState(val item: ItemBase<*>) : EmojiMessageListener()

        class TagState(val item: ItemBase<*>) : EmojiMessageListener()

        class ResetState : EmojiMessageListener()

        class CancelledState : EmojiMessageListener()
    }

    sealed class GiftAction : GiftPanelState.PanelEvent() {

        /**
         * Each event's name is its class's simple name, e.g. "SizeEvent", so renaming a subclass
         * changes the name it reports.
         */
        override val eventName: String
            get() = javaClass.simpleName

        class ResetEvent : GiftAction()

        class CancelEvent : GiftAction()

        class FrameEvent : GiftAction()

        class FrameAdvanceEvent(val data: ItemBase<*>, val info: Int) : GiftAction()

        class SizeEvent(val data: ItemBase<*>, val info: Int, val level: Int) : GiftAction()

        class TagEvent(val item: ItemBase<*>, val state: ItemBase.State2) : GiftAction()

        class SelectEvent(val item: ItemBase<*>) : GiftAction()

        /**
         * It is the only event keyed by a numeric id rather than an item, and its bitmap may be
         * null.
         */
        class BitmapEvent(
            val id: Long,
            val index: Int,
            val selectedItems: ArrayList<PluginInfo>?,
            val bitmap: Bitmap?,
            val level: Int
        ) : GiftAction()
    }

    /**
     * Each sub-state is an object, so it is one shared instance that compares by identity.
     */
    sealed class GiftSubState {

        object Update : GiftSubState()

        object Load : GiftSubState()

        object TagChanged : GiftSubState()
    }
}
