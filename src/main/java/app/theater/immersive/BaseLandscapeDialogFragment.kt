/*
 * Base for landscape dialogs shown as a full-height panel at the bottom end of the window, with a
 * width each subclass sets. show drops calls within 300 ms of the last accepted one, and it
 * re-shows an attached dialog rather than adding the fragment again. A flag set by show and
 * cleared on dismiss lets onStart close a dialog that no show call asked for.
 */
package app.theater.immersive

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R

/**
 * 剧场横屏ダイアログ
 */
abstract class BaseLandscapeDialogFragment : AppCompatDialogFragment() {
    abstract fun getLogTag(): String
    abstract fun getDialogWidth(): Int

    /**
     * True from an accepted show call until onDismiss.
     */
    private var isVisible: Boolean = false

    private var lastShowTimeMillis = 0L

    override fun show(manager: FragmentManager, tag: String?) {
        val currentTime = SystemClock.elapsedRealtime()

        // With the last show at 1000 ms, a call at 1250 ms is dropped and one at 1301 ms passes.
        if (currentTime - lastShowTimeMillis > 300) {
            lastShowTimeMillis = currentTime

            isVisible = true

            // Adding an already added fragment again would fail, so its existing dialog is shown
            // directly.
            if (isAdded) {
                // Already attached: show the existing dialog again
                dialog?.let {
                    it.show()
                    isVisible = true
                }
            } else {
                super.show(manager, tag)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The flag starts false on a restored instance, so a dialog recreated without a show call
        // is closed.
        if (!isVisible) {
            dialog?.dismiss()
        }

        System.currentTimeMillis()
        applyWindowParams()
    }

    override fun onResume() {
        super.onResume()
        applyWindowParams()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireActivity()
        val dialog = AppCompatDialog(context, R.style.LandScopeDialog)

        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
        dialog.setOnShowListener {
            // Nothing extra to do once shown
        }

        return dialog
    }

    /**
     * Only logs; the dismiss that follows a cancel resets the flag.
     */
    override fun onCancel(dialog: DialogInterface) {
        Logger.d(getLogTag(), "dialog onCancel")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.d(getLogTag(), "dialog onDismiss")

        isVisible = false
    }

    override fun getTheme(): Int {
        return R.style.LandScopeDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyCleanup()
    }

    // Hook for subclasses, called after the view is destroyed
    open fun onDestroyCleanup() {
    }

    fun applyWindowParams() {
        with(dialog) {
            this?.window?.let { window ->
                val params = window.attributes
                params.width = getDialogWidth()
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.gravity = Gravity.BOTTOM or Gravity.END
                window.attributes = params
            }
        }
    }

    /**
     * Closes the dialog when it is shown: [allowStateLoss] also after the host saved its state,
     * [now] at once rather than with the next fragment transaction.
     */
    fun dismissDialog(allowStateLoss: Boolean = false, now: Boolean = false) {
        // The manager is read before dismissing so it can still flush the removal when now is
        // true.
        if (!isAdded) return
        val manager = parentFragmentManager
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
        if (now) manager.executePendingTransactions()
    }

    /**
     * The log tag doubles as the fragment tag; a null manager does nothing.
     */
    fun showDialog(fragmentManager: FragmentManager?) {
        fragmentManager?.let { manager ->
            show(manager, getLogTag())
        }
    }
}
