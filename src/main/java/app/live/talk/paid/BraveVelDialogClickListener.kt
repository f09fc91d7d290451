/*
 * Dialog button listener that calls the widget's handleBraveVelClick with its own context, then
 * dismisses the dialog.
 */
package app.live.talk.paid

import android.content.DialogInterface
import com.bytedance.android.live.liveinteract.videotalk.paid.VideoPaidLinkWidget

class BraveVelDialogClickListener(private val widget: VideoPaidLinkWidget) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        widget.handleBraveVelClick(widget.context)
        di.dismiss()
    }
}
