/*
 * Returns a rectangle from the origin sized to the recycler view's current width and height, which
 * are read again on each call.
 */
package app.voicechat.layout

import com.bytedance.android.live.liveinteract.voicechat.view.VoiceChatRecyclerView

/** RecyclerView 边界提供器 */
class RecyclerBoundsProvider(
    private val recyclerView: VoiceChatRecyclerView,
) : () -> android.graphics.Rect {
    override fun invoke(): android.graphics.Rect {
        return android.graphics.Rect(0, 0, recyclerView.width, recyclerView.height)
    }
}
