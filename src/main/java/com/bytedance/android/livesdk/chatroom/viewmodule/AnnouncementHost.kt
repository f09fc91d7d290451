package com.bytedance.android.livesdk.chatroom.viewmodule

import androidx.lifecycle.Observer
import com.bytedance.ies.sdk.widgets.KVData

/**
 * The host that RadioBackgroundWidget registers as "radio_background": its announcements are the
 * room updates (KVData) handed to every listener added, the widget first.
 */
class AnnouncementHost {
    private val announcements = Announcements()

    fun announcements(): Announcements = announcements

    class Announcements {
        val listeners: MutableList<Observer<KVData>> = ArrayList()

        fun addListener(listener: Observer<KVData>) {
            if (!listeners.contains(listener)) listeners.add(listener)
        }

        fun removeListener(listener: Observer<KVData>) {
            listeners.remove(listener)
        }

        fun announce(data: KVData) {
            for (listener in ArrayList(listeners)) listener.onChanged(data)
        }
    }
}
