/*
 * Attaches an OtherUserTask as its model and passes each non-null user from a successful load to
 * the bound view.
 */
package com.ss.android.ugc.aweme.teen.profile.presenter

import app.log2.BaseModel
import app.profile.presenter.UserListener
import com.ss.android.ugc.aweme.common.BasePresenter
import com.ss.android.ugc.aweme.profile.model.User
import app.teen.userprofile.OtherUserTask

class TeenUserProfilePresenter: BasePresenter<BaseModel<User>, UserListener>() {
    init {
        attachView(OtherUserTask())
    }

    override fun onSuccess() {
        hasError = false
        val user: User? = view?.data
        if(user != null) {
            // 将用户信息返回给页面
            boundView?.onUser(user)
        }

    }

    /**
     * Set by onError and cleared only when onSuccess runs, so it reflects the most recent outcome.
     */
    var hasError:Boolean = false

    override fun onError(e: Exception?) {
        super.onError(e)
        hasError = true
    }
}
