package app.live.interaction

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import app.live.broadcast.toolbar.MorePanelDialog
import app.live.broadcast.toolbar.PanelType
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.toolbar.moretitle.MoreTitleProvider
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

class CornerMarkMorePanelDialog(
    context: Context,
    val panelItems: List<ToolbarItem2>,
    stableAreaStateConfigList: List<ToolbarButton>,
    interactStateConfigList: List<ToolbarButton>
) : MorePanelDialog(
    context,
    stableAreaStateConfigList,
    interactStateConfigList,
    MoreTitleProvider.getLayoutStrategy(PanelType.MORE),
    false
) {

    override fun refreshToolbar() {
        super.refreshToolbar()
        val grid = stableAreaGridLayout ?: return
        for (item in panelItems) {
            if (item !is ToolbarItem2.NetworkIconItem) continue
            val view = TextView(context)
            view.text = item.title
            view.setTextColor(0xFFFFFFFF.toInt())
            view.gravity = Gravity.CENTER
            view.setOnClickListener {
                if (!toolbarManager.isDisabled(item)) {
                    toolbarManager.getListener(item)?.onClick(it)
                    dismiss()
                }
            }
            grid.addView(view)
        }
    }
}
