/*
 * Declares how to open the ZenreNix dialog for a room, mode and epId, and how to get the tag that
 * identifies that dialog.
 */
package com.bytedance.android.livesdk.interactivity.api

import androidx.annotation.Keep

import com.bytedance.android.livesdkapi.depend.model.live.Room

import app.live.Marker
import app.live.model3.LiveMode

import androidx.fragment.app.FragmentActivity

@Keep
interface IZenreNixService : Marker {
    fun openZenreNixDialog(
        activity: FragmentActivity?,
        room: Room?,
        mode: LiveMode?,
        epId: Long?
    )

    fun getZenreNixDialogTag(): String
}
