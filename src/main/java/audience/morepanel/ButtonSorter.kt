/*
 * Hands freshly loaded more-panel buttons to the presenter for ordering, passing a snapshot copy
 * alongside the original list, which is viewed as mutable.
 */
package audience.morepanel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ButtonSorter(val controller: AudienceMorePanelPresenter) :
    MorePanelDataManager.DataListener<MoreDialogButtonModel> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onLoaded(list: List<MoreDialogButtonModel>) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf(list),
                this,
                changeQuickRedirect,
                false,
                46538
            ).isSupported
        ) {
            // A supported patch handles the load itself, so no sorting happens.
            return
        }
        val tmp = ArrayList(list)
        controller.sortByMoreDialogButtonProvider(tmp, list as MutableList<MoreDialogButtonModel>)
    }
}
