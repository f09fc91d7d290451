package app.feed.card.presenter

import androidx.fragment.app.Fragment
import app.ui.contract.Marker
import app.ui.presenter.BasePresenter2
import app.ui.presenter.BindCallback
import app.ui.presenter.PresenterCallback
import app.feed.card.model.VideoItemParams

open class BaseVideoPresenter(@JvmField val useVisibility: Boolean = false, @JvmField val visibility: Int = 0) : BasePresenter2(), PresenterCallback {

    @JvmField
    var bound = false

    @JvmField
    var initialized = false

    @JvmField
    var videoItemParams: VideoItemParams? = null

    // only remembers the params, nothing is bound here
    override fun onBind(params: Marker?, callback: BindCallback?) {
        params?.let { videoItemParams = it as VideoItemParams }
    }

    override fun onUnbind() {
    }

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
        videoItemParams = marker
        val fragment = videoItemParams!!.feedItemFragment
        if (fragment.activity == null) return
        if (useVisibility) {
            view.visibility = visibility
        }
        onParamsBound(marker)
        if (!initialized) {
            initialized = true
            onFragmentInit(videoItemParams!!.feedItemFragment)
        }
        onFragmentUpdated(videoItemParams!!.feedItemFragment)
        bound = true
    }

    open fun onParamsBound(marker: Marker?) {}

    open fun onFragmentInit(fragment: Fragment?) {}

    open fun onFragmentUpdated(fragment: Fragment?) {}

    open fun hideView() {}
}
