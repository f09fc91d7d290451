/*
 * Shows a blurred, dimmed copy of the current video's original cover whenever the view model's
 * showBlurCover emits true, and hides it on false. onParamsBound caches the cover view and the
 * observer from onFragmentInit acts on it. Before a bind, blurCover is null and the filter and
 * visibility steps are skipped.
 */
package app.feed.card.presenter

import app.feed.card.page.FeedFragmentViewModel
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.feed.types.ImageLoader
import app.video.carplay.DimColorFilterHolder
import app.ui.contract.Marker
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor

class BlurCoverPresenter : BaseVideoPresenter() {

    /**
     * Set once and never cleared here, so the dim filter is applied to at most one cover view.
     */
    private var colorFilterApplied: Boolean = false
    private var viewModel: FeedFragmentViewModel? = null
    private var blurCover: RemoteImageView? = null

    override fun onFragmentInit(fragment: Fragment?) {
        fragment?: return
        val theView = qContext.getViewModel(FeedFragmentViewModel::class.java, fragment)
        this.viewModel = theView
        theView?.showBlurCover?.observe(fragment, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if(t) {
                    // The dim filter only needs to be applied once
                    if(!colorFilterApplied) {
                        blurCover?.let { it.hierarchy.setActualImageColorFilter(DimColorFilterHolder.colorFilter) }
                        colorFilterApplied = true
                    }
                    // Reloads the cover on every true emission, using videoParams at that moment
                    // and Fresco's BlurPostProcessor.
                    ImageLoader.loadModelWithRequestListener(blurCover,
                        videoParams?.aweme?.video?.originCover,
                        -1, -1,
                        BlurPostProcessor(20, qContext.context))
                    blurCover?.visibility = View.VISIBLE
                } else {
                    blurCover?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Does nothing: the cover's visibility is driven only by showBlurCover.
     */
    override fun hideView() {

    }

    override fun onParamsBound(params: Marker?) {
        // The nullable cast leaves blurCover null when the layout has no blur_cover view.
        blurCover = query.id(R.id.blur_cover).view() as RemoteImageView?
    }


}
