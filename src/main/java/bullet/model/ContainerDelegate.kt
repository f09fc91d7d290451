package bullet.model

import android.content.Context
import android.widget.FrameLayout

/**
 * Builds the parts of a pop-up container: its layout params, its page view and its header
 * (bullet.popup.DefaultPopUpFactory is the default one).
 */
interface ContainerDelegate {
    val layoutParams: FrameLayout.LayoutParams?

    fun createLayoutParams(): FrameLayout.LayoutParams?

    fun createView(context: Context): PageView?

    fun createHeader(context: Context): ViewFactory?
}
