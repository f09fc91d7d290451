/*
 * A more-panel dialog whose title never changes: it passes the buttons to MorePanelDialog with a
 * TitleProvider that returns the given title on every call, and stores the DataCenter it is
 * handed.
 */
package app.live.vs.dialog

import android.content.Context
import app.live.broadcast.toolbar.MorePanelDialog
import app.live.toolbar.moretitle.MoreTitleProvider
import app.ui.util.DataCenterAware
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.ies.sdk.widgets.DataCenter

class VsMoreDialog(
    context: Context,
    buttons: List<ToolbarButton>,
    title: String
) : MorePanelDialog(context, buttons, null, TitleProvider(title), false), DataCenterAware {

    private var dataCenter: DataCenter? = null

    override fun setDataCenter(dataCenter: DataCenter) {
        this.dataCenter = dataCenter
    }

    private class TitleProvider(private val title: String) : MoreTitleProvider() {
        override fun getTitle(): String? = title
    }
}
