/*
 * Shows each pushed message delay in milliseconds in the TextView, replacing the previous label
 * every time.
 */
package app.chat.panel

import android.widget.TextView
import app.room.item.ItemPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * 展示消息延时
 */
class MessageDelayConsumer<T>(
    private val textView: TextView,
    presenter: ItemPresenter,
    disposable: CompositeDisposable,
    viewModel: ChatPanelController
) : Consumer<T> {
    override fun accept(t: T) {
        // A null value prints as "null"; a non-Long value, such as a boxed Int, throws
        // ClassCastException.
        val messageDelay = t as Long?
        textView.text = "消息延时(ms)：$messageDelay"
    }
}
