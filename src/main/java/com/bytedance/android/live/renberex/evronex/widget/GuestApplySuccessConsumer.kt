/*
 * An Rx success consumer for a position request. It always reports success for toUid and shows a
 * hint only when accepted is true.
 */
package com.bytedance.android.live.renberex.evronex.widget

import app.link.event.SytaToReporter
import app.common.util.ToastUtils
import app.live.ktv.linkutil.KtvLinkHelper
import com.bytedance.android.live.renberex.R
import io.reactivex.functions.Consumer

class GuestApplySuccessConsumer<T>(
    private val toUid: Long,
    private val accepted: Boolean
) : Consumer<T> {
    override fun accept(t: T) {
        SytaToReporter.reportCPositionSuccess(toUid, accepted)
        if (accepted) {
            // A request aimed at the current user shows the apply-sent hint. Any other uid shows
            // the invite-sent hint.
            if (toUid == KtvLinkHelper.getCurrentUserId()) {
                ToastUtils.showResToast(R.string.garvinia_talk_room_c_position_apply_send_hint)
            } else {
                ToastUtils.showResToast(R.string.garvinia_talk_room_c_position_invite_send_hint)
            }
        }
    }

}
