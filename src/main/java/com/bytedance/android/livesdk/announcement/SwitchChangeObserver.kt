/*
 * Watches the view model's pending flag and, each time it becomes true, passes the current
 * dateInfo to the callback; false, null or non-Boolean values do nothing.
 */
package com.bytedance.android.livesdk.announcement

import announcement.edit.AnnouncementViewModel
import android.content.Context
import androidx.lifecycle.Observer
import announcement.weekday.AnnouncementSchedule

class SwitchChangeObserver(private val viewModel: AnnouncementViewModel, context: Context?,
                           private val dateCallback: ((AnnouncementSchedule) -> Unit), lightTheme: Boolean,
                           private val requestPage: String?) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val pending = t as? Boolean

        if (pending == true) {
            // dateInfo must hold a value whenever pending turns true, otherwise this throws.
            val finalDateInfo = viewModel.dateInfo.value!!
            dateCallback.invoke(finalDateInfo)
        }
    }
}
