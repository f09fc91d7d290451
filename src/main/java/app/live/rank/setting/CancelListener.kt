/*
 * Handles a cancelled dialog by reporting false to the callback and logging a popup click with
 * button type "cancel" for the item, unless a patch registered in changeQuickRedirect takes over
 * the call.
 */
package app.live.rank.setting

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CancelListener constructor(val viewModel: ParticipateSettingDialog, val callback: (Boolean) -> Unit, val item: RankItem) : DialogInterface.OnCancelListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onCancel(di: DialogInterface) {
        if(PatchProxy.proxy(arrayOf<Any?>(di), this, changeQuickRedirect, false, 84077).isSupported)
            return
        callback(false)
        viewModel.analytics.trackPopupClick(item, true)
    }
}
