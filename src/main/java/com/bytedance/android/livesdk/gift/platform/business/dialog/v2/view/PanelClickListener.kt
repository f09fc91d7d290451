package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.message3.GiftReporter

/**
 * 背包礼物记录入口的点击监听，打开记录页并上报埋点。
 */
class PanelClickListener(private val panel: View) : View.OnClickListener {

    /**
     * Opens the bag gift record and reports that the entry was clicked from the empty panel.
     * The context comes from the entry view, not from the clicked view.
     */
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 63160).isSupported) return
        val context = panel.context
        // Opens the record page first, then reports the click for the "panel" entry.
        GiftSendHelper.openBagGiftRecord(context)
        GiftReporter.logPropRecordEntranceClick("panel")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
