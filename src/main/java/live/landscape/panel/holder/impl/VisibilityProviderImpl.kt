/*
 * Registers a panel listener on the fragment when constructed. Each panel event posts true through
 * postValue, which delivers it to observers on the main thread.
 */
package live.landscape.panel.holder.impl

import androidx.lifecycle.MutableLiveData
import app.feed.skylight.handler.FollowFeedFragment
import app.feed.follow.skylight.PanelListener
import live.landscape.panel.holder.VisibilityProvider

class VisibilityProviderImpl(val fragment: FollowFeedFragment): VisibilityProvider {
    override val visibility: MutableLiveData<Boolean> = MutableLiveData()
    init {
        fragment.addPanelListener(object : PanelListener {
            override fun onPanelEvent() {
                visibility.postValue(true)
            }
        })
    }
}
