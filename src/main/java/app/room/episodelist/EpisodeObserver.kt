/*
 * Stores each new episode in the widget, even null, and then refreshes the widget's hybrid
 * component.
 */
package app.room.episodelist

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.vs.operate.HybridMoreSpectacularWidget
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode

class EpisodeObserver(private val widget: HybridMoreSpectacularWidget) :
        Observer<Episode?> {

    override fun onChanged(value: Episode?) {
        // The episode is stored before the refresh call, which receives the widget holding it.
        this.widget.episode = value
        HybridMoreSpectacularWidget.refreshHybridComponent(this.widget)
    }
}
