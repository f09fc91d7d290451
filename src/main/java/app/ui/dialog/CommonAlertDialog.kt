/*
 * Builds and shows a centred modal alert dialog whose body is either a caller-supplied view or a
 * title and content text, followed by a row or column of action buttons. Builder gathers the
 * settings, and its build() both constructs the dialog and calls show(), so onCreate runs at once
 * and fills the inflated layout. onCreate fills the content area first and then creates the action
 * buttons, in one of two layouts chosen by how many actions there are. Most methods begin with a
 * PatchProxy.proxy check, and when it reports isSupported the method returns at that point without
 * running the rest of its body. show() then fixes the window to a 280dp width.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.android.uicomponent.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import app.ui.density.DensityUtils
import live.util2.LiveUtils

/**
 * The constructor is private, so instances come from Builder.build(), which passes null for
 * topMargin and shows the dialog before returning it.
 */
class CommonAlertDialog private constructor(context: Context,
                        var title: String?,
                        var content: String?,
                        var customView: View?,
                        var actions: List<DialogAction>?,
                        private val cancelable: Boolean,
                        topMargin: Float ? = null,
                        var showDivider: Boolean
)
    : Dialog(context, R.style.uicomponent_custom_dialog) {
    /**
     * Inflated root view, assigned in onCreate; reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentView:View

    // always starts unset; the constructor argument is not stored
    var topMargin: Float? = null

    private fun bindAction(action: DialogAction, actionView: TextView){
       if (PatchProxy.proxy(
                arrayOf<Any>(
                    action,
                    actionView
                ), this,  CommonAlertDialog.changeQuickRedirect, false, 92606).isSupported
        ) {
           return
       }
    }

    /**
     * Order matters here: the layout must be set as content before the content container, the
     * action container and the divider can be looked up and changed. If the second proxy check is
     * supported, the dialog keeps the bare inflated layout with no text, custom view or buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                92602
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // Inflating with a null parent means any layout params declared on the root element of the
        // layout are not applied.
        val contentView: View =
            LayoutInflater.from(context).inflate(R.layout.uicomponent_common_alert_dialog, null)
        this.contentView = contentView
        setContentView(contentView)

        // Follows the cancelable constructor argument, which comes from Builder.cancelable.
        setCancelable(cancelable) // 按返回键可关闭

        //自定义view
        if (PatchProxy.proxy(arrayOf(contentView), this, changeQuickRedirect, false, 92608)
                .isSupported
        ) {
            return
        }
        // Applied only when topMargin is non-null at the moment onCreate runs; the dp value is
        // converted to pixels and truncated, so 12.5dp at density 2 gives 25px.
        topMargin?.let {
            (contentView.findViewById<LinearLayout>(R.id.content_container).layoutParams as LinearLayout.LayoutParams).topMargin =
                DensityUtils.dpToPx(context, it).toInt()
        }
        // A custom view replaces everything inside the content container, so the title and content
        // strings are not shown in this case.
        if (customView != null) {
            contentView.findViewById<LinearLayout>(R.id.content_container).removeAllViews()

            // A view that still has a parent cannot be added to another ViewGroup (addView throws
            // IllegalStateException), so it is detached from its old parent first.
            if (customView!!.parent != null) {
                (customView!!.parent as? ViewGroup)?.apply {

                    (customView!!.parent as? ViewGroup)?.removeView(customView!!)
                }

            }
            contentView.findViewById<LinearLayout>(R.id.content_container)
                .addView(customView)
        } else {
            title?.let {
                contentView.findViewById<TextView>(R.id.title).text = it
            }
            content?.let {
                contentView.findViewById<TextView>(R.id.content).text = it
            }
            // Only the title is hidden when missing; the content TextView stays visible with
            // whatever text the layout gives it when content is null.
            if (title.isNullOrEmpty()){
                contentView.findViewById<TextView>(R.id.title).visibility = View.GONE
            }
        }





        //actions
        if (actions == null) {
            // no action buttons
        } else if (actions!!.isEmpty()) {
            // An empty list adds no action buttons; the showDivider handling at the end still runs.
        } else if (actions!!.size == 2) {
            //两个按钮
            //分割竖线
            //次要按钮 靠左边
            //主要按钮 靠右边
            if (!PatchProxy.proxy(
                    arrayOf(contentView, actions),
                    this,
                    changeQuickRedirect,
                    false,
                    92605
                ).isSupported
            ) {
                // Exactly two actions are laid out side by side; a single action or three or more
                // use the vertical branch below.
                contentView.findViewById<LinearLayout>(R.id.action_container).apply {
                    orientation = LinearLayout.HORIZONTAL
                }
                //次要按钮 靠左边
                //主要按钮 靠右边
                //分割竖线
                val firstButton = TextView(context)
                firstButton.setTextAppearance(
                    context,
                    R.style.uicomponent_common_alert_dialog_normal_action
                )
                // The first action gets the normal style and sits on the left; the second gets the
                // main style in bold and sits on the right.
                firstButton.text = actions!![0].text
                firstButton.setOnClickListener(
                        FirstActionClickListener(
                                this,
                                actions!!,
                                firstButton
                        )
                )
                firstButton.apply {
                    gravity = Gravity.CENTER
                }//靠左边
                contentView.findViewById<LinearLayout>(R.id.action_container).addView(firstButton)
                //分割竖线
                val dividerLine = View(context)
                // The divider width adds 0.5 before flooring to round to the nearest pixel, so a
                // dimension of 1.4px gives 1 and 1.6px gives 2; its height is simply truncated.
                dividerLine.layoutParams = LinearLayout.LayoutParams(
                    kotlin.math.floor((
                            LiveUtils
                                .resourcesOf(this, "context")
                                .getDimension(
                                    R.dimen.uicomponent_common_alert_dialog_action_divider_width
                                ) + 0.5).toDouble()
                    ).toInt(),
                    LiveUtils
                        .resourcesOf(this, "context")
                        .getDimension(
                            R.dimen.uicomponent_common_alert_dialog_action_height
                        ).toInt()
                )
                dividerLine.setBackgroundColor(
                    context.resources.getColor(R.color.garvinia_std_line_modal)
                )
                contentView.findViewById<LinearLayout>(R.id.action_container).addView(dividerLine)
                val finalButton = TextView(context)
                finalButton.setTextAppearance(
                    context,
                    R.style.uicomponent_common_alert_dialog_main_action
                )
                finalButton.text = actions!![1].text
                finalButton.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                //点击事件
                finalButton.setOnClickListener(SecondActionClickListener(this, actions, finalButton))


                finalButton.apply {
                    gravity = Gravity.CENTER
                }//靠右边
                contentView.findViewById<LinearLayout>(R.id.action_container).addView(finalButton)

                //布局参数与左右内边距
                val lp1 =  LinearLayout.LayoutParams(
                    0,
                    LiveUtils
                        .resourcesOf(this, "context")
                        .getDimension(
                            R.dimen.uicomponent_common_alert_dialog_action_height
                        ).toInt(),1f
                )
                val lp2 =  LinearLayout.LayoutParams(
                   0,
                    LiveUtils
                        .resourcesOf(this, "context")
                        .getDimension(
                            R.dimen.uicomponent_common_alert_dialog_action_height
                        ).toInt(),1f
                )
                // Horizontal padding only, using the same side padding dimension on both edges of
                // both buttons.
                firstButton.setPadding(
                    LiveUtils
                        .resourcesOf(this, "context")
                        .getDimension(R.dimen.uicomponent_common_alert_dialog_padding_left_right)
                        .toInt(),
                    0,
                    LiveUtils
                            .resourcesOf(this, "context")
                            .getDimension(R.dimen.uicomponent_common_alert_dialog_padding_left_right).toInt(),
                    0
                )
                finalButton.setPadding(
                    LiveUtils.resourcesOf(this, "context").getDimension(R.dimen.uicomponent_common_alert_dialog_padding_left_right).toInt(),
                    0,
                    LiveUtils.resourcesOf(this, "context").getDimension(R.dimen.uicomponent_common_alert_dialog_padding_left_right).toInt(),
                    0
                )
                finalButton.layoutParams = lp2
                firstButton.layoutParams = lp1


                bindAction(actions!![0], firstButton)
                bindAction(actions!![1], finalButton)
            }
        } else {
            //竖直排列
            if (!PatchProxy.proxy(
                    arrayOf(contentView, actions),
                    this,
                    changeQuickRedirect,
                    false,
                    92603
                ).isSupported
            ) {
                contentView.findViewById<LinearLayout>(R.id.action_container).apply {
                    orientation = LinearLayout.VERTICAL
                }
                // The main style and bold typeface go to index 0 even if that action is later
                // skipped for empty text, in which case no visible button is bold; for texts [A,
                // "", C], A is bold, the empty one is dropped and C is normal.
                for (i in actions!!.indices) {
                    val actionView = TextView(context)
                    actionView.setTextAppearance(
                        context,
                        if (i == 0) {
                            R.style.uicomponent_common_alert_dialog_main_action
                        } else {
                            R.style.uicomponent_common_alert_dialog_normal_action
                        }
                    )
                    if (i == 0) {
                        actionView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    // An action with null or empty text gets no view, no listener, no divider and
                    // no bindAction call.
                    if (actions!![i].text.isNullOrEmpty()) continue
                    actionView.text = actions!![i].text
                    actionView.setOnClickListener(
                            IndexedActionClickListener(
                                    this,
                                    actions!!,
                                    i, actionView
                            )
                    )

                    //布局参数
                    actionView.apply {

                        // This return leaves only the apply block, so the button is still added to
                        // the container, just without the match-parent width, fixed height, side
                        // margins and centred gravity set below.
                        if (PatchProxy.proxy(
                                arrayOf<Any>(
                                    actionView
                                ), this@CommonAlertDialog,  CommonAlertDialog.changeQuickRedirect, false, 92604).isSupported
                        ) {
                            return@apply
                        }
                        // -1 is MATCH_PARENT, so each vertical button spans the container width
                        // minus the left and right margins.
                        val lp =  LinearLayout.LayoutParams(
                                -1, LiveUtils
                                .resourcesOf(this@CommonAlertDialog, "context")
                                .getDimension(
                                    R.dimen.uicomponent_common_alert_dialog_action_height
                                ).toInt()
                        )
                        lp.setMargins( LiveUtils
                            .resourcesOf(this@CommonAlertDialog, "context")
                            .getDimension(R.dimen.uicomponent_common_alert_dialog_padding_left_right).toInt(), 0,  LiveUtils
                            .resourcesOf(this@CommonAlertDialog, "context")
                            .getDimension(R.dimen.uicomponent_common_alert_dialog_padding_left_right).toInt(), 0)
                        actionView.layoutParams = lp
                        actionView.gravity = Gravity.CENTER

                    }
                    contentView.findViewById<LinearLayout>(R.id.action_container).addView(actionView)

                    // A divider goes between actions, but not after the last one that has text.
                    if (actions!!.drop(i + 1).any { !it.text.isNullOrEmpty() }) {
                        //不是最后一个，添加分割线
                        val divider = View(context)
                        // Full-width horizontal line whose height is rounded to the nearest pixel
                        // in the same way as the vertical divider.
                        divider.layoutParams = LinearLayout.LayoutParams(
                            -1, Math.floor(
                                (LiveUtils.resourcesOf(this, "context").getDimension(
                                    R.dimen.uicomponent_common_alert_dialog_divider_height
                                ) + 0.5).toDouble()
                            ).toInt()
                        )
                        divider.setBackgroundColor(
                            context.resources.getColor(R.color.garvinia_std_line_modal)
                        )
                        contentView.findViewById<LinearLayout>(R.id.action_container).addView(divider)
                    }
                    bindAction(actions!![i], actionView)
                }
            }
        }

        //分割线
        if (!showDivider){
            // INVISIBLE rather than GONE, so the hidden divider still takes up its space in the
            // layout.
            LiveUtils.setChildVisibility(contentView, R.id.divider, "view.divider", View.INVISIBLE)
        }

    }


    /**
     * super.show() runs first; on the first show this triggers onCreate, and the window attributes
     * are then overridden with the fixed size.
     */
    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any>(), this,  CommonAlertDialog.changeQuickRedirect, false, 92609).isSupported
        ) {
            return
        }
        super.show()

        if (window != null) {
            val lp = window!!.attributes
            // Fixed width of 280dp converted to pixels and truncated, so at density 3 the dialog
            // is 840px wide while its height wraps its content.
            lp.width = DensityUtils.dpToPx(context,280f).toInt()
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            window!!.attributes = lp
        }
    }

    /**
     * Collects the dialog settings as mutable properties; by default the dialog is cancelable,
     * shows the divider and has no title, content, custom view or actions.
     */
    class Builder(val mContext: Context) {
        var title: String? = null
        var content: String? = null
        var customView: View? = null
        var actions: List<DialogAction>? = null
        var cancelable = true
        var showDivider = true

        /**
         * Returns a dialog that is already showing, so callers do not call show() themselves.
         */
        fun build(): CommonAlertDialog {
            val result: PatchProxyResult =
                PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 92597)
            if (result.isSupported) {
                // The proxy's result replaces the newly built dialog; the cast throws if that
                // result is not a CommonAlertDialog.
                return result.result as CommonAlertDialog
            }
            val dialog = CommonAlertDialog(
                mContext, title, content, customView,
                actions, cancelable, null, showDivider
            )
            dialog.show()
            return dialog
        }

        /**
         * Builder has its own changeQuickRedirect, separate from the dialog's, and build() passes
         * it to its proxy check; it starts as null.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
