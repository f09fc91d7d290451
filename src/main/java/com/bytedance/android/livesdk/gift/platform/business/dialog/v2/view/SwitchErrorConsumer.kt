/*
 * Receives errors from the 3000 ms guide timer after the show animation and discards them.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import io.reactivex.functions.Consumer

object SwitchErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // timer errors are ignored
    }
}
