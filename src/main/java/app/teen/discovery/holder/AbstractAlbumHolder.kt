/*
 * Tracks through its lifecycle callbacks whether an album card is attached. It reports a show
 * through onShow when the card attaches with minify enabled, or when the page turns visible while
 * the card is attached.
 */
package app.teen.discovery.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import discovery.learning.callback.LifecycleListener
import discovery.learning.callback.Minifiable

abstract class AbstractAlbumHolder(
    view: View,
    private val fragmentContext: Minifiable
) :
    RecyclerView.ViewHolder(view),
    LifecycleListener {

    protected var attached = false
        private set

    override fun onStart() {
        attached = false
    }

    override fun onStop() {
        attached = true
        if (fragmentContext.isMinifyEnabled()) {
            onShow()
        }
    }

    // Reports a show once the user can see an attached holder.
    fun setUserVisible(userVisible: Boolean) {
        if (attached && userVisible) {
            onShow()
        }
    }

    protected abstract fun onShow()
}
