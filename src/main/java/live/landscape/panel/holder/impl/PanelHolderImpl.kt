package live.landscape.panel.holder.impl

import app.feed.skylight.handler.FollowFeedFragment
import app.feed.panel.FeedContext
import live.landscape.panel.holder.PanelHolder
import live.landscape.panel.holder.VisibilityProvider

class PanelHolderImpl(private val fragment: FollowFeedFragment): PanelHolder {
    /**
     * Read on every access; throws if the panel is not a FeedContext.
     */
    override val panelPresenter: FeedContext
        get() = fragment.panel as FeedContext

    /**
     * Built once with the holder, so its fragment listener is added exactly once.
     */
    override val visibilityProvider: VisibilityProvider = VisibilityProviderImpl(fragment)
}
