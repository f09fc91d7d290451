package annie.hybrid.popup

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import annie.hybrid.view.AnnieFragment
import app.view.BaseWebViewClient

/**
 * The popup hybrid page that AnnieLauncher opens: its page is an [AnnieFragment] given the
 * popup's arguments and [commonLifecycle] (wrapped in a [HybridViewProxy]); once shown, its window sits at the bottom of the
 * screen at full width.
 */
class HybridHost : BasePopupHybridDialog() {

    /** Hears the page's loading and lifecycle. */
    @JvmField
    var commonLifecycle: BaseWebViewClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (hybridFragment == null) {
            hybridFragment = AnnieFragment().also {
                it.arguments = arguments?.let { args -> Bundle(args) }
                it.commonLifecycle = commonLifecycle?.let { lifecycle -> HybridViewProxy(this, lifecycle) }
            }
        }
    }

    /** The page's client took over after a load error, so the failed popup goes away. */
    fun onRecoverSuccess() {
        close()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also { it.setOnShowListener(DialogShowListener(this, it)) }

    companion object {
        @JvmStatic
        fun setupWindow(host: HybridHost, window: Window) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
            host.applyWindowSettings(window)
        }
    }
}
