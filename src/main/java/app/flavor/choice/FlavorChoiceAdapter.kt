/*
 * Shows a fixed list of flavor items in a RecyclerView, one row per item with its tag, class
 * simple name and method name. onCreateViewHolder inflates the row layout and wraps it in a holder
 * that looks up its three text views once. onBindViewHolder casts the holder back and fills those
 * views from the item at that position. Creating a holder also logs and reports the case where the
 * item view already has a parent.
 */
package app.flavor.choice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.error.ErrorReporter
import app.flavor2.FlavorItem
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R

internal class FlavorChoiceAdapter(private val items: List<FlavorItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class FlavorChoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val descriptionView: TextView = view.findViewById(R.id.choice_description)
        val classView: TextView = view.findViewById(R.id.choice_class)
        val methodView: TextView = view.findViewById(R.id.choice_method)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val index = (position + 1).toString()
        (holder as FlavorChoiceViewHolder).apply {
            descriptionView.text = item.itemTag
            classView.text = item.classSimpleName
            methodView.text = item.methodName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false for attachToRoot returns the row unattached, and the parent supplies only
        // its layout params.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_flavor_choice, parent, false)
        val holder = FlavorChoiceViewHolder(itemView)
        // Reports item views that are already attached to a parent when the holder is created
        try {
            if (holder.itemView.parent != null){
                "onCreateViewHolder getParent() != null crash hook,".let { desc ->
                    " holder ${holder::class.java.name} parent ${parent::class.java.name} viewType $viewType".let {
                        Logger.w("findViewHolderCrash", "${desc}${it}")
                        ErrorReporter.report("$desc$it")
                    }
                }
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            // Errors from logging or reporting are swallowed, so a holder is still returned.
            e.printStackTrace()
        }

        return holder
    }
}
