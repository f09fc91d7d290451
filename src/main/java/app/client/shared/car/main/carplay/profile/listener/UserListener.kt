/*
 * Callback that is handed the changed User through onUserChanged.
 */
package app.client.shared.car.main.carplay.profile.listener

import com.ss.android.ugc.aweme.profile.model.User

interface UserListener {
    fun onUserChanged(user:User)
}
