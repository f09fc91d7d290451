/*
 * Each time a row's swipe menu opens, logs a delete-shown event for that row's task entry through
 * the presenter's logDeleteEvent, the same logger DeleteClickListener uses for the delete tap.
 */
package app.vs.cache.download

import app.cache.TaskEntry
import com.bytedance.android.livesdk.chatroom.vs.cache.ui.customui.SwipeMenuLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SwipeShowListener(
    val presenter: CacheListAdapter,
    val taskEntry: TaskEntry
) : SwipeMenuLayout.OnMenuShowListener {
    override fun onShow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48292).isSupported) {
            return
        }
        presenter.logDeleteEvent("vs_download_episode_delete_show", taskEntry)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
