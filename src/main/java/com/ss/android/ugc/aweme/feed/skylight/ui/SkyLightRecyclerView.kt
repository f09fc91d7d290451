/*
 * RecyclerView whose horizontal scroll answer depends on the activity's LiveSkyLightViewModel. It
 * refuses to scroll when the sky light is reported hidden. Otherwise it defers to the parent class
 * only in nested-scroll mode or when not shown.
 */
package com.ss.android.ugc.aweme.feed.skylight.ui

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import app.feed.skylight.ui.NestScrollRecyclerView
import app.feed.skylight.viewmodel.LiveSkyLightViewModel
import com.bytedance.common.utility.Logger

class SkyLightRecyclerView : NestScrollRecyclerView {

    var enableNestScroll = false

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    override fun canScrollHorizontally(direction: Int): Boolean {
        // With a context that is not a FragmentActivity the view-model check is skipped.
        if (context is FragmentActivity) {
            val skylightShowing =
                LiveSkyLightViewModel.get(context as FragmentActivity).skyLightVisible.value
            Logger.d("wtj", "SkyLightRecyclerView skylightShowing : $skylightShowing")
            // A null value does not block scrolling, and only an explicit false does.
            if (skylightShowing == false) return false
        }
        // Without nested scrolling a shown list always reports that it can scroll.
        val res = if (enableNestScroll || !this.isShown) super.canScrollHorizontally(direction) else true
        Logger.d("wtj", "SkyLightRecyclerView canScroll:$res")
        return res
    }

}
