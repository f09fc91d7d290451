package app.live.torlarex.text.view

import app.live.banner.LiveWidgetHost
import app.live.list.listener.AnimatedItem

/**
 * The public-screen message list as TextMessagePresenter sees it (the presenter's MVI view): the
 * list's listener setter and guide hooks come from AnimatedItem; the presenter tells the list which
 * rows changed once the view is ready.
 */
interface TextMessageView : LiveWidgetHost, AnimatedItem {

    /** Whether the list exists and can take row updates. */
    fun isViewReady(): Boolean

    /** The oldest [count] rows were dropped from the message list. */
    fun notifyCutOff(count: Int)

    fun notifyItemRemoved(position: Int, scrollToBottom: Boolean)

    fun notifyItemChanged(position: Int, scrollToBottom: Boolean)

    fun notifyItemInserted(position: Int, scrollToBottom: Boolean)
}
