/*
 * Dismisses the widget's award dialog, if one is set, whenever a value arrives, then clears the
 * widget's reference to it.
 */
package app.award.task

import android.app.Dialog
import com.bytedance.android.livesdk.individualtask.IndividualTaskWidget
import io.reactivex.functions.Consumer

class DialogDismissConsumer(private val task: IndividualTaskWidget) : Consumer<Long> {
    @Throws(Exception::class)
    override fun accept(aLong: Long?) {
        val dialog: Dialog? = task.awardDialog
        dialog?.dismiss()
        task.awardDialog = null
    }
}
