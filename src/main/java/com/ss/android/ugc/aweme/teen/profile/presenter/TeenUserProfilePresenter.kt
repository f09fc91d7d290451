package com.ss.android.ugc.aweme.teen.profile.presenter

import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.profile.presenter.ProfilePresenter
import app.teen.userprofile.OtherUserTask

class TeenUserProfilePresenter: ProfilePresenter() {
    init {
        setModel(OtherUserTask())
    }

    override fun onLoadSuccess() {
        // Cleared on each success so a previous failure does not linger after a retry.
        hasError = false
        val user: User? = mModel?.data
        // A null user only clears the error flag and leaves the view untouched.
        if(user != null) {
            // 将用户信息返回给页面
            mView?.onUser(user)
        }

    }

    var hasError:Boolean = false

    override fun onLoadError(e: Exception?) {
        super.onLoadError(e)
        hasError = true
    }
}
