package announcement.edit

import app.logging.LogUtils
import app.ui.list.IntListCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Receives results from the fan group remind time wheel picker. Confirm stores the chosen time,
 * while cancel only refreshes the submit button.
 */
internal class FanGroupPickerListener(private val dialog: AnnouncementSettingDialog) :
    IntListCallback {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    /**
     * The picker's cancel button (PickerView reports it as onItemsChanged). The selection is
     * ignored on cancel. The button state is still refreshed, because it depends on the view model
     * state.
     */
    override fun onItemsChanged(selectedIndex: List<Int>) {
        if (PatchProxy.proxy(
                arrayOf(selectedIndex),
                this,
                changeQuickRedirect,
                false,
                34487
            ).isSupported){
            return
        }
        dialog.viewModel?.updateSubmitButtonStatus()
    }

    /**
     * The picker's confirm button (onItemsRemoved). Only the first wheel is used. Its index
     * selects an entry in dialog.fanGroupTimeOptions.
     */
    override fun onItemsRemoved(selectedIndex: List<Int>) {
if (PatchProxy.proxy(
                arrayOf(selectedIndex),
                this,
                changeQuickRedirect,
                false,
                34484
            ).isSupported){
            return
        }
        // An empty selection list or an index beyond fanGroupTimeOptions raises
        // IndexOutOfBoundsException. That is logged, and nothing is changed or tracked.
        try {
            val fanGroupTimePickerSelect: Int = selectedIndex[0]
            val fanGroupTime: Long = dialog.fanGroupTimeOptions[fanGroupTimePickerSelect]
            LogUtils.debug(dialog.logTag, "fanGroupTime picker:pick ${fanGroupTime}")
            dialog.viewModel?.setFanGroupRemindTime(fanGroupTime)

            // Read after setFanGroupRemindTime so the description shows the new time. It may be
            // null if announcementInfo has no value.
            val announcementInfo = dialog.viewModel?.announcementInfo?.value
            dialog.updateFanGroupTimeDesc(announcementInfo)
            dialog.viewModel?.updateSubmitButtonStatus()
            // Analytics fire only after a successful pick.
            AnnouncementAnalytics.trackNoticeTimeSave(fanGroupTime)
        } catch (e: IndexOutOfBoundsException) {
            LogUtils.error(dialog.logTag, "fanGroupTime picker,error :$e")
        }
    }

    /**
     * The picker closed without either button (onItemsAdded). Ignored; only the patch hook runs
     * here.
     */
    override fun onItemsAdded(selectedIndex: List<Int>) {
       if( PatchProxy.proxy(
                arrayOf(selectedIndex),
                this,
                changeQuickRedirect,
                false,
                34486
            ).isSupported){
           return
       }
    }

    override fun onRangeMoved(selectedIndex: List<Int>, wheelIndex: Int, itemIndex: Int) {
if( PatchProxy.proxy(
                arrayOf(selectedIndex,wheelIndex,itemIndex),
                this,
                changeQuickRedirect,
                false,
                34485
            ).isSupported){
           return
       }
    }
}
