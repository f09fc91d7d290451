/*
 * Sets a rank item's status locally, without a server call, as a zero-argument action.
 */
package app.live.rank.setting

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class StatusUpdateAction constructor(val viewModel: ParticipateSettingDialog, val item: RankItem, val status: RankStatus) : Lambda<Unit>(0), () -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun invoke() {
        if(PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 84074).isSupported)
            return
        item.status = status
        // Assigning the list to itself makes LiveData notify its observers of the status change
        // made in place.
        viewModel.viewModel.rankList.value = viewModel.viewModel.rankList.value
    }
}
