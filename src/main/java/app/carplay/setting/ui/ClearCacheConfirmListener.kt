/*
 * Handles the confirm button of the clear-cache dialog. It clears the cache, resets the size
 * label, shows a success toast, and then dismisses and drops the fragment's dialog.
 */
package app.carplay.setting.ui

import android.content.DialogInterface
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.setting.SettingItem
import app.settings.cache.CacheCleaner

internal class ClearCacheConfirmListener(private val fragment: AboutFragment2) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        CacheCleaner.clearCache()
        // Sets the label straight to zero without measuring the cache again. requireView throws if
        // the fragment's view is already gone.
        fragment.requireView().findViewById<SettingItem>(R.id.item_clear_cache)!!.setRightTxt("0.00MB")
        UIUtils.displayToast(fragment.activity, R.string.clean_cache_success)
        fragment.clearCacheDialog?.dismiss()
        // Drops the reference so the fragment no longer holds the dismissed dialog.
        fragment.clearCacheDialog = null
    }
}
