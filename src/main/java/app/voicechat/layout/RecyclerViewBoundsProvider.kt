/*
 * Builds a new rectangle at 0,0 spanning the recycler view's width and height as they are at the
 * moment of the call.
 */
package app.voicechat.layout

import com.bytedance.android.live.liveinteract.voicechat.view.VoiceChatRecyclerView

/** RecyclerView 边界提供器 */
class RecyclerViewBoundsProvider(
    private val recyclerView: VoiceChatRecyclerView,
) : () -> android.graphics.Rect {
    override fun invoke(): android.graphics.Rect {
        return android.graphics.Rect(0, 0, recyclerView.width, recyclerView.height)
    }
}
