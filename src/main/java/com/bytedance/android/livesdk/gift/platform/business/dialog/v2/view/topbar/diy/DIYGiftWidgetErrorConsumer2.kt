/*
 * Error handler for the fallback gift-image load in loadCardImage; only prints the stack trace.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar.diy

import io.reactivex.functions.Consumer

object DIYGiftWidgetErrorConsumer2 : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
