/*
 * Logs errors from the bottom card widget's feedback-submit subscription under the
 * LightRoomBottomCardFeedback tag.
 */
package com.bytedance.android.livesdk.feedback.light.widget

import app.logging.LogUtils
import io.reactivex.functions.Consumer

internal object ShowFailLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        LogUtils.errorWithThrowable("LightRoomBottomCardFeedback", "show feedback page fail on anim start", t)
    }
}
