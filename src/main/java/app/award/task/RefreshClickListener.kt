/*
 * Starts loading the task again when the retry view is clicked.
 */
package app.award.task

import android.view.View

class RefreshClickListener(private val task: IndividualTaskDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        task.loadTask()
    }
}
