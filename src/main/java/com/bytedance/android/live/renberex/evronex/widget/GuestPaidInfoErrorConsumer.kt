/*
 * An Rx error consumer that only logs a failed paid-info lookup under the paid link tag, with no
 * toast shown to the user.
 */
package com.bytedance.android.live.renberex.evronex.widget

import live.util2.LiveUtils
import io.reactivex.functions.Consumer

object GuestPaidInfoErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        LiveUtils.errorConcatThrowable("getPaidInfoBeforeApply failed ", t, "garvinia_link_paid")
    }

}
