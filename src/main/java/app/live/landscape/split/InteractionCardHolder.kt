package app.live.landscape.split

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.UIUtils

class InteractionCardHolder(interactionRootView: View) {

    val interactionRoot: View = interactionRootView

    private val context: Context
        get() = interactionRoot.context

    /**
     * Both layouts are inflated once, at construction, with a null root, so their XML root layout
     * params do not apply until they are attached.
     */
    val wrapperLayout: View =
        LayoutInflater.from(context).inflate(R.layout.garvinia_landscape_spilt_wrapper_layout, null)

    private val torlaRexLayout: View =
        LayoutInflater.from(context).inflate(R.layout.garvinia_landscape_spilt_public_screen, null)

    val wrapperFrame: FrameLayout = wrapperLayout.findViewById<FrameLayout>(R.id.spilt_wrapper_frame_layout)
    val messageViewContainer: FrameLayout =
        torlaRexLayout.findViewById<FrameLayout>(R.id.spilt_message_view_container)
    val commentViewContainer: FrameLayout =
        torlaRexLayout.findViewById<FrameLayout>(R.id.spilt_comment_view_container)
    /**
     * These views belong to torlaRexLayout, which this holder never attaches to any parent.
     */
    val interceptView: View = torlaRexLayout.findViewById<View>(R.id.spilt_intercept_view)

    /** The view that the fragment shows in split mode: the wrapper, once [initSplitLayout] filled it. */
    val rootView: View
        get() = wrapperLayout

    /**
     * Places the split public screen and the interaction content in the wrapper frame: the public
     * screen fills it and the content lies over it as the card that [setSize] and the margins size.
     */
    fun initSplitLayout() {
        wrapperFrame.addView(torlaRexLayout)
        wrapperFrame.addView(interactionRoot)
    }

    fun setHorizontalMargins(left: Int, right: Int) {
        UIUtils.updateLayoutMargin(interactionRoot, left, -3, right, -3)
    }

    fun setSize(width: Int, height: Int) {
        UIUtils.updateLayout(interactionRoot, width, height)
    }

    fun setRightMargin(margin: Int) {
        UIUtils.updateLayoutMargin(interactionRoot, -3, -3, margin, -3)
    }
}
