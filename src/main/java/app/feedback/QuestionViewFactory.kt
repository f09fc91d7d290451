package app.feedback

import android.content.Context
import com.bytedance.android.live.base.model.feedback.Question
import g.a.a.a.v1.feedback.question.GradeQuestionView
import g.a.a.a.v1.feedback.question.MultipleQuestionView
import g.a.a.a.v1.feedback.question.SelectionListener
import g.a.a.a.v1.feedback.question.SingleQuestionView
import g.a.a.a.v1.feedback.question.SpecialSingleQuestionView
import g.a.a.a.v1.p.feedback.base.SelectableQuestion

/**
 * Builds the view for a question by its type: 1 single choice (as tags when [special], the first
 * of several questions), 2 multiple choice, 3 grade; any other type has no view (null).
 */
fun Question.createQuestionView(
    context: Context,
    listener: SelectionListener,
    special: Boolean = false
): SelectableQuestion? {
    return when (type) {
        1L -> if (special) SpecialSingleQuestionView(context, this, listener) else SingleQuestionView(context, this, listener)
        2L -> MultipleQuestionView(context, this, listener)
        3L -> GradeQuestionView(context, this, listener)
        else -> null
    }
}
