/*
 * A dialog click listener that dismisses the dialog whichever button was pressed. The dialog must
 * be non-null.
 */
package com.bytedance.android.live.renberex.evronex.widget

import android.content.DialogInterface

object GuestDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }

}
