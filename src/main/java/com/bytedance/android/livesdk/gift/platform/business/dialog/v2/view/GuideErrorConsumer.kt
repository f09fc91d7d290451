/*
 * Receives errors from the hide countdown timer in startGuide and discards them.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import io.reactivex.functions.Consumer

object GuideErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // timer errors are ignored
    }
}
