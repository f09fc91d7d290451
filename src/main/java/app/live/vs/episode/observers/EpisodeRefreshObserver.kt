/*
 * Applies a refreshed episode to a VSVideoFragment. A non-null value replaces the fragment's
 * episode, its room-context copies and the data_vs_episode_data entry, then goes to the widgets
 * and the interaction fragment. A null value leaves all of this unchanged, unlike a change in
 * EpisodeChangeObserver.
 */
package app.live.vs.episode.observers

import androidx.lifecycle.Observer
import live.vs.room.task.TaskCallback
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.ies.sdk.widgets.WidgetManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EpisodeRefreshObserver<T>(@JvmField val fragment: VSVideoFragment) : Observer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(data: T?) {
        val episode = data as Episode?
        if (PatchProxy.proxy(
                arrayOf<Any?>(episode),
                this,
                changeQuickRedirect,
                false,
                52140
            ).isSupported
        ) {
            return
        }
        if (episode != null) {
            fragment.episode = episode
            fragment.getRoomContext(fragment.dataCenter)?.episode?.value = fragment.episode
            fragment.getRoomContext(fragment.dataCenter)?.moreSpec?.value =
                fragment.episode?.moreSpectacular
            // Keeps dataCenter's copy in step, so readers of data_vs_episode_data see the
            // refreshed episode.
            fragment.dataCenter.put("data_vs_episode_data", fragment.episode)
            val managerResult = PatchProxy.proxy(
                arrayOf<Any?>(fragment),
                null,
                VSVideoFragment.changeQuickRedirect,
                true,
                52167
            )
            // Uses the manager returned by a supported patch, otherwise the fragment's own
            // widgetManager.
            val widgetManager: WidgetManager = if (managerResult.isSupported) {
                managerResult.result as WidgetManager
            } else {
                fragment.widgetManager
            }
            // Only widgets that implement TaskCallback receive the update.
            for (widget in widgetManager.widgets as Iterable<Widget>) {
                if (widget is TaskCallback) {
                    widget.onResult(episode)
                }
            }
            // The interaction fragment, if one was created, gets the same episode after the
            // widgets.
            fragment.interactionFragment?.handleEvent(episode)
        }
    }
}
