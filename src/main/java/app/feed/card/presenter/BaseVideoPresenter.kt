/*
 * Base for per-video card presenters. The binding order is fixed: onBind(Marker?) stores the
 * params, may apply a fixed visibility, and then calls onParamsBound on every bind, onFragmentInit
 * only once per instance and onFragmentUpdated on every bind. The bound flag makes onUnbind2 call
 * hideView only after a bind that finished.
 */
package app.feed.card.presenter

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import androidx.fragment.app.Fragment
import app.ui.contract.Marker
import app.ui.presenter.BasePresenter2
import app.ui.callback.BindCallback
import app.ui.presenter.PresenterCallback
open class BaseVideoPresenter(@JvmField val useVisibility: Boolean = false, @JvmField val visibility: Int = 0) : BasePresenter2(), PresenterCallback {

    @JvmField
    var bound = false

    @JvmField
    var initialized = false

    @JvmField
    var videoParams: VideoItemParams? = null

    // only remembers the params, nothing is bound here
    override fun onBind(marker: Marker, callback: BindCallback) {
        videoParams = marker as VideoItemParams
    }

    override fun onUnbind() {
    }

    /**
     * This is final so that subclasses only extend the hooks and cannot skip initialize's
     * ordering.
     */
    final override fun onBind(params: Marker?) {
        initialize(params as VideoItemParams)
    }

    override fun onUnbind2() {
        if (bound) {
            hideView()
            bound = false
        }
    }

    private fun initialize(marker: VideoItemParams) {
        videoParams = marker
        val fragment = videoParams!!.feedFragment
        // A detached fragment stops the bind before any hook runs, and bound stays false, so a
        // later onUnbind2 leaves the view alone.
        if (fragment.activity == null) return
        if (useVisibility) {
            view.visibility = visibility
        }
        onParamsBound(marker)
        // initialized is never reset, so observers registered in onFragmentInit are added once
        // even when the presenter binds again.
        if (!initialized) {
            initialized = true
            onFragmentInit(videoParams!!.feedFragment)
        }
        onFragmentUpdated(videoParams!!.feedFragment)
        bound = true
    }

    open fun onParamsBound(marker: Marker?) {}

    open fun onFragmentInit(fragment: Fragment?) {}

    open fun onFragmentUpdated(fragment: Fragment?) {}

    open fun hideView() {}
}
