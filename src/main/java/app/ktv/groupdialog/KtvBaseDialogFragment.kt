/*
 * Provides a dialog shell anchored to the bottom, which subclasses fill by overriding
 * createContentView. onCreateView inflates a base layout and adds to its container, in order, an
 * optional title header, a thin divider and the subclass content; onActivityCreated then sizes the
 * window to the screen below the status bar. Back closes the dialog unless an input method is
 * active, and cancelling hides any open keyboard. setTitle must run before onCreateView, since the
 * header is built only from a title that is already set.
 */
package app.ktv.groupdialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ActivityUtils
import app.common.util.ScreenUtils2
import app.ktv.config.dpToPx
import com.bytedance.android.livesdk.ktvimpl.R

abstract class KtvBaseDialogFragment : CommonDialogFragment() {

    var rootView: View? = null
    var headerView: View? = null
    var contentView: View? = null
    @JvmField
    var title: String? = null


    /**
     * The default returns whatever is already in contentView; a returned view that already has a
     * parent is not added again.
     */
    open fun createContentView(inflater: LayoutInflater, container: ViewGroup): View? = contentView

    /**
     * This is not open, so it always returns the field, and the reassignment in onCreateView keeps
     * the header built from the title.
     */
    fun getHeaderView(inflater: LayoutInflater): View? = headerView

    fun setTitle(title: String) {
        this.title = title
    }

    override fun interceptBack(): Boolean {
        // Returning true consumes the back press after dismissing; returning false leaves it
        // unhandled here.
        val imm = ActivityUtils.getActivity(context)?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // While the keyboard is showing, let back close it first; otherwise close the dialog.
        if (imm?.isActive != true) {
            dismissAllowingStateLoss()
            return true
        }
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // These are requested before super, which attaches the dialog content, because a window
        // feature cannot be requested once content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            attributes = attributes.apply {
                // For example, a 2400px screen with an 80px status bar gives a 2320px window, and
                // bottom gravity puts its top just below the status bar.
                height = ScreenUtils2.getSystemScreenHeight() - ScreenUtils2.getStatusBarHeight()
            }
            setGravity(Gravity.BOTTOM)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Assigning the attributes back applies the edited height to the window.
            attributes = attributes
        }

    }

    override fun onCancel(di: DialogInterface) {
        super.onCancel(di)
        hideSoftInput()
    }

    private fun hideSoftInput() {
        val context = context
        // Nothing happens when the dialog or context is gone or no view in the dialog has focus,
        // since there is then no window token to hide the keyboard from.
        if (dialog != null && context != null) {
            val currentFocus = dialog?.currentFocus
            if (currentFocus != null) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.garvinia_ktv_base_dialog_fragment, container, false)
        val container: ViewGroup = rootView.findViewById(R.id.ktv_base_dialog_container)
        if (!TextUtils.isEmpty(title)) {
            // The header is built only for a non-empty title, as a centered label in a full-width
            // 55dp bar.
            headerView = FrameLayout(context).apply {
                addView(
                        TextView(context).apply {
                            text = title
                            setTextColor(context.resources.getColor(R.color.white))
                            layoutParams = FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT
                            ).apply { gravity = Gravity.CENTER }
                        }
                )
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dpToPx(55f)
                )
            }
        }
        headerView = getHeaderView(inflater)
        headerView?.run {
            if (parent == null) {
                container.addView(this)
            }
        }

        // The divider sits between header and content and is added even when there is no header.
        container.addView(
                View(context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(0.5f))
                    setBackgroundColor(Color.parseColor("#2bffffff"))
                }
        )
        contentView = createContentView(inflater, container)
        contentView?.let {
            // Views inflated with attachToRoot false have no parent and are added here; a view
            // that is already attached is skipped, because adding it again would throw.
            if (it.parent == null)
                container.addView(it)
        }
        this.rootView = rootView
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
