/*
 * Backs a RecyclerView with one seat row per LinkPlayerInfo plus one trailing invite row, so the
 * item count is always the list size plus one. View type 1 (InviteViewHolder) is used only at the
 * position equal to the list size, and type 0 (TalkingSeatViewHolder) everywhere else. Callers
 * change the list through getLinkerList and then notify the adapter. Partial updates arrive as a
 * Bundle payload whose keys choose which seat fields are refreshed.
 */
package app.renberex.shortvideo.linker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.renberex.R
import com.bytedance.common.utility.Logger
import app.sytato.platform.model.LinkPlayerInfo
import app.monitor.ErrorReporter

internal class SeatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The same instance is handed out by getLinkerList, so any outside edit must be followed by a
     * notify call to keep positions in step.
     */
    private val linkerList: MutableList<LinkPlayerInfo> = mutableListOf()
    private var footerVisible: Boolean = false
    /**
     * Only stores the flag; the footer's visibility changes the next time the footer is bound.
     */
    fun setFooterVisible(visible: Boolean) {
        footerVisible = visible
    }

    /**
     * Read when each holder is created and passed into its constructor, so reassigning it later
     * does not reach holders that already exist.
     */
    internal var listener: LinkerListener? = null

    // 末尾多一个邀请位
    override fun getItemCount(): Int = linkerList.size + 1

    /**
     * Example: with 3 seats the count is 4, and position 3 gets type 1 while positions 0 to 2 get
     * type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == linkerList.size) 1 else 0
    }

    fun getLinkerList(): MutableList<LinkPlayerInfo> = linkerList

    /**
     * Linear scan that returns the first matching index, or -1 when no seat matches; a seat whose
     * user is null never matches.
     */
    fun findPositionByUserId(id:Long):Int{
        linkerList.forEachIndexed { index, linkPlayerInfo ->
            if (linkPlayerInfo.user?.id==id){
                return index
            }
        }
        return -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TalkingSeatViewHolder) {
            holder.onBind(linkerList[position])
            // The bound item is also kept as the view's tag.
            holder.itemView.tag = linkerList[position]
        } else if (holder is InviteViewHolder) {
            holder.itemView.visibility = if (footerVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Invite holders are reset whenever they leave the window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is InviteViewHolder) {
            holder.reset()
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Only the first payload is read, and it must be a Bundle; keys not listed below are ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (holder is TalkingSeatViewHolder) {
            if (payloads.isNotEmpty()) {
                val bundle = payloads[0] as Bundle
                // seatInfo is set before the keys are applied, so setAvatar and the other
                // updates read the new item.
                holder.seatInfo = linkerList[position]
                for (key in bundle.keySet()) {
                    when (key) {
                        "silence_status" -> holder.updateMicState(bundle.getInt(key))

                        "avatar_medium" -> holder.setAvatar()
                        "is_background" -> holder.setLeaveVisible(bundle.getBoolean(key))
                    }
                }
            } else {
                // An empty payload list falls back to the full bind.
                onBindViewHolder(holder, position)
            }
        } else if (holder is InviteViewHolder) {
            holder.itemView.visibility = if (footerVisible) View.VISIBLE else View.GONE
        } else {
            // The base implementation forwards to the two-argument bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // InviteViewHolder receives the seat count as it is at creation; that Int is not updated
        // when the list later changes.
        val rop = if (viewType == 1) {
            InviteViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_short_video_linker_footer, parent, false), listener, linkerList.size
            )
        } else {
            TalkingSeatViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_short_video_linker_user, parent, false), listener)
        }
        //检查holder是否attach
        try {
            if (rop.itemView.parent != null) {
                val message="onCreateViewHolder getParent() != null crash hook, holder ${rop.javaClass.name} parent ${parent.javaClass.name} viewType $viewType"
                Logger.w("findViewHolderCrash", message)
                ErrorReporter.report(message)
            }else{
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rop
    }
}
