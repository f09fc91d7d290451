package live.landscape.panel.holder.impl

import app.feed.skylight.handler.FeedListFragment
import app.feed.panel.FeedContext
import app.feed.panel.FollowFeedPanel
import live.landscape.panel.holder.PanelHolder
import live.landscape.panel.holder.VisibilityProvider

class PanelHolderImpl(private val fragment: FeedListFragment): PanelHolder {
    /**
     * Read on every access; throws if panelP isn't a FollowFeedPanel at that moment.
     */
    override val panelPresenter: FeedContext
        get() = fragment.panelP as FollowFeedPanel

    /**
     * Built once with the holder, so its fragment listener is added exactly once.
     */
    override val visibilityProvider: VisibilityProvider = VisibilityProviderImpl(fragment)
}
