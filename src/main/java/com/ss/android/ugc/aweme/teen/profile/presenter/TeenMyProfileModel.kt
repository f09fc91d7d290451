package com.ss.android.ugc.aweme.teen.profile.presenter

import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import app.feed.types.TaskExecutor
import app.carplay.cache.SharePrefCache
import app.log2.BaseModel
import app.profile.manager.ProfileManager

class TeenMyProfileModel: BaseModel<User>() {
    init {
        // 未进入过绑定手机页时，主动刷新当前用户
        val inst = SharePrefCache.inst().hasEnterBindPhone
        // The query runs only while the bind-phone flag is unset; once it is set, the model relies
        // on its own request alone.
        if(!inst.getCache()) {
            UserManager.inst().queryUser()
        }
    }

    override fun sendRequest(vararg objects: Any?): Boolean {

        // fetchData runs on the task executor, and its result is posted back through handler,
        // so the presenter callbacks are not run inside sendRequest.
        TaskExecutor.instance.execute(handler, {
            this.fetchData(*objects)
        }, 0)

        return true
    }

    override fun fetchData(vararg objects: Any?): User {
        return ProfileManager.getInstance().queryTeenProfile()
    }

    /**
     * Any arguments are accepted; fetchData ignores them all.
     */
    override fun checkParams(vararg objects: Any?): Boolean {
        return true
    }
}
