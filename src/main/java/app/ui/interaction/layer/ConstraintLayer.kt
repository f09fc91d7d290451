/*
 * Keeps this element's position matched to the video view's parameters. onCreate subscribes a
 * ParamsObserver to the params LiveData of a RenderViewParamsObserver, and each non-null value
 * reaches applyConstraint. That method turns width, height and top margin into a ConstraintBuilder
 * and hands it to the host under this element's type. The helper is built lazily from the layer
 * context's data center, and each step can be taken over by a PatchProxy redirect.
 */
package app.ui.interaction.layer

import app.common.util.CoroutineUtils
import app.layer.core.ParentKind
import app.layer.element.view.BaseElement2
import app.live.banner.ParamsProvider
import app.live.banner.RenderViewParamsObserver
import app.live.interaction.VideoViewParams
import app.live.layer.LiveLayerContext
import app.ui.constraint.ConstraintBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ConstraintLayer(elementType: ParentKind) : BaseElement2<LiveLayerContext>(elementType) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Built when value is first read; dataCenter!! throws a NullPointerException if the layer
     * context has no data center.
     */
    private val lazyHelper: Lazy<RenderViewParamsObserver> = CoroutineUtils.createLazy {
        val md5 = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 88710)
        if (md5.isSupported) {
            md5.result as RenderViewParamsObserver
        } else {
            val dataCenter = layerContext.dataCenter
            RenderViewParamsObserver(dataCenter!!)
        }
    }

    override fun onCreate() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 88716).isSupported) return

        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 88715).isSupported) return

        val result = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            88712
        )

        // When a redirect supplies the helper, lazyHelper is never read and so never built; either
        // way, the helper must be a ParamsProvider or the cast below throws.
        val helper: Any =
            (if (result.isSupported) result.result else lazyHelper.value) as Any

        val paramsBackupLiveData = (helper as ParamsProvider).params
        paramsBackupLiveData.observe(
            lifecycleOwner,
            ParamsObserver<VideoViewParams>(this)
        )
        // The current value is applied at once so the layout does not wait for the next change; if
        // it is still null, nothing is applied until the observer receives a value.
        val videoViewParams = paramsBackupLiveData.value
        if (videoViewParams != null) {
            applyConstraint(videoViewParams)
        }
    }

    override fun onDestroy() {}


    fun applyConstraint(videoViewParams: VideoViewParams) {
        if (PatchProxy.proxy(
                arrayOf<Any>(videoViewParams),
                this,
                changeQuickRedirect,
                false,
                88713
            ).isSupported
        ) {
            return
        }
        val marginTop: Int = videoViewParams.marginTop
        // Example: width 720, height 405 and marginTop 96 give sideIndex 720, flags 405, a
        // top-to-top rule with margin 96, and left and right pinned to the parent.
        val constraint = ConstraintBuilder(0F, 0F)
        constraint.sideIndex = videoViewParams.width
        constraint.flags = videoViewParams.height
        constraint.addParentRule(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP, marginTop)
        val elementConstraint = constraint
            .constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT)
            .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT)
        // Every constraint applied here also makes the element visible (0, VISIBLE).
        elementConstraint.lastIndex = 0
        // Nothing is sent while host is null.
        host?.handleLayerEvent(elementType, elementConstraint)
    }
}
