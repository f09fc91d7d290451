/*
 * Preselects a row in the picker from the group reminder time held by the dialog's view model,
 * then shows the picker. A missing or non-positive time selects index 2, and any other time is
 * looked up in the dialog's fanGroupTimeOptions.
 */
package announcement.edit

import android.view.View
import picker.PickerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GroupRemindClickListener(
    private val dialog: AnnouncementSettingDialog,
    private val presenter: PickerView?,
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        // When the redirect reports the call as supported, the rest of the click handling is
        // skipped.
        val proxy = PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 34498)
        if (proxy.isSupported) {
            return
        }
        val groupRemindTime =
            dialog.viewModel?.announcementInfo?.value?.groupRemindTime
                ?: 0L
        if (groupRemindTime <= 0L) {
            presenter?.setSelectedIndexes(listOf(2))
        } else {
            val indexOfFirst =
                dialog.fanGroupTimeOptions.indexOf(groupRemindTime)
            // A time that is not among the options makes indexOf return -1, so the first row is
            // selected instead.
            val listOf1 = listOf(if (indexOfFirst < 0) 0 else indexOfFirst)
            presenter?.setSelectedIndexes(listOf1)
        }
        presenter?.show()
        ImmersiveViewModel.caches()
    }
}
