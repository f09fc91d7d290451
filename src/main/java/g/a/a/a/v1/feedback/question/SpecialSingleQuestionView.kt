/*
 * Works like the grid variant but inflates its own special layout and builds tag-style
 * SelectItemView options through TagOptionMapper. The options report check changes to
 * optionListener, which keeps one chosen option and notifies the SelectionListener of each change.
 * The result, toast and sub-question id all come from that stored option. reset deselects the
 * option quietly, without a listener callback.
 */
package g.a.a.a.v1.feedback.question

import android.content.Context
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import com.bytedance.android.live.base.model.feedback.Question
import com.bytedance.android.livesdk.R
import feedback.select.adapter.OptionMapper
import feedback.select.adapter.TagOptionMapper
import g.a.a.a.v1.p.feedback.base.FeedbackQuestionView
import feedback.select.Option
import feedback.select.OptionListener
import feedback.select.SelectItemView

class SpecialSingleQuestionView(
  context: Context,
  question: Question,
  private val listener: SelectionListener
): FeedbackQuestionView<SelectItemView>(context, question) {

  private val optionListener = object : OptionListener {
    override fun onChecked(option: Option) {
      // A repeated check of the current choice is skipped, so the previous option is deselected
      // only when the choice really changes.
      if (option != selectedOption) {
        selectedOption?.deselect()
        selectedOption = option
        listener.onOptionSelected(this@SpecialSingleQuestionView)
      }
    }

    override fun onUnchecked(option: Option) {
      // An uncheck clears the choice only when it comes from the stored option, so a stale uncheck
      // from an older option leaves the new choice in place.
      if (selectedOption == option) {
        selectedOption = null
        listener.onOptionDeselected(this@SpecialSingleQuestionView)
      }
    }
  }

  private var selectedOption: Option? = null

  init {
    View.inflate(context, R.layout.garvinia_layout_feedback_room_special_single_question, this)
    findCachedView<TextView>(R.id.question_title)?.setText(question.questionText)
    val optionContainer: GridLayout? = findCachedView(R.id.options_container)
    optionContainer?.run {
      removeAllViews()
      createOptionViews()?.forEach {
        addView(it)
      }
    }
  }

  private var viewCache: HashMap<Int, View?>? = null

  /**
   * Each id is searched in the view tree once and then served from the map. An id that found no
   * view is searched again on every call.
   */
  private fun <T: View> findCachedView(id: Int): T? {
    @Suppress("UNCHECKED_CAST")
    return (viewCache ?: HashMap<Int, View?>().also { viewCache = it }).run {
      var v = get(id)
      if (v == null) {
        v = findViewById(id)
        put(id, v)
      }
      v
    } as T?
  }

  override fun getOptionFactory(): OptionMapper<SelectItemView> {
    return TagOptionMapper(context, optionListener)
  }

  override fun getSelectResult(): String {
    // Both parts fall back to empty, so a missing question key with option "b" gives "-b".
    return "${question.questionKey.orEmpty()}-${selectedOption?.optionKey.orEmpty()}"
  }

  override fun getSelectToast(): String? {
    return selectedOption?.toast
  }

  override fun getSubQuestionId(): Long? {
    return selectedOption?.subQuestionId
  }

  override fun reset() {
    selectedOption?.deselect()
    selectedOption = null
  }
}
