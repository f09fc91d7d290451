/*
 * Loads the user's own profile through a ProfileLoader attached at construction, then pushes the
 * result into UserManager and the bound UserListener. loadProfile starts the request through
 * dispatchEvent, the outcome arrives in onSuccess or onFailed, and loaded records whether the last
 * fetch produced a usable user.
 */
package com.ss.android.ugc.aweme.carplay.profile.presenter

import app.login.monitor.ScanLoginMonitor
import app.log2.BaseModel
import app.profile.presenter.UserListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.common.BasePresenter
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User

class MyProfilePresenter : BasePresenter<BaseModel<User>, UserListener>() {

    /**
     * Set true on a non-empty result and false on failure; an empty result leaves it unchanged.
     */
    var loaded = false

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        attachView(ProfileLoader())
    }

    /** Fetches the own profile again; false while a fetch is still running. */
    fun loadProfile(): Boolean = dispatchEvent()

    override fun onSuccess() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 130045).isSupported) {
            return
        }
        val user = view?.data
        // An empty user is reported as a failed fetch and neither updates UserManager nor reaches
        // the listener.
        if (UserManager.inst().isUserEmpty(user)) {
            ScanLoginMonitor.reportSuccess("fetch_self_profile", "fail")
            return
        }

        // The current user is updated before the listener is called, so listeners that read
        // UserManager already see the new data.
        UserManager.inst().updateCurUser(user)
        boundView?.let {
            user?.run {
                it.onUserStatus(awemeCount)
                it.onUser(this)
                ScanLoginMonitor.reportSuccess("fetch_self_profile", "success")
            }
        }
        loaded = true
    }

    override fun onFailed(e: Exception?) {
        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 130046).isSupported) {
            return
        }
        loaded = false
        ScanLoginMonitor.reportException("fetch_self_profile", "fail", e)
    }
}
