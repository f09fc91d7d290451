package app.live.vs.episode.observers

import androidx.lifecycle.Observer
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode

/**
 * Passes the episode on to the page's widgets, which read it from the data center under
 * "data_vs_episode_data".
 */
class EpisodeWidgetNotifier(val owner: VSVideoFragment) : Observer<Episode> {
    override fun onChanged(value: Episode?) {
        val episode = value ?: return
        owner.dataCenter.put("data_vs_episode_data", episode)
    }
}
