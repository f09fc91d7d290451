package app.live.ui

import android.app.Application
import android.content.Context
import app.common.util.ResUtil
import com.bytedance.android.livesdk.ktvapi.HolderRoomWidget
import androidx.fragment.app.FragmentActivity
import k.o.h0
import k.o.i0

object UiViewModelFactory : i0() {
    fun of(widget: HolderRoomWidget, factory: h0.b): h0 {
        // Fails early when the widget's context is not a FragmentActivity
        getApplication(getContext(widget))
        return h0(widget, factory)
    }

    private fun getContext(widget: HolderRoomWidget): Context =
        if (widget.isViewValid) widget.context else ResUtil.context

    private fun getApplication(context: Context): Application =
        (context as FragmentActivity).application
}
