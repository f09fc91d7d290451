/*
 * Builds an agreement dialog on first use and dismisses it when the component is destroyed. Each
 * method first offers its call to PatchProxy, and a result it reports as supported replaces the
 * normal body.
 */
package com.ss.android.ugc.aweme.base.component

import app.base.business.core.common.component.base.BidPanel
import app.base.business.core.common.ui.dialog.AgreementDialog
import app.base.business.core.common.ui.dialog.DrawerEventListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LoginActivityComponent : BidPanel(), DrawerEventListener {

    /**
     * Lazy, so the builder runs only on the first read, and a supported patch result skips the
     * builder.
     */
    private val agreementDialog by lazy {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 128117)
        if (result.isSupported) {
            return@lazy result.result as AgreementDialog
        }
        AgreementDialog.Builder().apply {
            url = "https://app.example/in_app/agreement/"
        }.create(activity)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 128120).isSupported) {
            return
        }
        // Reading agreementDialog here runs the lazy builder if nothing has read it yet, so
        // onDestroy can create the dialog only to dismiss it.
        val result = PatchProxy.proxy(emptyArray(), this@LoginActivityComponent, changeQuickRedirect, false, 128119)
        (if (result.isSupported) {
            result.result as AgreementDialog
        } else agreementDialog).dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
