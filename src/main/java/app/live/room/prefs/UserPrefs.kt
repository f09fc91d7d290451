/*
 * Each read or write of a preference value goes through its entry's adapter under the entry's key.
 */
package app.live.room.prefs

import app.prefs.PrefEntry
import app.prefs.PrefsStore

class UserPref<T>(private val entry: PrefEntry<T>) {
    var value: T
        get() = entry.adapter.reader(entry.key, entry.value)
        set(newValue) = entry.adapter.writer(entry.key, newValue)
}

/**
 * One flag per user id, false by default.
 */
fun transformWidgetFoldPopupShown(userId: String?): UserPref<Boolean> =
    UserPref(PrefsStore.boolEntry("transform_widget_fold_popup_shown_$userId", false))
