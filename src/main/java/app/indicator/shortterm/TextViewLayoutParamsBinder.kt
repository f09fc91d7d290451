package app.indicator.shortterm

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.feature.icon.ShortTermIcon
import app.live.room.LiveRoomViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Binder of the debug panel's second button: it spans the panel's width and its text follows the
 * room's short-term icons as the details formatter shows them ("详情：[type:Pn],...").
 */
class TextViewLayoutParamsBinder(
    private val viewModel: LiveRoomViewModel,
    countFormatter: (List<ShortTermIcon>) -> String, private val disposables: CompositeDisposable,
    labelStyler: (TextView) -> Unit, private val detailsFormatter: (List<ShortTermIcon>) -> String,
    private val container: ViewGroup,
    labelFactory: (TextView) -> Unit
) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        // Full width, so a long list of icons wraps inside the panel instead of widening it.
        textView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textView.showIcons(viewModel, detailsFormatter, disposables)
    }
}
