/*
 * Forwards each non-null VideoViewParams from a LiveData to applyConstraint on the ConstraintLayer
 * it was built with; null values are ignored.
 */
package app.ui.interaction.layer

import app.lifecycle.Observer2
import app.live.interaction.VideoViewParams
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ParamsObserver<T>(
    private val layer: ConstraintLayer
) : Observer2<VideoViewParams?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    override fun onChanged(data: VideoViewParams?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data),
                this,
                changeQuickRedirect,
                false,
                88711
            ).isSupported
        ) {
            return
        }
        if (data != null) {
            // This second check uses ConstraintLayer's redirect as a static call with the layer
            // and data as arguments, so a redirect there can take over before applyConstraint runs
            // its own check.
            if (PatchProxy.proxy(
                    arrayOf<Any>(layer, data),
                    null,
                    ConstraintLayer.changeQuickRedirect,
                    true,
                    88714
                ).isSupported
            ) {
                return
            }
            layer.applyConstraint(data)
        }
    }
}
