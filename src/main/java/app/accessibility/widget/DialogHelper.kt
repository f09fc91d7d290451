/*
 * Shows a CommonDialogFragment from a plain Context: tryShow resolves the FragmentActivity and
 * returns true once showDialog is called, or false if either argument is null or no activity is
 * found.
 */
package app.accessibility.widget

import android.content.Context
import app.common.util.ActivityUtils

object DialogHelper {
    fun tryShow(dialog: CommonDialogFragment?, context: Context?): Boolean {
        if (context != null && dialog != null) {
            val activity = ActivityUtils.getFragmentActivity(context)
            if (activity != null) {
                CommonDialogFragment.showDialog(activity, dialog)
                return true
            }
        }
        return false
    }
}
