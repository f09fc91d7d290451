/*
 * Confirms the choice by reporting true to the callback, logging the popup click for the item, and
 * then dismissing the dialog.
 */
package app.live.rank.setting

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ConfirmQuitListener constructor(val viewModel: ParticipateSettingDialog, val callback: (Boolean) -> Unit, val item: RankItem) : DialogInterface.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onClick(di: DialogInterface, i: Int) {
        if(PatchProxy.proxy(arrayOf<Any?>(di, i), this, changeQuickRedirect, false, 84075).isSupported)
            return
        callback(true)
        // With isCancel false, trackPopupClick records button_type "off".
        viewModel.analytics.trackPopupClick(item, false)
        di.dismiss()
    }
}
