/*
 * Shows a multiple-choice tag question. Options are added to a GridLayout under a title and are
 * toggled independently. Checked options are collected in an insertion-ordered set. The listener
 * hears about a selection on every check, and about a deselection only when the last checked
 * option is unchecked. The result joins one questionKey-optionKey pair per checked option. There
 * is never a sub-question.
 */
package g.a.a.a.v1.feedback.question

import android.content.Context
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import feedback.select.Option
import feedback.select.OptionListener
import feedback.select.SelectItemView
import feedback.select.adapter.OptionMapper
import feedback.select.adapter.TagOptionMapper
import g.a.a.a.v1.p.feedback.base.FeedbackQuestionView
import com.bytedance.android.live.base.model.feedback.Question
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 多选题目展示界面
 * @property listener SelectionListener
 * @property viewCache HashMap<Int, View?>?
 * @property selectedOptions MutableSet<Option>
 * @property optionListener OptionListener
 */
class MultipleQuestionView(
        context: Context,
        question: Question,
        private val listener: SelectionListener
) : FeedbackQuestionView<SelectItemView>(context, question) {
    /**
     * This listener is handed to TagOptionMapper, which is how option toggles reach this view.
     */
    private val optionListener = object : OptionListener {
        override fun onUnchecked(option: Option) {
            if (PatchProxy.proxy(arrayOf(option), this, changeQuickRedirect, false, 60609).isSupported) {
                return
            }
            selectedOptions.remove(option)
            // A deselection is reported only when the set becomes empty. Unchecking one of several
            // options stays silent.
            if (selectedOptions.isEmpty()) {
                listener.onOptionDeselected(this@MultipleQuestionView)
            }
        }

        override fun onChecked(option: Option) {
            if (PatchProxy.proxy(arrayOf(option), this, changeQuickRedirect, false, 60610).isSupported) {
                return
            }
            selectedOptions.add(option)
            // Fires on every check, even when other options were already selected. The set ignores
            // duplicates.
            listener.onOptionSelected(this@MultipleQuestionView)
        }
    }
    /**
     * mutableSetOf keeps insertion order, so results and toasts follow the order in which options
     * were checked.
     */
    private val selectedOptions = mutableSetOf<Option>()

    /**
     * 生成选项结果
     *
     * @return String
     */
    override fun getSelectResult(): String {
        PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60611).let {
            if (it.isSupported) {
                return it.result as String
            }
        }

        // For questionKey "q" with options "a" then "b" checked, this gives "q-a,q-b". An empty
        // set gives an empty string.
        return selectedOptions.map {
            buildString {
                append(question.questionKey ?: "")
                append('-')
                append(it.optionKey ?: "")
            }
        }.joinToString(",")
    }

    override fun getSelectToast(): String? {
        PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60616).let {
            if (it.isSupported) {
                return it.result as String?
            }
        }
        // Returns the first non-null toast in check order, or null if none has one.
        return selectedOptions.firstNotNullOfOrNull { it.getToast() }
    }

    override fun getOptionFactory(): OptionMapper<SelectItemView> {
        PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60617).let {
            if (it.isSupported) {
                return it.result as OptionMapper<SelectItemView>
            }
        }
        return TagOptionMapper(context, optionListener)
    }

    /**
     * This question type never leads to a sub-question.
     */
    override fun getSubQuestionId(): Long? = null

    override fun reset() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60615).isSupported) {
            return
        }
        // Only the checked options are deselected, and the set is then emptied. The listener is
        // not notified.
        selectedOptions.forEach {
            it.deselect()
        }
        selectedOptions.clear()
    }
    init {
        View.inflate(context, R.layout.garvinia_layout_feedback_room_multiple_question, this)
        findCachedView(R.id.question_title)?.let {
            (it as TextView).text = question.questionText
        }
        findCachedView(R.id.options_container)?.let {
            (it as GridLayout)
            it.removeAllViews()
            // Views are added with default layout params. The created list is not stored, so later
            // state comes only from selectedOptions.
            createOptionViews()?.forEach { v ->
                it.addView(v)
            }
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * 查找、缓存View
     *
     * @param rId Int
     * @return View?
     */
    fun findCachedView(rId: Int): View? {
        PatchProxy.proxy(arrayOf(rId), this, changeQuickRedirect, false, 60613).let {
            if (it.isSupported) {
                return it.result as View?
            }
        }
        // The map is created on first use.
        var localCache = viewCache
        if (localCache == null) {
            localCache = HashMap()
            viewCache = localCache
        }

        var cached = localCache[rId]
        // A missing view is cached as null and is looked up again on the next call.
        if (cached == null) {
            cached = findViewById(rId)
            localCache[rId] = cached
        }

        return cached
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
