/*
 * An Rx success consumer for a position invite. It reports success for toUid and shows the
 * invite-sent hint only when accepted is true and toUid is not the current user. It then calls the
 * optional callback with true.
 */
package com.bytedance.android.live.renberex.evronex.widget

import app.link.event.SytaToReporter
import app.common.util.ToastUtils
import app.live.ktv.linkutil.KtvLinkHelper
import com.bytedance.android.live.renberex.R
import io.reactivex.functions.Consumer

class AnchorPositionSuccessConsumer<T>(
    private val toUid: Long,
    private val accepted: Boolean,
    private val callback: ((Boolean) -> Unit)?
) : Consumer<T> {
    override fun accept(t: T) {
        SytaToReporter.reportCPositionSuccess(toUid, accepted)
        if (accepted && toUid != KtvLinkHelper.getCurrentUserId()) {
            ToastUtils.showResToast(R.string.garvinia_talk_room_c_position_invite_send_hint)
        }
        callback?.invoke(true)
    }

}
