/*
 * Base presenter that, when bound to a DetailItemContext, observes the items of that fragment's
 * detail view model with a HotSpotInfoObserver wrapping this presenter.
 */
package app.detail.item

import app.hotspot.ui.HotSpotContentHolder
import app.hotspot.ui.HotSpotInfoObserver
import app.ui.contract.Marker
import app.ui.presenter.BasePresenter2
import com.bytedance.common.utility.Logger

abstract class DetailPresenter2 : BasePresenter2() {

    final override fun onBind(marker: Marker?) {
        // A null marker or any other marker type is logged as an error and ignored, so nothing
        // gets observed.
        if (marker == null || marker !is DetailItemContext) {
            Logger.e("DetailPresenter", "type not match", IllegalArgumentException("type not match"))
            return
        }

        // HotSpotContentHolder is the concrete presenter built on this class
        qContext
            .getViewModel(DetailItemViewModel::class.java, marker.fragment)
            .items
            .observe(marker.fragment, HotSpotInfoObserver<Any>(this as HotSpotContentHolder))
    }

}
