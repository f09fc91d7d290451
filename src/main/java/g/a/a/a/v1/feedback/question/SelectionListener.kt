/*
 * Callbacks that question views use to report a new selection or the loss of the last one.
 */
package g.a.a.a.v1.feedback.question

import g.a.a.a.v1.p.feedback.base.SelectableQuestion

interface SelectionListener {
    fun onOptionSelected(question: SelectableQuestion)

    fun onOptionDeselected(question: SelectableQuestion)
}
