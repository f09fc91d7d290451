/*
 * Supplies the web-failure error view by inflating the annie_web_fail layout when the
 * ViewContainer base calls createView.
 */
package app.annie.error.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.live.web.bridge.view.ViewContainer
import com.bytedance.android.annie.R

class WebFailView(context: Context, parent: ViewGroup):ViewContainer(context, parent) {

    override fun createView(): View {
        // False leaves attaching to the caller, and parent only supplies layout params.
        val view = LayoutInflater.from(context)
                .inflate(R.layout.annie_web_fail, parent, false)
        return view
    }
}
