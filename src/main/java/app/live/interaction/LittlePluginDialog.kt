/*
 * A confirmation dialog for closing an interaction plugin. onCreate inflates the layout and routes
 * the cancel and ok buttons to this dialog's onClick. show() sizes the window to 280 dp wide once
 * it is showing. onClick dismisses the dialog and, for ok, puts the plugin into the DataCenter
 * under "cmd_close_little_plugin". Nothing is sent when the user cancels or when no DataCenter was
 * given.
 */
package app.live.interaction

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.interact.model.InteractItem
import app.common.util.ResUtil
import app.common.util.setLayoutWidth
import androidx.appcompat.app.AppCompatDialog

class LittlePluginDialog(
    mContext: Context,
    private val dataCenter: DataCenter?,
    private val plugin: InteractItem?
) : AppCompatDialog(mContext, R.style.garvinia_live_dialog), View.OnClickListener {
    private var dividerView: View? = null
    private lateinit var mRootView: View
    protected override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 42400)
                .isSupported
        ) {
            return
        }
        super.onCreate(bundle)
        // Inflated with a null parent, so layout attributes on the root view are not applied here.
        mRootView = LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_little_plugin, null)
        dividerView = mRootView.findViewById(R.id.divider)
        if (!PatchProxy.proxy(arrayOf<Any?>(mRootView), this, changeQuickRedirect, false, 42401)
                .isSupported
        ) {
            // A missing button is skipped, so a layout without one of them still inflates and
            // shows.
            var view: View? = mRootView.findViewById(R.id.cancel)
            if (view != null) {
                view.setOnClickListener(this)
            }
            var view2: TextView? = mRootView.findViewById(R.id.ok)
            if (view2 != null) {
                view2.setOnClickListener(this)
            }
        }
        setContentView(mRootView)
    }

    public override fun show() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 42403).isSupported) {
            return
        }
        // On the first show, super.show() runs onCreate, so dividerView is already assigned when
        // it is resized below, and the window exists when its attributes are changed.
        super.show()
        val window: Window? = getWindow()
        if (window != null) {
            val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(window.getAttributes())
            layoutParams.width = ResUtil.dpToPxInt(280.0f)
            // -2 is WRAP_CONTENT, so the height follows the content while the width is fixed at
            // 280 dp.
            layoutParams.height = -2
            window.setAttributes(layoutParams)
            val divider: View? = dividerView
            if (divider != null) {
                // The divider gets the same 280 dp width as the window.
                divider.setLayoutWidth(ResUtil.dpToPxInt(280.0f))
            }
        }
    }

    public override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 42402).isSupported
        ) {
            return
        }
        val valueOf: Int? = if (view != null) view.getId() else null
        if (valueOf != null && valueOf == R.id.cancel) {
            dismiss()
        } else if (valueOf != null && valueOf == R.id.ok) {
            // Dismisses before posting, so the dialog is already closing when observers of the
            // command react.
            dismiss()
            val dataCenter: DataCenter? = this.dataCenter
            if (dataCenter != null) {
                dataCenter.put("cmd_close_little_plugin", plugin)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
