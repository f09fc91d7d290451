/*
 * Shows each pushed backlog count in the TextView, replacing the previous label every time.
 */
package app.chat.panel

import android.widget.TextView
import app.room.item.ItemPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * 展示积压数量
 */
class BacklogCountConsumer<T>(
    private val textView: TextView,
    presenter: ItemPresenter,
    disposable: CompositeDisposable,
    viewModel: ChatPanelController
) :
    Consumer<T> {
    override fun accept(t: T) {
        // A null value prints as "null"; a value that is not an Int throws ClassCastException.
        val backlogMsgCount = t as Int?
        textView.text = "积压消息数量：$backlogMsgCount"
    }
}
