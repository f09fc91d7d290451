package livecore.android.sdk.base.interact.extra.guide

import android.content.Context
import app.common.util.ToastUtils

/**
 * Shows the guide text the server sends with a successful link, if there is one.
 */
object LinkSuccessGuide {
    @JvmStatic
    fun show(context: Context?, guide: String?) {
        if (context == null || guide.isNullOrEmpty()) return
        ToastUtils.showToastWithContext(context, guide)
    }
}
