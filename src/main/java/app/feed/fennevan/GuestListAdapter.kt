/*
 * Shows a fixed grid of guest slots in a RecyclerView, where each slot is either an empty
 * placeholder with a tip text or a guest card with avatar, nickname, blurred background and
 * silence indicator. The view type is taken from each entry's interact id, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder routes by holder class. Each method first
 * asks PatchProxy, and when the result is supported, that result replaces the method's own work.
 */
package app.feed.fennevan

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.util3.AdapterPatchHolder
import app.sytato.platform.model.LinkPlayerInfo
import app.monitor.ErrorReporter
import app.ui.util.BlurProcessor
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.feed.R
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class GuestListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Exposed as a plain field, so callers can swap or mutate it directly; it starts with
     * GUEST_CAPACITY default-constructed entries, so getItemCount is 6 before setGuestList runs.
     */
    @JvmField
    var guestList: ArrayList<LinkPlayerInfo> = ArrayList<LinkPlayerInfo>(GUEST_CAPACITY).apply {
        // The inclusive range 0..5 adds exactly six entries.
        for (i in 0..GUEST_CAPACITY - 1) {
            add(LinkPlayerInfo())
        }
    }

    override fun getItemViewType(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 58229)
        if (result.isSupported) {
            return result.result as Int
        }
        val guest = guestList[position]
        val uid = guest.getInteractId()
        // TextUtils.isEmpty also covers null, so a null id, "" or "0" all give type 0 (empty
        // slot), while an id like "12345" gives type 1 (guest card).
        if (TextUtils.isEmpty(uid) || TextUtils.equals(uid, "0")) {
            return 0
        }
        return 1
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 58231)
        if (result.isSupported) {
            return result.result as Int
        }
        // After setGuestList this is the size of the caller's list, which need not be 6.
        return guestList.size
    }

    fun setGuestList(guestList: ArrayList<LinkPlayerInfo>) {
        if (PatchProxy.proxy(arrayOf<Any?>(guestList), this, changeQuickRedirect, false, 58232).isSupported) {
            return
        }
        // Only the reference is replaced, with no copy and no notify call, so later changes the
        // caller makes to this list are what the adapter reads.
        this.guestList = guestList
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 58228).isSupported) {
            return
        }
        // Routing goes by holder class rather than viewType; a holder of any other class is left
        // unbound.
        if (holder is EmptyViewHolder) {
            holder.bindTips(position)
        } else if (holder is GuestViewHolder) {
            holder.bind(guestList[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The first check uses AdapterPatchHolder's redirect and returns its holder directly,
        // skipping the parent check below; a holder from the adapter's own redirect still goes
        // through that check.
        val hookResult = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
        if (hookResult.isSupported) {
            return hookResult.result as RecyclerView.ViewHolder
        }
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 58230)
        val holder: RecyclerView.ViewHolder
        if (result.isSupported) {
            holder = result.result as RecyclerView.ViewHolder
        } else {
            // Only viewType 0 gets the empty layout; every other value gets the guest layout.
            holder = if (viewType == 0) {
                EmptyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_feed_video_fennevan_empty, parent, false))
            } else {
                GuestViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_feed_video_fennevan_guest, parent, false))
            }
        }
        // Reports a newly created item view that is already attached to a parent.
        try {
            // A holder whose view already has a parent is logged and reported but still returned,
            // and the normal case also logs a warning; any exception thrown here is printed so
            // creation does not fail.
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
            e.printStackTrace()
        }
        return holder
    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val emptyTips: TextView = itemView.findViewById(R.id.tv_empty_tips)

        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        fun bindTips(index: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 58227).isSupported) {
                return
            }
            // The tip text is the same for every slot and visibility is forced on at each bind.
            emptyTips.setText(ScreenUtils2.getString(R.string.garvinia_video_fennevan_window_want_link))
            UIUtils.setViewVisibility(emptyTips, View.VISIBLE)
        }
    }

    class GuestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: HSImageView = itemView.findViewById(R.id.guest_avatar)
        val nameText: TextView = itemView.findViewById(R.id.guest_name)
        val background: HSImageView = itemView.findViewById(R.id.guest_bg)
        val silenceBg: View = itemView.findViewById(R.id.guest_silence_bg)
        val silenceIcon: View = itemView.findViewById(R.id.guest_silence_icon)
        /**
         * Keeps the entry from the latest bind; it stays null until bind runs.
         */
        var guestInfo: LinkPlayerInfo? = null

        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        fun bind(info: LinkPlayerInfo, index: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(info, index), this, changeQuickRedirect, false, 58226).isSupported) {
                return
            }
            guestInfo = info
            ImageLoader.showModelHS(avatar, info.user.avatarMedium)
            nameText.text = LinkPlayerInfo.formatNickName(info.user.nickName)
            // The background reuses the medium avatar URL, passed through BlurProcessor with
            // argument 8.
            ImageLoader.showModelHSListener(background, info.user.avatarMedium, BlurProcessor(8))
            // Both branches set both views because holders are recycled; a holder that was
            // silenced before would otherwise keep showing the indicator for a new guest whose
            // silenceStatus is 0.
            if (info.silenceStatus != 0) {
                silenceBg.visibility = View.VISIBLE
                silenceIcon.visibility = View.VISIBLE
            } else {
                silenceBg.visibility = View.GONE
                silenceIcon.visibility = View.GONE
            }
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        const val GUEST_CAPACITY = 6
    }
}
