/*
 * Adds the star-graph button only while the data center's star-graph visibility key is true; a
 * missing key counts as false and gives an empty list.
 */
package app.live.toolbar.items

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import app.live.broadcast.toolbar.DebugNamed

class StarGraphLoader(env: LoaderEnv) : ToolbarItemBase(env) {
    override fun loadData(): List<DebugNamed> {
        val result = ArrayList<DebugNamed>()

        val visible = dataCenter.get("cmd_toolbar_star_graph_visible", false)
        if (visible) {
            result.add(ToolbarButton.STAR_GRAPH)
        }
        return result
    }
}
