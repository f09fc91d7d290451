package app.live.profile.action.component

import android.view.View
import app.actionsheet.ActionItem
import app.actionsheet.ActionSheetBuilder
import app.actionsheet.listener.ResultCallback
import com.bytedance.android.live.base.model.user.ActionConfig

/**
 * The "more" icon of the profile header: lists the further entrances in an action sheet; a picked
 * item's id is its index in the full entrance list, whose action is then handled like a tapped icon.
 */
class EntrancesClickListener(
    private val presenter: ActionConfigPresenter,
    private val items: List<ActionItem>,
    private val entrances: List<ActionConfig>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val context = view?.context ?: return
        ActionSheetBuilder()
            .setContext(context)
            .setItems(items)
            .setItemListener(object : ResultCallback {
                override fun onResult(actionItem: ActionItem) {
                    val entrance = entrances.getOrNull(actionItem.id) ?: return
                    val action = entrance.action ?: return
                    ActionConfigPresenter.handleAction(presenter, action, entrance.enable, entrance.tips)
                }
            })
            .build()
            .show()
    }
}
