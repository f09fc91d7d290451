/*
 * Closes the room dialog on click by first hiding the soft keyboard for the window of the dialog's
 * close view and then dismissing the dialog; the close view must exist, since its lookup is
 * asserted non-null.
 */
package app.ktv.anchor.ui

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.common.util.ActivityUtils
import com.bytedance.android.livesdk.ktvimpl.R

class CloseClickListener(private val dialog: app.ktv.anchor.ui.FriendsKtvRoomDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        (ActivityUtils.getActivity(dialog.context)?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(dialog.getViewById(R.id.close)!!.windowToken, 0)
        dialog.dismiss()
    }
}
