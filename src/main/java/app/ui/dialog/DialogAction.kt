/*
 * Holds one dialog button's label, its click callback, and whether a tap dismisses the dialog.
 */
package app.ui.dialog

import android.view.View

class DialogAction {

    var text: String? = null
    var listener: View.OnClickListener? = null
    var dismissOnClick = true

}
