package com.ss.android.ugc.aweme.teen.common.observer

import com.app.android.client.core.teen.mode.api.model.TeenModeListener
import com.app.android.client.core.teen.mode.api.model.TeenResponse
import com.ss.android.ugc.aweme.profile.model.User

/**
 * Registered with TeenModeManager by the teen feed and the discovery pages: a change of the teen
 * state, or of the user, tells [listener] that the content must be loaded again.
 */
class ExposureHelper(private val listener: ExposureListener) : TeenModeListener {

    override fun onChanged(old: TeenResponse?, new: TeenResponse) {
        listener.onFeedHidden(0)
        listener.onFeedExposed(0)
    }

    override fun onUserUpdate(oldUser: User?, newUser: User?) {
        listener.onFeedExposed(0)
    }
}
