package app.live.vs.episode.observers

import androidx.lifecycle.Observer

/**
 * Shows or hides the video page's interaction layer.
 */
class VideoVisibilityObserver(val owner: VSVideoFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        val visible = value ?: return
        owner.setInteractionFragmentVisible(visible)
    }
}
