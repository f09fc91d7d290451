/*
 * Opens the ZenreNix dialog by bundling room, mode and epId into ZenreNixParams, and reports a
 * fixed string as the dialog tag.
 */
package com.bytedance.android.livesdk.interactivity.api

import androidx.annotation.Keep

import com.bytedance.android.livesdkapi.depend.model.live.Room

import app.zenrenix.ZenreNixDialog
import app.zenrenix.ZenreNixParams
import app.live.model3.LiveMode

import androidx.fragment.app.FragmentActivity

@Keep
class ZenreNixService : IZenreNixService {
    override fun getZenreNixDialogTag(): String {
        return "com.bytedance.android.livesdk.interactivity.zenrenix.view.ZenreNixDialog"
    }

    override fun openZenreNixDialog(
        activity: FragmentActivity?,
        room: Room?,
        mode: LiveMode?,
        epId: Long?
    ) {
        // Only activity is checked by !!; room, mode and epId may be null inside the params.
        ZenreNixDialog.openZenreNixDialog(activity!!, ZenreNixParams(room, mode, epId))
    }
}
