package app.carplay.profile.listener

import com.ss.android.ugc.aweme.profile.model.User

/**
 * Told each time the user shown on a profile page changes (or becomes unknown, null), so that the
 * parts bound to it, such as the tag row, can be rebuilt.
 */
interface UserListener {
    fun onUserChanged(user: User?)
}
