/*
 * An Rx consumer that discards the emitted value and reports an invite success for toUid with the
 * given accepted flag.
 */
package com.bytedance.android.live.renberex.evronex.widget

import app.link.event.SytaToReporter
import io.reactivex.functions.Consumer

class GuestInviteSuccessConsumer<T>(
    private val toUid: Long,
    private val accepted: Boolean
) : Consumer<T> {
    override fun accept(t: T) {
        SytaToReporter.reportInviteSuccess(toUid, accepted)
    }

}
