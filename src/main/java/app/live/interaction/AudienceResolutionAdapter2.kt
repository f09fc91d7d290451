/*
 * Supplies the rows of a resolution picker: it sizes the list from the owner dialog's dataList and
 * binds each row's ResolutionItemView to the item at that position. Each row view is created with
 * a ResolutionSelectedHandler that holds this adapter. At creation it also logs, and reports to
 * ErrorReporter, when a new row view already has a parent.
 */
package app.live.interaction

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.error.ErrorReporter
import com.bytedance.common.utility.Logger

class AudienceResolutionAdapter2(val owner: ResolutionPickerDialog) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = owner.dataList.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = ResolutionPickerDialog.ResolutionViewHolder(ResolutionPickerDialog.ResolutionItemView(
            owner.context, ResolutionSelectedHandler(this))
        )
        // The check sits in try/catch so that a failure while logging or reporting still lets the
        // holder be returned.
        try {
            // RecyclerView throws if a newly created holder's itemView is already attached to a
            // parent, so a non-null parent is reported with the holder and parent class names
            // before that happens.
            if (holder.itemView.parent != null) {
                val report = "onCreateViewHolder getParent() != null crash hook, " +
                    "holder ${holder::class.java.name} parent ${parent::class.java.name} viewType $viewType"
                Logger.w("findViewHolderCrash", report)
                ErrorReporter.report(report)

            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ResolutionPickerDialog.ResolutionViewHolder).resolutionView.bind(owner.dataList[position])
    }
}
