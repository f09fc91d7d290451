/*
 * Landscape variant of BroadcastPauseStateWidget that only swaps in the landscape pause layout and
 * its own spm value.
 */
package com.bytedance.android.livesdk.chatroom.widget

import com.bytedance.android.livesdk.R

class BroadcastPauseStateLandscapeWidget : BroadcastPauseStateWidget() {
    override fun getLayoutId(): Int {
        return R.layout.garvinia_broadcast_voluntary_pause_landscape_layout
    }

    override fun getSpm(): String {
        return "a100.a100.a286"
    }
}
