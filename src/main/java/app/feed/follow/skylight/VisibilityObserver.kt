/*
 * Hides the presenter's skylight on every Boolean change, whether the new value is true or false.
 */
package app.feed.follow.skylight

import androidx.lifecycle.Observer

internal class VisibilityObserver<T> constructor(private val panel: FollowSkylightPresenter) :
    Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        panel.hideSkylight()
    }
}
