package com.bytedance.android.livesdkapi.service

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.live.Marker
import app.live.room.callback.DialogManager

/**
 * Creates the audience room pages: the room fragment that the live service hands to the host, and
 * the live play page of the room pager. The audience SDK registers its implementation in the
 * ServiceLocator when it is made.
 */
interface ICalraVioSDKService : Marker {
    /** The room page for the room id; the bundle's item type picks a live or a VS room page. */
    fun createLiveRoomFragment(roomId: Long, bundle: Bundle?): Fragment?

    /** The live play page of the room pager (item type 1). */
    fun createLivePlayFragment(bundle: Bundle?): DialogManager
}
