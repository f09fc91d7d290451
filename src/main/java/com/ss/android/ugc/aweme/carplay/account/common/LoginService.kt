/*
 * Launches the login screen for one caller and relays the outcome. login stores the callback,
 * registers with LoginCallbackRegistry, writes the entry parameters and starts
 * FlowStepContainerActivity. onResult or onCancel forwards to the stored callback, clears it and
 * unregisters, while onDestroy of an observed calling activity only clears it. A second login
 * replaces the first caller's callback.
 */
package com.ss.android.ugc.aweme.carplay.account.common

import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import account.login.base.LoginCallbackRegistry
import account.login.param.LoginParam
import account.login.param.LoginResultCallback
import account.login.param.LoginResultParam
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.account.login.core.EnterParams
import com.ss.android.ugc.aweme.app.AwemeApplication

class LoginService : DefaultLifecycleObserver, LoginResultCallback {
    var callback: LoginResultCallback? = null

    /**
     * Starts the login flow for one caller: the callback gets the flow's result or cancel once,
     * and is dropped if the calling activity is destroyed first.
     */
    fun login(param: LoginParam, callback: LoginResultCallback?) {
        this.callback = callback
        LoginCallbackRegistry.addCallback(this)
        // Null entry values become empty strings in the shared EnterParams, overwriting whatever
        // an earlier login wrote.
        EnterParams.enterFrom = param.enterFrom ?: ""
        EnterParams.enterMethod = param.enterMethod ?: ""
        val activity = param.activity
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(this)
        // Without an activity, the application context starts the screen, which the platform
        // allows only with FLAG_ACTIVITY_NEW_TASK, hence the flag below.
        val context = activity ?: AwemeApplication.getApplication()
        val intent = Intent(context, FlowStepContainerActivity::class.java)
        param.extras?.let { intent.putExtras(it) }
        // This is put after the extras, so it wins over an extras entry with the same key.
        intent.putExtra("init_login_method", param.loginMethod)
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun onResult(loginResultParam: LoginResultParam) {
        if (PatchProxy.proxy(arrayOf(loginResultParam), this, changeQuickRedirect, false, 128916).isSupported) {
            return
        }
        callback?.onResult(loginResultParam)
        callback = null
        LoginCallbackRegistry.removeCallback(this)
    }

    override fun onCancel() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 128908).isSupported) {
            return
        }
        callback?.onCancel()
        callback = null
        LoginCallbackRegistry.removeCallback(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (PatchProxy.proxy(arrayOf(owner), this, changeQuickRedirect, false, 128913).isSupported) {
            return
        }
        owner.lifecycle.removeObserver(this)
        // The registry entry stays, so a later result finds callback null, forwards nothing and
        // only unregisters.
        callback = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
