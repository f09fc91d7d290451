/*
 * Dialog button listener that asks the interact audience service, looked up through
 * ServiceManager, to apply for a link from the paid link widget's context, then closes the dialog.
 */
package interact.paid

import android.content.DialogInterface
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.liveinteract.interact.audience.paid.InteractPaidLinkWidget
import app.core.ServiceManager

class AudienceInviteClickListener(private val linkWidget: InteractPaidLinkWidget):DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        (ServiceManager.getService(IInteractService::class.java) as IInteractService).getInteractAudienceService().applyLink(linkWidget.context,"")
        dialogInterface.dismiss()
    }
}
