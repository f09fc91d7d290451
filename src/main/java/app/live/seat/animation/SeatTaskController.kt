/*
 * Builds one seat's chain of animation tasks and feeds events into it. Link-success, city
 * animation, dynamic emoji and KTV handlers are linked in that order, and each is created with
 * this controller. dispatchEvent passes every event to the head of the chain, and the tasks can
 * record the seat's current step through setState.
 */
package app.live.seat.animation

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.KtvSeatAnimationView
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.LinkSucAnimationView
import com.bytedance.android.livesdk.chatroom.ui.DynamicEmojiView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.linksuccess.CityViewHolder

class SeatTaskController(
    seatType: Int,
    linkSucView: LinkSucAnimationView,
    cityViewHolder: CityViewHolder,
    emojiView: DynamicEmojiView,
    giftImageView: HSImageView,
    ktvView: KtvSeatAnimationView
) : SeatTaskHandler {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Assigned only in init, and only when the guard does not handle the constructor; reading it
     * while it is still unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var taskChain: InteractTask
    @JvmField
    var state = SeatTaskState.IDLE

    init {
        if (!PatchProxy.proxy(
                arrayOf(seatType, linkSucView, cityViewHolder, emojiView, giftImageView, ktvView),
                this,
                changeQuickRedirect,
                false,
                15881,
            ).isSupported
        ) {
            createTaskChain(
                linkSucView,
                cityViewHolder,
                emojiView,
                giftImageView,
                ktvView,
            )
        }
    }

    private fun createTaskChain(
        linkSucView: LinkSucAnimationView,
        cityViewHolder: CityViewHolder,
        emojiView: DynamicEmojiView,
        giftImageView: HSImageView,
        ktvView: KtvSeatAnimationView
    ) {
        // The nesting fixes the order: an event reaches LinkSucEventHandler first and reaches the
        // later tasks only through each nextTask link.
        taskChain = LinkSucEventHandler(this, linkSucView).apply {
            nextTask = CityAnimTask(this@SeatTaskController, cityViewHolder).apply {
                nextTask = DynamicEmojiTask(this@SeatTaskController, emojiView, giftImageView).apply {
                    nextTask = KtvTask(this@SeatTaskController, ktvView)
                }
            }
        }
    }

    override fun setState(state: SeatTaskState) {
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 15879).isSupported) {
            return
        }
        this.state = state
    }

    fun dispatchEvent(event: SeatTaskEvent) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 15882).isSupported) {
            return
        }
        taskChain.onEvent(event)
    }
}
