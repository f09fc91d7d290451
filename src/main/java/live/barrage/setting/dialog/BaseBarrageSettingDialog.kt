/*
 * Base dialog for barrage settings, filled from a layout that each subclass names. onCreate
 * inflates that layout and picks a background by API level. It then sizes the window from a dp
 * width and removes the dim. show and dismiss pair DialogRegistry acquire and release calls, and
 * only when the showing state really changes. show also turns off the player controls.
 */
package live.barrage.setting.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.accessibility.widget.DialogRegistry
import app.accessibility.widget.WindowUtils
import app.live.vsplayer.util.VsProgressHelper

abstract class BaseBarrageSettingDialog(context: Context, val dataCenter: DataCenter) :
    Dialog(context, R.style.garvinia_barrage_setting_dialog) {
    /**
     * Width in dp. onCreate converts it to pixels for the window layout.
     */
    val dialogWidth = 340

    /**
     * Stays null until onCreate inflates layoutId.
     */
    var rootView: View? = null
    override fun dismiss() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50860).isSupported) {
            return
        }
        // Release happens only if the dialog was showing. Dismissing a hidden dialog therefore
        // cannot release without a matching acquire.
        val wasShowing = isShowing
        super.dismiss()
        if (wasShowing) {
            DialogRegistry.getInstance().release()
        }
    }


    protected override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                50858
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        rootView = LayoutInflater.from(context).inflate(
            layoutId, null
        )
        // Runs on API levels above M. Older devices get the gradient drawable instead.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            rootView?.setBackgroundResource(R.drawable.garvinia_vs_barrage_setting_bg)
        } else {
            rootView?.setBackgroundResource(R.drawable.garvinia_bg_more_many_icon_dialog_gradient)
        }

        setContentView(rootView)

        window?.setLayout(UIUtils.dip2Px(context, dialogWidth.toFloat()).toInt(), -1)
        window?.setDimAmount(0.0f)
        window?.setGravity(8388613)
        WindowUtils.setupDialogWindow(this)
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50861).isSupported) {
            return
        }
        val wasShowing = isShowing
        super.show()
        // Acquire happens only on a change from hidden to shown, so repeated show calls acquire
        // once. Player controls are still disabled on every call.
        if (!wasShowing && isShowing) {
            DialogRegistry.getInstance().acquire()
        }
        VsProgressHelper.disableVsPlayerControls(dataCenter)
    }

    /**
     * Read once in onCreate and must name a layout resource that can be inflated.
     */
    protected abstract val layoutId: Int

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
