/*
 * Decides whether a fan group counts as checked by turning its groupId into a string and looking
 * it up in the checked id list of the current announcement info.
 */
package announcement.edit

import announcement.weekday.GroupInfo
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class FanGroupCheckedPredicate(private val dialog: AnnouncementSettingDialog)
    :Lambda<Boolean>(1), Function1<GroupInfo, Boolean>{
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    override fun invoke(item: GroupInfo): Boolean {
        val result = PatchProxy.proxy(
            arrayOf(item),
            this,
            changeQuickRedirect,
            false,
            34489
        )
        if (result.isSupported){
            return result.result as Boolean
        }

        // If the view model, the info or the list is missing, the group counts as unchecked and an
        // error is logged.
        return dialog.viewModel?.announcementInfo?.value?.checkedGroupIdList?.contains(item.groupId.toString()) ?: run {
            LogUtils.error(dialog.logTag, "ItemSelectJudgement:null checked List")
            false
        }
    }


}
