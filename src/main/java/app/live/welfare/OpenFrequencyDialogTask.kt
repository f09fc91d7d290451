/*
 * Main-thread task that shows an action sheet offering three frequency options, with cancel routed
 * to FrequencyCancelListener and a selection routed to FrequencySelectListener.
 */
package app.live.welfare

import com.bytedance.android.livesdk.R
import app.actionsheet.ActionItem
import app.actionsheet.ActionSheetBuilder

class OpenFrequencyDialogTask(
    private val handler: DonationJsBridge
) :
    Runnable {
    override fun run() {
        val widget = handler.widget
        val ctx = widget.context
        // With no context, no sheet is shown and nothing else happens.
        if (ctx != null) {
            // frequency options offered in the action sheet
            val items = listOf(10, 15, 30).map {
                ActionItem(
                    it,
                    ctx.getString(
                        R.string.garvinia_select_welfare_card_show_frequency_min_template,
                        it.toString()
                    )
                )
            }
            val builder = ActionSheetBuilder().setContext(ctx)
            builder.description = ctx.getString(R.string.garvinia_select_welfare_card_show_frequency_desc)
            builder.setCancelText(ctx.getString(R.string.garvinia_cancel))
                .setItems(items)
                .setCancelListener(FrequencyCancelListener(widget))
                .setItemListener(FrequencySelectListener(widget))
                .build()
                .show()
        }
    }
}
