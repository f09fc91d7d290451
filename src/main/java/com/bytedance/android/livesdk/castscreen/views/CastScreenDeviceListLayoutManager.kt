/*
 * Linear layout manager for the cast device list dialog. It refuses vertical scrolling, so the
 * list never scrolls vertically on its own.
 */
package com.bytedance.android.livesdk.castscreen.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.live.castscreen.CastScreenDeviceListDialog

class CastScreenDeviceListLayoutManager(val dialog: CastScreenDeviceListDialog, context: Context, orientation: Int, reverse: Boolean) : LinearLayoutManager(context, orientation, reverse) {
    override fun canScrollVertically(): Boolean {
        return false
    }

}
