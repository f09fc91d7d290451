package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import android.view.View
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.message3.GiftReporter

class PanelClickListener(private val panel: View) : View.OnClickListener {

    /**
     * Opens the bag gift record and reports that the entry was clicked from the empty panel.
     */
    override fun onClick(view: View?) {
        val context = panel.context
        GiftSendHelper.openBagGiftRecord(context)
        GiftReporter.reportPropRecordEntranceClick("panel")
    }

}
