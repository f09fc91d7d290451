/*
 * Shared observer that shows a toast for each posted message; a null or non-ToastMessage value
 * shows an empty string.
 */
package com.bytedance.android.livesdk.announcement

import announcement.edit.AnnouncementViewModel
import androidx.lifecycle.Observer
import app.common.util.ToastUtils

class StickerMessageObserver private constructor(): Observer<Any?> {
    companion object {
        val instance: StickerMessageObserver = StickerMessageObserver()
    }
    override fun onChanged(t: Any?) {
        val message = t as? AnnouncementViewModel.ToastMessage
        ToastUtils.showToast(message?.content ?: "")
    }
}
