package app.teen.mode3

import com.app.android.client.core.teen.mode.api.model.TeenModeListener
import com.ss.android.ugc.aweme.profile.api.UserManager

object TeenModeManager {

    fun addListener(listener: TeenModeListener) {
        TeenModeStore.addListener(listener)
        UserManager.inst().addUserChangeListener(listener)
    }

    /**
     * Brings the teen-mode data up to date: the stored response first, so pages can read it at
     * once, then a fresh one from the server (the profile endpoint when logged in).
     */
    fun loadData() {
        TeenModeStore.loadCachedResponse()
        TeenModeStore.fetchTeenMode(null)
    }

    /**
     * When logged in, a missing current user throws from the non-null assertion instead of falling
     * back to zero.
     */
    fun getAge(): Int {
        return if (UserManager.inst().isLogin) {
            UserManager.inst().curUser?.age!!
        } else {
            // Logged out, the age comes from the cached device response and is 0 until one is
            // loaded.
            TeenModeStore.cachedResponse?.age ?: 0
        }
    }

    /**
     * Logged out with no cached response, this yields gender 0 and an empty birthday.
     */
    fun getGenderAndBirthday(): Pair<Int?, String> {
        return if (UserManager.inst().isLogin) {
            Pair(UserManager.inst().curUser.gender, UserManager.inst().curUser.birthday ?: "")
        } else {
            Pair(
                TeenModeStore.cachedResponse?.gender ?: 0,
                TeenModeStore.cachedResponse?.birthday ?: ""
            )
        }
    }

    /**
     * Removes from both places addListener registered, so the two stay in step.
     */
    fun removeListener(listener: TeenModeListener) {
        TeenModeStore.removeListener(listener)
        UserManager.inst().removeUserChangeListener(listener)
    }
}
