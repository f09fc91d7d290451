package com.app.android.client.core.teen.mode.api.model

/** Told that a teen profile fetch finished; the flag says whether it was for a logged-in user. */
interface UserFetchListener {
    fun onFetched(loggedIn: Boolean)
}
