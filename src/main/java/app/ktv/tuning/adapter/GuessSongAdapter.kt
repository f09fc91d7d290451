/*
 * Backs a RecyclerView of guessed songs with a single view type. It creates GuessMusicViewHolder
 * rows that forward selections to the given callback, and binds them from a public list.
 * onCreateViewHolder first offers the call to a shared adapter patch hook and then to this class's
 * own hook. When neither hook handles it, the new holder's item view is checked for an existing
 * parent, and that case is logged and reported.
 */
package app.ktv.tuning.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.live.message.AccompanimentSong
import app.monitor.ErrorReporter
import app.util3.AdapterPatchHolder
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GuessSongAdapter(
    val onItemSelectedAction: (AccompanimentSong) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The count and binding read this list directly, so callers who change it must notify the
     * adapter themselves.
     */
    val musicPanels = ArrayList<AccompanimentSong>()

    override fun getItemCount(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 75311)
        return if (proxy.isSupported) proxy.result as Int else musicPanels.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 75310)
                .isSupported
        ) return
        (holder as GuessMusicViewHolder).bindData(musicPanels[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The shared hook in AdapterPatchHolder gets the first chance. When it returns a holder,
        // the own hook and the parent check below are skipped.
        val hookProxy =
            PatchProxy.proxy(arrayOf(parent, viewType), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
        val holder: RecyclerView.ViewHolder
        if (hookProxy.isSupported) {
            holder = hookProxy.result as RecyclerView.ViewHolder
        } else {
            val proxy =
                PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 75312)
            // Inflating with attachToRoot set to false leaves the item view detached, so a normal
            // holder goes to the else branch below.
            holder = if (proxy.isSupported) proxy.result as GuessMusicViewHolder else GuessMusicViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.garvinia_item_friend_ktv_scene_guess_music, parent, false
                ), onItemSelectedAction
            )
            // Reports a freshly created holder whose item view is already attached to a parent
            try {
                // The message names the holder class, the parent class and the viewType, so the
                // report can identify where it came from.
                if (holder.itemView.parent != null) {
                    val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(holder.javaClass.name).append(" parent ")
                        .append(parent.javaClass.name).append(" viewType ").append(viewType).toString()
                    Logger.w("findViewHolderCrash", message)
                    ErrorReporter.report(message)
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null")
                }
            } catch (e: Exception) {
                // Any failure while checking or reporting is only printed, and the holder is still
                // returned.
                e.printStackTrace()
            }
        }
        return holder
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
