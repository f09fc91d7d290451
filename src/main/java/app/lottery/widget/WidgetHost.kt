package app.lottery.widget

import com.bytedance.ies.sdk.widgets.Widget

/**
 * What the room's widget area hands the profit widgets through ProfitContext.eventSource: its
 * [loader], which loads a widget (without a container) into the area, either asynchronously or
 * not, and either inserted at once or not (LotteryWidgetLoader passes the widget framework's async
 * switch for both).
 */
class WidgetHost(val loader: Loader) {
    fun interface Loader {
        fun load(widget: Widget, async: Boolean, insert: Boolean)
    }
}
