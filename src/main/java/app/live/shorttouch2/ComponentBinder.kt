/*
 * Receives Lynx card callbacks for a ShortTouchComponent and swaps the shared avatar container
 * between the live card and static avatars. onComponentReady stores the view and calls the handler
 * named by the component key; onSuccess and onFailed then install the card or fall back, both
 * stopping the timeout timer and doing nothing once the component is destroyed.
 */
package app.live.shorttouch2

import android.view.ViewGroup
import app.live.overlay.AvatarStackView
import app.hybrid.HybridView
import kotlin.jvm.internal.Ref

class ComponentBinder(
        private val componentKey: String,
        private val component: ShortTouchComponent,
        private val containerHolder: Ref.ObjectRef<AvatarStackView?>
) : ShortTouchIconModel.ShortTouchCallback {
    override fun onSuccess() {
        if (component.destroyed) {
            return
        }
        val oldView = component.hybridComponent?.getHybridView()
        if (oldView != null) {
            containerHolder.element?.removeView(oldView)
            // Resetting params to match parent makes the card fill the container when addView
            // re-inserts it at index 0, below any other children.
            oldView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        containerHolder.element?.addView(component.hybridComponent?.getHybridView(), 0)

        component.jsbEvent(component.info)
        component.subscription?.dispose()
    }

    override fun onComponentReady(hybridComponent: HybridView) {
        component.hybridComponent = hybridComponent
        hybridComponent.callHandler(componentKey, component.context(component.info))
    }

    override fun onFailed() {
        if (component.destroyed) {
            return
        }
        component.subscription?.dispose()
        containerHolder.element?.removeAllViews()
        containerHolder.element?.bindAvatars(
            component.info.shortTouchInfo.imgUrl, component.info.shortTouchInfo.imgLayers
        )
    }
}
