package app.chat.panel2

import app.live.message.ChatMessage5
import app.live.message.DoubleLikeMessage
import app.live.message.RenewalInfo
import app.live.message.UserCountInfo
import app.live.room.chat.RichText

interface DoubleLikeViewModel {
    fun accumulateLikes(clickCount: Int, canPublish: Boolean)

    fun onMessageReceived(message: ChatMessage5)

    fun removeListener(listener: DoubleLikeListener)

    /**
     * A stateful listener is told the current state at once; a call that passes only the listener
     * adds it without that.
     */
    fun addListener(listener: DoubleLikeListener, stateful: Boolean = false)

    fun accumulateDoubleLikes(clickCount: Int)

    fun onDoubleLikeReceived(message: DoubleLikeMessage)

    interface DoubleLikeListener {
        // Every callback defaults to doing nothing.
        fun onStart(vm: DoubleLikeViewModel, detail: RenewalInfo) {

        }

        fun onUpdate(vm: DoubleLikeViewModel, detail: RenewalInfo) {

        }

        // Both counts and both summary texts are passed, so listeners need not keep their own copy.
        fun onSummary(vm: DoubleLikeViewModel, doubleLikeCount: Int, likeCount: Int, normalText: RichText, joinText: RichText) {

        }

        fun onEnd(vm: DoubleLikeViewModel, doubleLikeCount: Int, likeCount: Int) {

        }

        fun onRankUpdate(vm: DoubleLikeViewModel, userRank: List<UserCountInfo>) {

        }
    }
}
