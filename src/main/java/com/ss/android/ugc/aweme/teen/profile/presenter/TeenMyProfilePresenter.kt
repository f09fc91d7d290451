package com.ss.android.ugc.aweme.teen.profile.presenter

import app.log2.BaseModel
import app.profile.presenter.UserListener
import app.teen.mode3.TeenModeStore
import com.ss.android.ugc.aweme.common.BasePresenter
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User

class TeenMyProfilePresenter: BasePresenter<BaseModel<User>, UserListener>() {
    override fun onSuccess() {
        val user = view?.data
        // An empty user stops here, so the local user is not overwritten and loaded stays as it
        // was.
        if(UserManager.inst().isUserEmpty(user)) {
            return;
        }
        //计入本地
        UserManager.inst().updateCurUser(user?.apply { this.setTeenUser(true) });
        // The teen profile popups wait for this (TeenProfilePopupManager).
        TeenModeStore.isPulledUserInfo = true

        //数据刷新
        boundView?.let {
            if(user != null){
                it.onUserCode(user.favoritingCount)
                it.onUser(user)
            }
        }

        // Set only after a non-empty user was stored; onFailed resets it to false.
        loaded = true
    }

    var loaded: Boolean = false

    override fun onFailed(e: Exception?) {
        super.onFailed(e)
        loaded = false
    }

    init {
        attachView(TeenMyProfileModel())
    }
}
