/*
 * Bundles an exception with a string resource as a no-argument function. Invoking it shows an
 * error toast for them over the activity that ForegroundTracker reports as current, as
 * ProfileFollowPresenter does when it passes one to showCaptcha.
 */
package com.ss.android.ugc.aweme.carplay.profile.presenter

import app.network.request.util.ErrorUtils
import app.thread2.ForegroundTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FollowErrorAction(val exception: Exception, val messageRes: Int) : () -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 130050).isSupported) {
            return
        }
        ErrorUtils.showErrorToast(
            ForegroundTracker.getCurrentActivity(),
            exception,
            messageRes
        )
    }
}
