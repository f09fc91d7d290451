/*
 * A titled group of selectable feedback options, laid out in a wrapping flow. setData rebuilds one
 * option view per string and routes each click to onIssueClick. onIssueClick toggles the
 * selection, clears the other options in single-select mode, and reports the new state, text and
 * index to onIssueSelectListener. getSelectedSet reads the selection back from the children's
 * selected flags, so the views hold the state and a new setData call discards it. The title and
 * the multi-select mode come from XML attributes read once at construction.
 */
package com.bytedance.android.livesdk.ktvimpl.base.feedback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.common.util.children
import ktv.feedback.dialog.FeedbackOptionView
import app.live.core.feature.ui.clickListenerOf
import com.bytedance.android.live.uikit.layout.WrapLineFlowLayout
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KtvFeedbackComponentView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    /**
     * Read from the support_multi_select attribute, which defaults to true. When false, the
     * options act like radio buttons, except that all of them can still be turned off.
     */
    private val supportMultiSelect: Boolean
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Called after each click with the option's new selected state, its text, and its position in
     * the list passed to setData.
     */
    var onIssueSelectListener: ((selected: Boolean, message: String, index: Int) -> Unit)? = null

    fun getSelectedSet(): List<String> {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73433)
        if (proxy.isSupported) {
            return proxy.result as List<String>
        }
        // The list follows the order of the flow layout's children, which is the order given to
        // setData. It is empty when nothing is selected.
        val selectedSet = mutableListOf<String>()
        for (child in (getChildView(R.id.feedback_component_content) as WrapLineFlowLayout).children()) {
            if (child.isSelected) {
                selectedSet.add((child as? TextView)?.text.toString())
            }
        }
        return selectedSet
    }

    /**
     * Removes all old options first, so selections from an earlier call are lost. An empty list
     * leaves only the title.
     */
    fun setData(issues: List<String>) {
        if (PatchProxy.proxy(arrayOf(issues), this, changeQuickRedirect, false, 73431).isSupported) {
            return
        }
        (getChildView(R.id.feedback_component_content) as WrapLineFlowLayout).removeAllViews()
        issues.forEachIndexed { index: Int, string: String ->
            (getChildView(R.id.feedback_component_content) as WrapLineFlowLayout).addView(
                FeedbackOptionView(context).apply {
                    text = string
                    // Each option captures its own string and index, so the listener reports the
                    // values that option was built with.
                    setOnClickListener(clickListenerOf { v -> onIssueClick(v, string, index) })
                }
            )
        }
    }

    private fun onIssueClick(view: View, issue: String, index: Int) {
        if (PatchProxy.proxy(arrayOf(view, issue, index), this, changeQuickRedirect, false, 73435).isSupported) {
            return
        }
        // In single-select mode every other option is cleared first. For example, with A selected,
        // tapping B clears A and selects B, and tapping B again leaves nothing selected.
        if (!supportMultiSelect) {
            for (it in (getChildView(R.id.feedback_component_content) as WrapLineFlowLayout).children()
                .filterNot { it == view }) {
                it.isSelected = false
            }
        }
        // The toggle runs after the clearing loop, so the listener sees the clicked view's final
        // state.
        view.isSelected = !view.isSelected
        onIssueSelectListener?.invoke(view.isSelected, issue, index)
    }

    /**
     * Looks up the id once and then serves it from viewCache.
     */
    fun getChildView(id: Int): View? {
        val proxy = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 73432)
        if (proxy.isSupported) {
            return proxy.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cacheView: View? = viewCache!![id]
        if (cacheView == null) {
            cacheView = findViewById(id)
            viewCache!![id] = cacheView
        }
        return cacheView
    }

    init {
        // The layout has to be inflated before the title lookup below, or feedback_component_title
        // would not be found.
        LayoutInflater.from(context).inflate(R.layout.garvinia_view_ktv_feedback_component, this, true)
        val attr = context.obtainStyledAttributes(attrs, R.styleable.KtvFeedbackComponentView)
        supportMultiSelect = attr.getBoolean(R.styleable.KtvFeedbackComponentView_support_multi_select, true)
        (getChildView(R.id.feedback_component_title) as TextView).text =
            attr.getString(R.styleable.KtvFeedbackComponentView_title) ?: ""
        // Recycled only after both attributes have been read. The typed array must not be used
        // after this point.
        attr.recycle()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
