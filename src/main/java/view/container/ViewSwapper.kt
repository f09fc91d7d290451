/*
 * Callable that replaces one container view with another inside a given ViewGroup.
 */
package view.container

import android.view.ViewGroup
import com.bytedance.ies.bullet.ui.common.BulletContainerView

/**
 * 交换两个View，原理是从ViewGroup移除原有View，并将新的View以原有View的LayoutParams添加到ViewGroup中
 */
class ViewSwapper(
        private val oldView: BulletContainerView,
        private val newView: BulletContainerView
) : (ViewGroup) -> Unit {

    override fun invoke(container: ViewGroup) {
        container.removeView(oldView)
        // The old view's layout params survive removeView, so the new view is added with the old
        // one's sizing.
        container.addView(newView, oldView.layoutParams)
    }
}
