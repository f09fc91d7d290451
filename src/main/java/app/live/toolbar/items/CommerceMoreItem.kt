/*
 * Adds up to three audience "more" entries, each switched on by its own boolean flag in the data
 * center. prepare observes those flags and registers a CommerceMoreWidget for COMMERCE_MORE with
 * the toolbar manager. The whole loader is gated by isReady, which checks a setting and the
 * viewer's role. onChanged is inherited from the base as a no-op.
 */
package app.live.toolbar.items

import android.content.Context
import app.live.broadcast.toolbar.DebugNamed
import app.live.broadcast.toolbar.ToolbarManager2
import app.room.commerce.CommerceMoreWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveSettingKeys
import live.util2.LiveUtils

class CommerceMoreItem(
    env: LoaderEnv,
    val context: Context
) : ToolbarItemBase(env) {
    override fun prepare() {
        dataCenter.observe("DATA_AUDIENCE_COMMERCE_MORE_SHOW", this)
        dataCenter.observe("DATA_AUDIENCE_MINI_APP_MORE_SHOW", this)
        dataCenter.observe("DATA_AUDIENCE_TRANSFORM_WIDGET_MORE_SHOW", this)
        // Ties the COMMERCE_MORE button to a widget built from this item's context.
        ToolbarManager2.getInstance()
            .register(ToolbarButton.COMMERCE_MORE, CommerceMoreWidget(context))
    }

    override fun loadData(): List<DebugNamed> {
        val items = mutableListOf<DebugNamed>()
        // A missing flag reads as false, so by default no entry is added.
        val showEcommerceMore =
            dataCenter.get("DATA_AUDIENCE_COMMERCE_MORE_SHOW", false)
        if (showEcommerceMore) {
            items.add(ToolbarButton.COMMERCE_MORE)
        }
        val showManager = dataCenter.get("DATA_AUDIENCE_MINI_APP_MORE_SHOW", false)
        if (showManager) {
            items.add(ToolbarButton.MINI_APP_MORE)
        }
        val entranceInfo = dataCenter.get("DATA_AUDIENCE_TRANSFORM_WIDGET_MORE_SHOW", false)
        if (entranceInfo) {
            items.add(ToolbarButton.TRANSFORM_WIDGET_AUDIENCE_MORE)
        }
        // Entries come in check order: commerce, then mini app, then transform widget.
        return items
    }

    override val isReady: Boolean get() {
        // Ready only when the setting is true and the viewer is not the anchor. For example, if
        // the setting is true but isAnchor is true, the result is false.
        return if ((LiveUtils.getSettingValue(
                LiveSettingKeys.LIVE_GAME_FLOATING_REPLACE_ECOMMERCE_ENABLE,
                "LiveSettingKeys.LIVE_GAM\u2026_REPLACE_ECOMMERCE_ENABLE",
                "LiveSettingKeys.LIVE_GAM\u2026CE_ECOMMERCE_ENABLE.value"
            ) as Boolean) && !isAnchor
        ) {
            true
        } else {
            false
        }
    }
}
