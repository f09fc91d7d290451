/*
 * Supplies a shared Consumer that takes a FollowInfo2, or null, and does nothing with it.
 */
package com.bytedance.android.live.renberex.widget.widget

import follow.state.FollowInfo2
import io.reactivex.functions.Consumer

class NoOpConsumer : Consumer<FollowInfo2?> {
    override fun accept(followInfo2: FollowInfo2?) {
    }

    companion object {
        val sInstance = NoOpConsumer()
    }
}
