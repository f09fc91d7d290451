/*
 * Closes the task dialog whenever the attached view is clicked.
 */
package app.award.task

import android.view.View

class DismissClickListener(private val task: IndividualTaskDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        task.dismiss()
    }
}
