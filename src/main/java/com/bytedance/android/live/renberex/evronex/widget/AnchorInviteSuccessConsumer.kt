/*
 * An Rx consumer that ignores the value it receives and reports an invite success for toUid,
 * passing the accepted flag through.
 */
package com.bytedance.android.live.renberex.evronex.widget

import app.link.event.SytaToReporter
import io.reactivex.functions.Consumer

class AnchorInviteSuccessConsumer<T>(
    private val toUid: Long,
    private val accepted: Boolean
) : Consumer<T> {
    override fun accept(t: T) {
        SytaToReporter.reportInviteSuccess(toUid, accepted)
    }

}
