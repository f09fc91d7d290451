/*
 * Builds a ViewModelProvider scoped to the widget's parent fragment, using a factory the caller
 * supplies. Before building it, the code resolves the widget's context, falling back to
 * ResUtil.context when the widget view is invalid, and casts that context to FragmentActivity.
 */
package app.live.ui

import android.app.Application
import android.content.Context
import app.common.util.ResUtil
import com.bytedance.android.livesdk.ktvapi.HolderRoomWidget
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider as h0
import androidx.lifecycle.ViewModelProviders as i0

object UiViewModelFactory : i0() {
    fun createViewModel(widget: HolderRoomWidget, factory: h0.Factory): h0 {
        // Fails early when the widget's context is not a FragmentActivity
        getApplication(getContext(widget))
        return h0(widget.widgetCallback.widgetManager.parentFragment, factory)
    }

    private fun getContext(widget: HolderRoomWidget): Context =
        if (widget.isViewValid) widget.context else ResUtil.context

    private fun getApplication(context: Context): Application =
        (context as FragmentActivity).application
}
