/*
 * Bottom-anchored dialog that hosts a BeautyControlFragment in its recycler container and wires
 * that fragment to the dialog's own reset view and seek bar. The window is full width with a fixed
 * height chosen by isSmallScreen. That size is set when the dialog is built and again once the
 * activity is created. Each resume checks the scope's composer for beauty-panel conflicts, then
 * shows or hides the hint view and dims or restores the controls.
 */
package effect.ui.decor

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ScreenUtils2
import app.live.areafilter.panel.BeautySeekBarViews
import com.bytedance.android.live.effect.R
import com.bytedance.android.live.effect.base.AdjustPercentBar
import commerce.filter.callback.EffectCenter
import commerce.filter.callback.EffectConstants
import commerce.filter.callback.EffectFilterManager

class SmallItemBeautyDialog : CommonDialogFragment() {

    /**
     * Must be set before dialogHeight is first read, since the lazy value is computed only once.
     */
    var isSmallScreen = false

    /**
     * Selects the EffectCenter instance used for conflict checks and passed to the hosted
     * fragment, so set it before the view is created.
     */
    var scope: EffectFilterManager.EffectSceneType = EffectFilterManager.EffectSceneType.DEFAULT

    /**
     * 220 dp on small screens and 238 dp otherwise, converted to pixels on first use.
     */
    private val dialogHeight by lazy {
        if (isSmallScreen) {
            ScreenUtils2.dpToPxInt(220f)
        } else {
            ScreenUtils2.dpToPxInt(238f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.garvinia_effect_live_sticker_dialog)
        dismissOnCancel = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.garvinia_effect_dialog_beauty_small_item, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            // Applies the same full-width, fixed-height layout as onCreateDialog once more.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // an applied sticker repels beauty: dim the panel and show the hint
        if (EffectCenter.getInstance(scope).composer().getConflictCount(
                EffectConstants.BEAUTY_PANEL
            ) > 0
        ) {
            view?.findViewById<View>(R.id.toast_view)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.small_item_beauty_recycle_view)?.alpha = 0.5f
            view?.findViewById<View>(R.id.small_item_beauty_reset_view)?.alpha = 0.5f
        } else {
            view?.findViewById<View>(R.id.toast_view)?.visibility = View.GONE
            view?.findViewById<View>(R.id.small_item_beauty_recycle_view)?.alpha = 1f
            view?.findViewById<View>(R.id.small_item_beauty_reset_view)?.alpha = 1f
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight)
            // A fully transparent background, so only the inflated layout's own drawing shows.
            setBackgroundDrawable(ColorDrawable(0x00000000))
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        return dialog
    }

    private fun initViews() {
        // The reset view and seek bar are looked up in this dialog's layout and handed to the
        // fragment. Either may be null if the layout lacks it.
        val fragment = BeautyControlFragment.newInstance(
            scope,
            BeautySeekBarViews(
                view?.findViewById<View>(R.id.small_item_beauty_reset_view),
                view?.findViewById<AdjustPercentBar>(R.id.small_item_beauty_seek_bar)
            )
        )

        val tr = this.childFragmentManager.beginTransaction()
        tr.replace(R.id.small_item_beauty_recycle_view, fragment)
        // State loss is tolerated so the commit does not throw if state was already saved.
        tr.commitAllowingStateLoss()

        view?.findViewById<View>(R.id.toast_view)?.setOnClickListener(RepelToastClickListener)
    }
}
