/*
 * Loading indicator container: createView inflates annie_lynx_loading and keeps its
 * double_loading_view child, which show and hide make visible or gone after the base class has
 * acted.
 */
package app.annie.loading.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.live.web.bridge.view.ViewContainer
import com.bytedance.android.annie.R

class LynxLoadingView(context: Context, parent: ViewGroup): ViewContainer(context,
        parent) {
    /**
     * Stays null before createView runs or if the id is missing, so show and hide then skip it.
     */
    var loadingView: View? = null

    override fun createView(): View {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.annie_lynx_loading, parent, false)
        loadingView = view.findViewById(R.id.double_loading_view)
        return view
    }

    override fun show() {
        super.show()
        loadingView?.visibility = View.VISIBLE
    }

    override fun hide() {
        super.hide()
        loadingView?.visibility = View.GONE
    }
}
