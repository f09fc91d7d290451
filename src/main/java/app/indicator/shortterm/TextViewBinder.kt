package app.indicator.shortterm

import android.view.ViewGroup
import android.widget.TextView
import app.feature.icon.ShortTermIcon
import app.live.room.LiveRoomViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Binder of the debug panel's first button: its text follows the room's short-term icons as the
 * count formatter shows them ("图标数量：N"), and a click makes the manager push its list again.
 */
class TextViewBinder(
    private val viewModel: LiveRoomViewModel,
    private val countFormatter: (List<ShortTermIcon>) -> String, private val disposables: CompositeDisposable,
    labelStyler: (TextView) -> Unit, detailsFormatter: (List<ShortTermIcon>) -> String,
    private val container: ViewGroup,
    labelFactory: (TextView) -> Unit
) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        textView.showIcons(viewModel, countFormatter, disposables)
        textView.setOnClickListener {
            viewModel.shortTermIndicatorManager.value?.refresh()
        }
    }
}

/**
 * Shows the room's short-term icons in this view as [format] writes them, now and after every
 * change: it follows whichever manager the room holds, and that manager's icon list.
 */
internal fun TextView.showIcons(
    viewModel: LiveRoomViewModel,
    format: (List<ShortTermIcon>) -> String,
    disposables: CompositeDisposable
) {
    text = format(viewModel.shortTermIndicatorManager.value?.getIcons() ?: emptyList())
    viewModel.shortTermIndicatorManager.asObservable()
        .switchMap { it.observeIcons() }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { icons -> text = format(icons) }
        .addDisposable(disposables)
}
