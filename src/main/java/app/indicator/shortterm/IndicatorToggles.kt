package app.indicator.shortterm

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.feature.icon.ShortTermIcon
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdk.dynamic.R
import io.reactivex.disposables.CompositeDisposable

/**
 * Debug row of toggles: each button shows or hides one of the indicator containers of the room
 * (short-term, task, activity, predictor entrance) that the debug panel outlines.
 */
class IndicatorToggles(
    private val viewModel: LiveRoomViewModel,
    countFormatter: (List<ShortTermIcon>) -> String, disposable: CompositeDisposable,
    private val labelStyler: (TextView) -> Unit, detailsFormatter: (List<ShortTermIcon>) -> String,
    private val container: ViewGroup,
    labelFactory: (TextView) -> Unit
) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        layout.addTextView("显隐", labelStyler)
        addToggle(layout, "短效", R.id.short_term_indicator_container)
        addToggle(layout, "任务", R.id.task_indicator_container)
        addToggle(layout, "活动", R.id.activity_indicator_container)
        addToggle(layout, "预测", R.id.predictor_entrance_container)
    }

    private fun addToggle(layout: LinearLayout, text: String, id: Int) {
        layout.addButton(text) {
            // A container missing from this layout leaves the click without effect.
            container.findViewById<View>(id)?.toggleVisibility()
        }
    }
}
