/*
 * Builds the resolution settings row. Its description is the current resolution text, or empty
 * when there is none. A tap runs a new ResolutionToolbarBehavior through load, click and unload.
 */
package app.live.comment

import android.view.View
import com.bytedance.android.live.broadcast.api.model.AnchorVideoResolutionManager
import com.bytedance.ies.sdk.widgets.DataCenter
import app.live.host.HostControl
import app.live.toolbar.ResolutionToolbarBehavior
import live.base.robust.setting.SimpleClickItem

/**
 *  @description: 选择清晰度
 *
 */
class ResolutionSettingItem(dataCenter: DataCenter, ability: HostControl) : SimpleClickItem(
    title = "选择清晰度",
    description = AnchorVideoResolutionManager.currentResolutionText.value.orEmpty()
) {

    init {
        clickListener = View.OnClickListener {
            // A new behavior is made for each tap; the host panel is hidden after onClick and
            // before onUnload.
            ResolutionToolbarBehavior().apply {
                onLoad(it, dataCenter)
                onClick(it)
                ability.hide()
                onUnload(it, dataCenter)
            }
        }
    }
}
