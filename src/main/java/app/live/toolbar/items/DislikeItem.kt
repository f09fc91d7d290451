/*
 * Offers a dislike button to portrait viewers outside official-activity mode, and only when the
 * room owner is known not to be followed.
 */
package app.live.toolbar.items

import app.live.broadcast.toolbar.DebugNamed
import app.live.model3.LiveMode
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

class DislikeItem(env: LoaderEnv) : ToolbarItemBase(env) {

    override fun loadData(): List<DebugNamed> {
        val tools = HashSet<ToolbarButton>()
        val showDislike = isPortrait && LiveMode.OFFICIAL_ACTIVITY != liveMode
        if (showDislike) {
            room?.also {
                // A missing room owner or follow state falls to false, which hides the button.
                val canDislike = (it.owner?.isFollowing?.not()) ?: false
                if (canDislike) {
                    tools.add(ToolbarButton.DISLIKE)
                }
            }
        }
        return tools.toList()
    }

}
