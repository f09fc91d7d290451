/*
 * Shows a grade (rating) question. A title sits above a row of option views laid out in a
 * GridLayout. Checking an option records it as the single choice and selects every option up to
 * and including it, so the row fills like a rating scale. Then SelectionListener is told. The
 * result string, toast and sub-question id are all read from that one recorded choice, and reset
 * clears it. findCachedView keeps a lazily built map of looked-up child views.
 */
package g.a.a.a.v1.feedback.question

import android.content.Context
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import feedback.select.Option
import feedback.select.OptionListener
import feedback.select.SelectItem
import feedback.select.adapter.OptionMapper
import feedback.select.adapter.SelectOptionMapper
import g.a.a.a.v1.p.feedback.base.FeedbackQuestionView
import com.bytedance.android.live.base.model.feedback.Question
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.dpToPxInt

/**
 * 分数规则题目展示界面
 * @property listener SelectionListener
 * @property options List<Option>?
 * @property selectedOption Option?
 * @property optionListener OptionListener
 */
class GradeQuestionView(
        context: Context,
        question: Question,
        private val listener: SelectionListener
) : FeedbackQuestionView<SelectItem>(context, question) {
    /**
     * This listener is handed to SelectOptionMapper, which is how option checks reach this view.
     * Example with five options: checking the third (index 2) selects indices 0 to 2 and deselects
     * 3 and 4. If the option is not in the list, indexOf gives -1, so every option is deselected,
     * but the option is still recorded and the listener is still notified.
     */
    private val optionListener = object : OptionListener {
        override fun onChecked(selected: Option) {
            if (PatchProxy.proxy(arrayOf(selected), this, changeQuickRedirect, false, 60600).isSupported) {
                return
            }
            // Copied to a local so the null check smart-casts, since options is a mutable
            // property.
            val options = options
            if (options != null) {
                val selectedIndex = options.indexOf(selected)
                selectedOption = selected

                options.forEachIndexed { i, option ->
                    if (i <= selectedIndex) {
                        option.select()
                    } else {
                        option.deselect()
                    }
                }

                listener.onOptionSelected(this@GradeQuestionView)
            }
        }

        // Unchecking neither clears selectedOption nor notifies the listener. The choice only
        // changes when another option is checked or reset runs.
        override fun onUnchecked(option: Option) {
            if (PatchProxy.proxy(arrayOf(option), this, changeQuickRedirect, false, 60599).isSupported) {
                return
            }
            // do nothing
        }
    }
    /**
     * Filled once in init. Its order defines the grade order used by onChecked. While it is null,
     * checks are ignored.
     */
    private var options: List<Option>? = null
    /**
     * The single current choice. It is null until the first check and again after reset.
     */
    private var selectedOption: Option? = null
    /**
     * 生成选项结果
     *
     * @return String
     */
    override fun getSelectResult(): String {
        PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60601).let {
            if (it.isSupported) {
                return it.result as String
            }
        }

        // Missing keys become empty strings. For example, questionKey "q1" with optionKey "3"
        // gives "q1-3", and with nothing selected the result is "q1-".
        return buildString {
            append(question.questionKey ?: "")
            append('-')
            append(selectedOption?.optionKey ?: "")
        }
    }

    override fun getSelectToast(): String? {
        PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60607).let {
            if (it.isSupported) {
                return it.result as String?
            }
        }
        return selectedOption?.getToast()
    }

    override fun getOptionFactory(): OptionMapper<SelectItem> {
        PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60608).let {
            if (it.isSupported) {
                return it.result as OptionMapper<SelectItem>
            }
        }
        return SelectOptionMapper(context, optionListener)
    }

    override fun getSubQuestionId(): Long? {
        PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60606).let {
            if (it.isSupported) {
                return it.result as Long?
            }
        }
        // The sub-question follows the chosen grade. It is null while nothing is selected.
        return selectedOption?.subQuestionId
    }

    override fun reset() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60605).isSupported) {
            return
        }
        // Deselects every option but does not notify the listener.
        options?.forEach {
            it.deselect()
        }
        selectedOption = null
    }
    /**
     * Property initializers declared above run before this block, so optionListener and options
     * already exist here.
     */
    init {
        View.inflate(context, R.layout.garvinia_layout_feedback_global_grade_question, this)
        // Option views are created before the container is filled. The stored list is the one
        // onChecked walks later.
        options = createOptionViews()
        findCachedView(R.id.question_title)?.let {
            (it as TextView).text = question.questionText
        }
        findCachedView(R.id.options_container)?.let {
            (it as GridLayout)
            it.removeAllViews()
            options?.forEachIndexed { i, option ->
                val layout = GridLayout.LayoutParams()
                // Each option is a 32dp square, and every option after the first gets a 24dp left
                // margin. Three options therefore span 32×3 + 24×2 = 144dp.
                layout.width = 32.dpToPxInt()
                layout.height = 32.dpToPxInt()
                if (i != 0) {
                    layout.leftMargin = 24.dpToPxInt()
                }
                // Only options that are also Views are added to the grid. Any others stay in
                // options and are still selected or deselected.
                if (option is View) {
                    it.addView(option, layout)
                }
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
        PatchProxy.proxy(arrayOf(rId), this, changeQuickRedirect, false, 60603).let {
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
        // A missing view is stored as null, and get cannot tell that apart from an absent key. So
        // a miss is looked up again on every call.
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
