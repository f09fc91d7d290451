/*
 * Passes a fan group item to the view model's selectOrUnSelectFanGroup and then calls
 * updateSubmitButtonStatus, so the recompute comes after the selection change. With no view model,
 * neither call runs.
 */
package announcement.edit

import announcement.weekday.GroupInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class FanGroupToggleFunction(private val dialog: AnnouncementSettingDialog) :
    Lambda<Unit>(1), Function1<GroupInfo, Unit>{
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
    override fun invoke(item: GroupInfo) {
       if (PatchProxy.proxy(
                arrayOf(item),
                this,
                changeQuickRedirect,
                false,
                34488
            ).isSupported){
           return
       }
       dialog.viewModel?.selectOrUnSelectFanGroup(item)
    dialog.viewModel?.updateSubmitButtonStatus()
    }
}
