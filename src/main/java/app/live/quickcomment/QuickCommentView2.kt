/*
 * The view-side contract for quick comments: a manager, a stream of message lists, single-text
 * display and clearing.
 */
package app.live.quickcomment

import app.state.rx.Stream2

interface QuickCommentView2 {

    /**
     * 当前快捷插话的状态
     */
    val state: QuickCommentManager

    /**
     * 展示的消息流
     */
    val messagesLiveData: Stream2<List<MessageItem>>


    /**
     * 单项文本显示
     */
    fun showText(text: String)


    fun clearMessages()
}
