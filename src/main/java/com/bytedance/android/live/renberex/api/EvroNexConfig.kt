package com.bytedance.android.live.renberex.api

import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.ies.sdk.widgets.NextLiveData

/**
 * What the multi-guest video link lays out for the cards beside it: the guest window's layout
 * params (the KTV card places itself above and left of it) and whether the lyric card shows its
 * background. The link's window posts them; the KTV card observes them.
 */
class EvroNexConfig {
    val guestWindowParams = NextLiveData<ConstraintLayout.LayoutParams>()

    val lyricBackgroundVisible = NextLiveData<Boolean>()

    companion object {
        /** The one config of the app's link service. */
        @JvmField
        val INSTANCE = EvroNexConfig()
    }
}
