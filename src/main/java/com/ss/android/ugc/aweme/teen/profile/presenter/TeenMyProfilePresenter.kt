package com.ss.android.ugc.aweme.teen.profile.presenter

import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.presenter.ProfilePresenter

class TeenMyProfilePresenter: ProfilePresenter() {
    override fun onLoadSuccess() {
        val user = mModel?.data
        // An empty user stops here, so the local user is not overwritten and loaded stays as it
        // was.
        if(UserManager.inst().isUserEmpty(user)) {
            return;
        }
        //计入本地
        UserManager.inst().updateCurUser(user?.apply { this.isTeenUser = true });

        //数据刷新
        mView?.let {
            if(user != null){
                it.onUserCode(user.favoritingCount)
                it.onUser(user)
            }
        }

        // Set only after a non-empty user was stored; onLoadError resets it to false.
        loaded = true
    }

    var loaded: Boolean = false

    override fun onLoadError(e: Exception?) {
        super.onLoadError(e)
        loaded = false
    }

    init {
        setModel(TeenMyProfileModel())
    }
}
