/*
 * Serves as the model behind MyProfilePresenter and fetches the user from UserRepository.
 * sendRequest gives TaskExecutor a Callable that calls fetchData with the same params, together
 * with this model's handler. It then returns true at once without waiting for the fetch to finish.
 * Construction also asks UserManager to query the user when the hasEnterBindPhone cache reads
 * false.
 */
package com.ss.android.ugc.aweme.carplay.profile.presenter

import app.log2.BaseModel
import app.profile.follow2.UserRepository
import app.feed.types.TaskExecutor
import app.carplay.cache.SharePrefCache
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import java.util.concurrent.Callable

class ProfileLoader : BaseModel<User>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        val carPlayCache = SharePrefCache.inst()
        val user = carPlayCache.hasEnterBindPhone
        // The query runs only when the cached value is false; a true value skips it.
        if (!user.getCache()) {
            UserManager.inst().queryUser()
        }
    }

    override fun sendRequest(vararg params: Any?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any>(params),
            this,
            changeQuickRedirect,
            false,
            130042
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The third argument is 0; its meaning is up to TaskExecutor.
        TaskExecutor.instance.execute(this.handler, object : Callable<User?> {
            override fun call(): User? {
                val callResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 130041)
                if (callResult.isSupported) {
                    return callResult.result as User?
                }
                // The params are forwarded unchanged, though fetchData does not use them.
                return fetchData(*params)
            }
        }, 0)
        return true
    }

    override fun fetchData(vararg params: Any?): User {
        val result = PatchProxy.proxy(arrayOf<Any>(params), this, changeQuickRedirect, false, 130043)
        if (result.isSupported) {
            return result.result as User
        }
        return UserRepository.getInstance().fetchUser()
    }

    override fun checkParams(vararg params: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(params), this, changeQuickRedirect, false, 130044)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Every params value is accepted, so no request is rejected before it is sent.
        return true
    }
}
