package app.chat.panel2

import app.live.message.BridgeResult
import app.live.message.ChatMessage5
import app.live.message.DoubleLikeMessage
import app.live.message.UserCountInfo
import app.live.room.chat.RichText

interface DoubleLikeViewModel {
    fun onSelectionChanged(newIndex: Int, touchDown: Boolean)

    fun onMessageReceived(message: ChatMessage5)

    fun addObserver(listener: DoubleLikeListener)

    /**
     * enable defaults to false, so a call that passes only the listener disables it.
     */
    fun setObserverEnabled(listener: DoubleLikeListener, enable: Boolean = false)

    fun onIndexChanged(idx: Int)

    fun onDisplayMessage(message: DoubleLikeMessage)

    interface DoubleLikeListener {
        // onDetailLoaded and onRankChanged have no default body and must be implemented. The other
        // callbacks default to doing nothing.
        fun onDetailLoaded(vm: DoubleLikeViewModel, detail: BridgeResult)

        fun onDetailUpdated(vm: DoubleLikeViewModel, detail: BridgeResult) {

        }

        // Both old and new rank and text are passed, so listeners need not keep their own copy.
        fun onRankChanged(vm: DoubleLikeViewModel, oldRank: Int, newRank: Int, oldInfo: RichText, newInfo: RichText)

        fun onCountChanged(vm: DoubleLikeViewModel, oldCount: Int, newCount: Int) {

        }

        // Entries in the list may be null.
        fun onUserRankUpdated(vm: DoubleLikeViewModel, userRank: List<UserCountInfo?>) {

        }
    }
}
