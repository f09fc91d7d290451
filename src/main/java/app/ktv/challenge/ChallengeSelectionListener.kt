/*
 * Handles picker selection callbacks for the challenge settings dialog. Of the four list
 * callbacks, only the removal callback does anything, and it reads the first selected index
 * against the picker's first column. The last entry of that column opens the confirm dialog
 * through the fragment's static helper. Any other entry writes the column text into the target
 * label, stores the matching option id from the view model as the selected score, and re-checks
 * whether the confirm button may be enabled.
 */
package app.ktv.challenge

import android.widget.Button
import android.widget.TextView
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import picker.PickerOptions
import app.ui.list.IntListCallback

internal class ChallengeSelectionListener(val owner: KtvChallengePlaySettingsDialogFragment, val selector: PickerOptions) : IntListCallback {

    override fun onItemsChanged(selectedIndex: List<Int>) {
        // When the patch proxy reports the call as supported, the method returns early; otherwise
        // this callback does nothing.
        if (PatchProxy.proxy(arrayOf(selectedIndex), this, changeQuickRedirect, false, 78157).isSupported) {
            return
        }
    }

    override fun onItemsAdded(selectedIndex: List<Int>) {
        if (PatchProxy.proxy(arrayOf(selectedIndex), this, changeQuickRedirect, false, 78158).isSupported) {
            return
        }
    }

    override fun onItemsRemoved(selectedIndex: List<Int>) {
        if (PatchProxy.proxy(arrayOf(selectedIndex), this, changeQuickRedirect, false, 78155).isSupported) {
            return
        }
        // An empty selection leaves the dialog untouched and guards the index read below.
        if (selectedIndex.isEmpty()) {
            return
        }
        // The last option opens the custom input
        if (selectedIndex[0] == (selector.columns?.firstOrNull()?.size ?: 0) - 1) {
            KtvChallengePlaySettingsDialogFragment.showConfirmDialog(owner)
            return
        }
        owner.requireView().findViewById<TextView>(R.id.tv_target_yinlang_number).text = selector.columns?.firstOrNull()?.getOrNull(selectedIndex[0])
        // Option ids are looked up by the same index as the column text, so both lists must share
        // one order; a missing id stores null.
        owner.selectedScore = owner.mViewModel?.optionIds?.getOrNull(selectedIndex[0])
        owner.setConfirmButtonEnabled(owner.requireView().findViewById<Button>(R.id.challenge_confirm_btn), owner.isUnchanged().not())
    }

    override fun onRangeMoved(selectedIndex: List<Int>, fromPosition: Int, toPosition: Int) {
        if (PatchProxy.proxy(arrayOf(selectedIndex, fromPosition, toPosition), this, changeQuickRedirect, false, 78156).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
