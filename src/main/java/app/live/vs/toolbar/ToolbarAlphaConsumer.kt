/*
 * Dims or restores one toolbar item: the event's key picks a view from the holder's viewMap, which
 * gets 0.64 alpha when dimmed and 1 otherwise. Unknown keys are skipped.
 */
package app.live.vs.toolbar

import app.live.broadcast.toolbar.ToolbarManager
import app.live.broadcast.toolbar.ToolbarStateManager
import io.reactivex.functions.Consumer

class ToolbarAlphaConsumer(val holder: ToolbarManager): Consumer<Any> {
    override fun accept(event: Any) {
        val change = event as ToolbarStateManager.VisibilityChange

        holder.viewMap[change.key]?.let { view ->
            if (change.isDimmed) {
                view.alpha = 0.64f // 64% 不透明度
            } else {
                view.alpha = 1f // 完全不透明
            }
        }
    }



}
