/*
 * Handles a tap on a toolbar item by running its registered listener, recording the click,
 * clearing its red dot and resetting the MORE button flag.
 */
package app.live.broadcast.toolbar

import android.view.View
import app.toolbar.behavior.ToolbarBehavior
import live.util2.LiveUtils
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

internal class MoreButtonClickHandler(
    private val presenter: ToolbarButtonAdapter,
    private val item: ToolbarItem2
) : (View) -> Unit {

    override fun invoke(v: View) {
        // With no registered listener, nothing else runs, not even the click record.
        val listener = presenter.toolbarManager.getListener(item) ?: return
        listener.onClick(v)
        MusicListMessage.getInstance().recordClick(item.getName())
        presenter.clearRedDot(v, item)
        LiveUtils.setButtonFlag(false, ToolbarManager2.getInstance(), ToolbarButton.MORE)
        // Only non-ToolbarBehavior listeners also trigger the adapter's own click callback.
        if (listener !is ToolbarBehavior) {
            presenter.onClickListener.invoke(item)
        }
    }
}
