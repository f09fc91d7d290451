/*
 * Shows each pushed high-heat status in the TextView, replacing the previous label every time.
 */
package app.chat.panel

import android.widget.TextView
import app.room.item.ItemPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * 展示高热状态
 */
class HeatStatusConsumer<T>(
    private val textView: TextView,
    presenter: ItemPresenter,
    disposable: CompositeDisposable,
    viewModel: ChatPanelController
) : Consumer<T> {
    override fun accept(t: T) {
        // A null value prints as "null"; a value that is not a Boolean throws ClassCastException.
        val status = t as Boolean?
        textView.text = "高热状态：$status"
    }
}
