/*
 * Base for question views. Each subclass supplies an OptionMapper, and createOptionViews maps the
 * question's options through it into option views of type T. The selection getters stay abstract.
 */
package g.a.a.a.v1.p.feedback.base

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import com.bytedance.android.live.base.model.feedback.Question
import feedback.select.adapter.OptionMapper
import feedback.select.Option

@SuppressLint("ViewConstructor")
abstract class FeedbackQuestionView<T : Option>(
  context: Context,
  val question: Question
) : FrameLayout(context), SelectableQuestion {

  // 根据问题的选项创建选项视图
  fun createOptionViews(): List<T>? {
    // The mapper may return null, so callers must handle a null list.
    return getOptionFactory().mapOptions(question.options)
  }

  abstract fun getOptionFactory(): OptionMapper<T>
  abstract override fun getSelectResult(): String
  abstract override fun getSelectToast(): String?
  abstract override fun getSubQuestionId(): Long?
}
