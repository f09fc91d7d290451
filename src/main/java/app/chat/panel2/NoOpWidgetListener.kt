package app.chat.panel2

import app.live.message.ChatMessage5
import app.live.message.DoubleLikeMessage

/**
 * Every call is ignored, including addObserver, so observers added here never get callbacks. The
 * class is open, so a subclass can override only the calls it needs.
 */
open class NoOpWidgetListener: DoubleLikeViewModel {

    override fun onSelectionChanged(newIndex: Int, touchDown: Boolean) {

    }

    override fun onMessageReceived(message: ChatMessage5) {

    }

    override fun addObserver(listener: DoubleLikeViewModel.DoubleLikeListener) {

    }

    override fun setObserverEnabled(listener: DoubleLikeViewModel.DoubleLikeListener, enable: Boolean) {

    }

    override fun onIndexChanged(idx: Int) {

    }

    override fun onDisplayMessage(message: DoubleLikeMessage) {

    }
}
