package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.message3.GiftReporter

/**
 * 背包礼物记录入口的点击监听，打开记录页并上报埋点。
 */
class PanelClickListener(@JvmField val anchorView: View) : View.OnClickListener {
    /**
     * The context comes from the entry view, not from the clicked view.
     */
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 63160).isSupported) return
        val context = anchorView.context
        // Opens the record page first, then reports the click for the "panel" entry.
        GiftSendHelper.openBagGiftRecord(context)
        GiftReporter.reportPropRecordEntranceClick("panel")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
