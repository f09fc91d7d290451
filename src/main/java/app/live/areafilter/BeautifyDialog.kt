/*
 * A full-screen dialog fragment anchored to the bottom with a transparent background that hosts
 * the beautify layout. onCreateDialog configures the window, onActivityCreated makes it full-size
 * again and makes the status bar transparent, and onViewCreated wires the dismiss view to
 * BeautifyDismissListener. It also registers a slide callback that always asks for full expansion.
 */
package app.live.areafilter

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.accessibility.widget.CommonDialogFragment
import app.live.ui2.LiveBottomSheetDialog
import com.bytedance.android.live.effect.R

class BeautifyDialog : CommonDialogFragment() {

    object BackPressIgnorer : LiveBottomSheetDialog.SlideCallback {
        /**
         * Always returning true asks the bottom sheet to fully expand.
         */
        override fun shouldFullyExpand(): Boolean {
            return true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Repeats the match-parent size once the activity is created, and the system-bar flag lets
        // this window paint the status bar so that colour 0 takes effect.
        dialog?.window?.setLayout(-1, -1)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.setStatusBarColor(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(1, R.style.garvinia_effect_live_sticker_dialog)
        dismissOnCancel = true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            viewGroup: ViewGroup?,
            bundle: Bundle?
    ): View? {
        return inflater.inflate(R.layout.garvinia_effect_dialog_beautify, viewGroup, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps on the dismiss_view area close the dialog through BeautifyDismissListener.
        requireView().findViewById<View>(R.id.dismiss_view)
            .setOnClickListener(
                BeautifyDismissListener(
                    this
                )
            )
        setBackPressProcessor(BackPressIgnorer)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)

        // A window feature must be requested before content is added, which is why this runs while
        // the dialog is first being created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.window?.run {
            this.setGravity(Gravity.BOTTOM)
            this.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Keeps the soft keyboard hidden whenever this window gains focus.
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
