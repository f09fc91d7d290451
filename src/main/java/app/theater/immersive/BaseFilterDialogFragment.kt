package app.theater.immersive

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.theater.feed.filter.BottomFilterDialogFragment
import com.bytedance.common.utility.Logger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ss.android.ugc.aweme.R

/**
 * 剧场半屏筛选に含む抽象ダイアログ
 */
abstract class BaseFilterDialogFragment : BottomSheetDialogFragment() {
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var isVisible: Boolean = false
    var listener: DialogCallback? = null

    private var lastShowTimeMillis = 0L

    /** Width of the sheet in pixels given by [showWithWidth]; 0 for the full window width. */
    private var sheetWidth = 0

    /** Shows the sheet [width] pixels wide (the width of the page that opens it). */
    fun showWithWidth(manager: FragmentManager, width: Int) {
        sheetWidth = width
        show(manager, null)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val currentTime = SystemClock.elapsedRealtime()

        // Calls within 300 ms of the last accepted show are dropped, so a double tap opens the
        // sheet only once.
        if (currentTime - lastShowTimeMillis > 300) {
            lastShowTimeMillis = currentTime

            isVisible = true

            // An attached fragment cannot be added again, so its existing dialog is shown instead.
            if (isAdded) {
                this.showDialog()
            } else {
                super.show(manager, tag)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // If the fragment restarts after being dismissed, for example after recreation, the dialog
        // is closed again rather than reappearing.
        if (!isVisible) {
            dialog?.dismiss()
        }

        System.currentTimeMillis()
        applyLayoutParams()
        fixDialogFragmentWhenShowInPad()
    }

    override fun onResume() {
        super.onResume()
        applyLayoutParams()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
        // onShow is reported only while the fragment counts as visible.
        dialog.setOnShowListener {
            if (isVisible) {
                listener?.onShow()
            }
        }

        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        Logger.d("FilterDialogFragment", "dialog onCancel")
        // A cancel is followed by onDismiss, which reports the close to the listener once.
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.d("FilterDialogFragment", "dialog onDismiss")

        // Cleared after the dismiss so a later onStart closes the dialog unless show is called
        // again.
        isVisible = false
        listener?.onDismiss()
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

    /**
     * Full width (or the width given to showWithWidth), content height, pinned to the bottom; reapplied in onStart and onResume because
     * the window can reset its attributes.
     */
    open fun applyLayoutParams() {
        with(dialog) {
            this?.window?.let { window ->
                val params = window.attributes
                params.width = if (sheetWidth > 0) sheetWidth else ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.BOTTOM
                window.attributes = params
            }
        }
    }

    // Re-shows the dialog of an already attached fragment
    private fun showDialog() {
        dialog?.let {
            it.show()
            isVisible = true
        }
    }

    private fun fixDialogFragmentWhenShowInPad() {
        // Posted so it runs after layout, when the view has been placed inside the bottom sheet
        // container.
        view?.post {
            // Open the sheet fully instead of stopping at its peek height
            val sheet = view?.parent as? View ?: return@post
            bottomSheetBehavior = BottomSheetBehavior.from(sheet)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
