/*
 * On each call, looks up the TabState for the target's owner, which may be null.
 */
package app.live.explore.tab

import app.live.sdk.impl.explore.state.TabState

class TabStateProvider(private val target: ImmersiveViewModel) : (() -> TabState?) {
    override fun invoke(): TabState? = TabState.find(target.owner)
}
