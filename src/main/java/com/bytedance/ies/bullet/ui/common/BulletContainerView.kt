/*
 * A FrameLayout that drops all its children at most once. With autoReleasableWhenDetached set,
 * leaving the window triggers that release.
 */
package com.bytedance.ies.bullet.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class BulletContainerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var autoReleasableWhenDetached = false

    private var released = false

    open fun release() {
        // The flag stays set, so later calls do nothing, even if views were added again after the
        // first release.
        if (released) {
            return
        }
        released = true
        removeAllViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (autoReleasableWhenDetached) {
            release()
        }
    }
}
