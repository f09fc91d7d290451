/*
 * Shows one feedback question as a title above a grid of options and tracks a single chosen
 * option. Options built by GridOptionMapper report check changes through optionListener. On a
 * check it deselects the previous choice, stores the new one and tells the SelectionListener. The
 * getters then read the result key, toast and sub-question id from the stored option. reset clears
 * the choice without notifying the listener.
 */
package g.a.a.a.v1.feedback.question

import android.content.Context
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import com.bytedance.android.live.base.model.feedback.Question
import com.bytedance.android.livesdk.R
import feedback.select.adapter.GridOptionMapper
import feedback.select.adapter.OptionMapper
import g.a.a.a.v1.p.feedback.base.FeedbackQuestionView
import feedback.select.GridItem
import feedback.select.Option
import feedback.select.OptionListener

class SingleQuestionView(
  context: Context,
  question: Question,
  private val listener: SelectionListener
): FeedbackQuestionView<GridItem>(context, question) {

  private val optionListener = object : OptionListener {
    override fun onChecked(option: Option) {
      // Checking the option that is already chosen does nothing, so the listener is not told
      // twice.
      if (option != selectedOption) {
        selectedOption?.deselect()
        selectedOption = option
        listener.onOptionSelected(this@SingleQuestionView)
      }
    }

    override fun onUnchecked(option: Option) {
      // Only the stored option can clear the choice; an uncheck from any other option is ignored.
      if (selectedOption == option) {
        selectedOption = null
        listener.onOptionDeselected(this@SingleQuestionView)
      }
    }
  }

  private var selectedOption: Option? = null

  init {
    View.inflate(context, R.layout.garvinia_layout_feedback_room_single_question, this)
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
   * Creates the cache on first use and stores each lookup. A null result is stored too, but it is
   * looked up again next time because get also returns null.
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

  override fun getOptionFactory(): OptionMapper<GridItem> {
    return GridOptionMapper(context, optionListener)
  }

  override fun getSelectResult(): String {
    // With question key "q1" and option key "a" this gives "q1-a"; with nothing chosen it gives
    // "q1-".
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
