/*
 * Builds the cast-screen toolbar entry for a viewer in portrait mode and keeps it in step with a
 * connection status held in the data center. prepare subscribes to the status key, onChanged calls
 * the supplied update callback when that key changes, and loadData then rebuilds the entry from
 * the current status.
 */
package app.live.toolbar.items

import android.text.TextUtils
import app.live.broadcast.toolbar.DebugNamed
import app.live.broadcast.toolbar.ToolbarItem2
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.ies.sdk.widgets.KVData

class CastScreenItem(
    env: LoaderEnv,
    val update: () -> Unit?
) : ToolbarItemBase(env) {
    /**
     * Data-center key for the connection status, read as an Int that defaults to 0 when absent.
     */
    val statusKey: String = "live_cast_screen_connect_status_bg_change"

    override fun prepare() {
        dataCenter.observe(statusKey, this)
    }

    override fun loadData(): List<DebugNamed> {
        val items = mutableListOf<DebugNamed>()
        // The result holds zero or one entry, because GetItem returns null for anchors and in
        // landscape.
        GetItem()?.also {
            items.add(it)
        }
        return items
    }

    private fun GetItem(): ToolbarItem2? {
        if (isAnchor || !isPortrait) {
            return null
        }
        return ToolbarItem2.getOrCreate(ToolbarButton.CAST_SCREEN)
            .also { item ->
                if (!isAnchor) {
                    // Statuses 1, 2 and 3 select the start, success and failed icon and title. Any
                    // value outside 0 to 3 sets neither, so the item keeps whatever icon it
                    // already had.
                    when (dataCenter.get<Int>(statusKey, 0)) {
                        0 -> {
                            item.icon.setDrawableFolded(R.drawable.garvinia_cast_screen_unfolded_icon)
                            item.icon.setTitleId(R.string.garvinia_vs_projection_screen)
                        }
                        1 -> {
                            item.icon.setDrawableFolded(R.drawable.garvinia_cast_screen_more_pannel_connect_start)
                            item.icon.setTitleId(R.string.garvinia_cast_screen_portrait_bottom_start)
                        }
                        2 -> {
                            item.icon.setDrawableFolded(R.drawable.garvinia_cast_screen_more_pannel_connect_success)
                            item.icon.setTitleId(R.string.garvinia_cast_screen_portrait_bottom_screening)
                        }
                        3 -> {
                            item.icon.setDrawableFolded(R.drawable.garvinia_cast_screen_more_pannel_connect_failed)
                            item.icon.setTitleId(R.string.garvinia_cast_screen_portrait_bottom_failed)
                        }
                    }
                }
            }
    }

    override fun onChanged(data: KVData?) {
        if (data == null) {
            return
        }
        // Other keys are ignored, so only status changes trigger a refresh.
        if (TextUtils.equals(data.key, statusKey)) {
            update()
        }
    }
}
