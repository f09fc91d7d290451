package app.chat.panel2

import app.live.message.ChatMessage5
import app.live.message.DoubleLikeMessage

/**
 * Every call is ignored, including addListener, so observers added here never get callbacks. The
 * class is open, so a subclass can override only the calls it needs.
 */
open class NoOpWidgetListener: DoubleLikeViewModel {

    override fun accumulateLikes(clickCount: Int, canPublish: Boolean) {

    }

    override fun onMessageReceived(message: ChatMessage5) {

    }

    override fun removeListener(listener: DoubleLikeViewModel.DoubleLikeListener) {

    }

    override fun addListener(listener: DoubleLikeViewModel.DoubleLikeListener, stateful: Boolean) {

    }

    override fun accumulateDoubleLikes(clickCount: Int) {

    }

    override fun onDoubleLikeReceived(message: DoubleLikeMessage) {

    }
}
