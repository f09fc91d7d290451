/*
 * Callback contract for tab events: a listener receives an event kind and an untyped value.
 */
package app.feed.room

import com.meituan.robust.ChangeQuickRedirect

interface TabEventListener {

    enum class Event {
        TAB_CLICK,

        SET_SWITCH_TAB_LISTENER;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    fun onEvent(event: Event, value: Any?)
}
