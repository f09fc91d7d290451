/*
 * Exposes a panel's feed context and its visibility LiveData provider.
 */
package live.landscape.panel.holder

import app.feed.panel.FeedContext

interface PanelHolder {
    val panelPresenter: FeedContext
    val visibilityProvider: VisibilityProvider
}
