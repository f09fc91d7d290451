/*
 * Backs the pairing panel's RecyclerView. The adapter keeps its own copy of the pairs and creates
 * a holder for each row. Each holder binds a guest and, when there is one, that guest's investor
 * into a row with change and pair buttons. Clicks go from the row listeners to the holder's
 * PairActionListener, which is the callback given to the adapter. For rows with an investor, the
 * adapter's pairStatus decides whether those buttons are enabled; rows without an investor always
 * show them disabled. Callers must call setItems and then notify the adapter themselves.
 */
package app.live.interact.linkdistribute

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.hook.ViewHolderCrashHook
import app.common.image.ImageLoader
import app.monitor.ErrorReporter
import app.common.util.ResUtil
import app.sytato.platform.model.GuestInvestorPair
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.widget.VHeadView
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * The callback is passed into each holder when it is created, so a later change to this property
 * only reaches holders created after it.
 */
class PairUserAdapter(context: Context, var callback: PairUserViewHolder.PairActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: ArrayList<GuestInvestorPair> = ArrayList()
    var context: Context = context
    /**
     * The value 2 shows greyed, non-clickable buttons, and any other value shows enabled ones. A
     * change only appears on rows bound after it.
     */
    var pairStatus = 1

    /**
     * Replaces the contents with a copy of the given list. It does not notify the RecyclerView, so
     * the caller must trigger a refresh.
     */
    fun setItems(items: List<GuestInvestorPair>) {
        if (PatchProxy.proxy(arrayOf(items), this, changeQuickRedirect, false, 27039).isSupported) {
            return
        }
        this.items.clear()
        this.items.addAll(items)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 27038).isSupported) {
            return
        }
        if (holder is PairUserViewHolder) {
            val pairUser = items[position]
            holder.bind(pairUser, pairStatus)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The crash-hook redirect is checked first. If it supplies a holder, that holder is
        // returned as is, skipping the adapter's own patch check and the parent check below.
        val hookResult: PatchProxyResult = PatchProxy.proxy(arrayOf(parent, viewType), this, ViewHolderCrashHook.changeQuickRedirect, false, 135350)
        val viewHolder: RecyclerView.ViewHolder
        if (hookResult.isSupported) {
            viewHolder = hookResult.result as RecyclerView.ViewHolder
        } else {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 27040)
            if (result.isSupported) {
                viewHolder = result.result as RecyclerView.ViewHolder
            } else {
                // attachToRoot is false, so the inflated row should come back without a parent.
                val view: View = LayoutInflater.from(context).inflate(R.layout.garvinia_item_video_friend_pair_user, parent, false)
                viewHolder = PairUserViewHolder(view, callback)
            }
            // Reports view holders whose itemView is already attached to a parent
            try {
                // RecyclerView rejects a new holder whose itemView already has a parent, so this
                // logs and reports the holder, parent and viewType first. Any exception thrown by
                // the check itself is only printed.
                if (viewHolder.itemView.parent != null) {
                    val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(viewHolder.javaClass.name).append(" parent ")
                        .append(parent.javaClass.name).append(" viewType ").append(viewType).toString()
                    Logger.w("findViewHolderCrash", message)
                    ErrorReporter.report(message)
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        // A patched count, when present, replaces items.size.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 27041)
        if (result.isSupported) {
            return result.result as Int
        }
        return items.size
    }

    class PairUserViewHolder(itemView: View, var callback: PairActionListener) : RecyclerView.ViewHolder(itemView) {

        interface PairActionListener {
            fun onChangePair(pairUser: GuestInvestorPair)
            fun onPair(pairUser: GuestInvestorPair)
        }

        fun bind(pairUser: GuestInvestorPair, pairStatus: Int) {
            if (PatchProxy.proxy(arrayOf(pairUser, pairStatus), this, changeQuickRedirect, false, 27035).isSupported) {
                return
            }
            // The listeners are set before bindPairButtons because setOnClickListener makes the
            // view clickable again. The later isClickable = false is what turns the buttons off.
            itemView.findViewById<TextView>(R.id.tv_change_pair).setOnClickListener(PairChangeClickListener(this, pairUser))
            itemView.findViewById<TextView>(R.id.tv_pair).setOnClickListener(ApplyClickListener(this, pairUser))
            pairUser.guest?.user?.let {
                ImageLoader.showModel(itemView.findViewById<VHeadView>(R.id.guest_head_view), it.avatarMedium)
                itemView.findViewById<TextView>(R.id.tv_nick_name).text = it.nickName
            }

            // A row without an investor user gets status 2 whatever the adapter's pairStatus is.
            // For example, pairStatus 1 with no investor still shows disabled buttons.
            if (pairUser.investor?.user == null) {
                //被配对用户还没有投资读者
                itemView.findViewById<ImageView>(R.id.iv_pair_icon).visibility = View.GONE
                itemView.findViewById<VHeadView>(R.id.investor_head_view).setImageResource(R.drawable.garvinia_ic_default_head_small)
                itemView.findViewById<TextView>(R.id.tv_investor_name).text = ResUtil.getString(R.string.garvinia_video_friend_no_investor)
                itemView.findViewById<TextView>(R.id.tv_investor_name).setTextColor(Color.parseColor("#57161823"))
                bindPairButtons(2)
            } else {
                //被配对用户有投资读者
                pairUser.investor?.user?.let {
                    itemView.findViewById<ImageView>(R.id.iv_pair_icon).visibility = View.VISIBLE
                    ImageLoader.showModel(itemView.findViewById<VHeadView>(R.id.investor_head_view), it.avatarMedium)
                    itemView.findViewById<TextView>(R.id.tv_investor_name).text = it.nickName
                    itemView.findViewById<TextView>(R.id.tv_investor_name).setTextColor(Color.parseColor("#B3161823"))
                }
                // Only rows with an investor follow the adapter-wide status.
                bindPairButtons(pairStatus)
            }
        }

        /**
         * Only the value 2 picks the disabled style; 0, 1 or 3, for example, all give the enabled
         * style.
         */
        private fun bindPairButtons(pairStatus: Int) {
            if (PatchProxy.proxy(arrayOf(pairStatus), this, changeQuickRedirect, false, 27037).isSupported) {
                return
            }
            if(pairStatus == 2) {
                itemView.findViewById<TextView>(R.id.tv_change_pair).background = ResUtil.getDrawable(R.drawable.garvinia_bg_video_friend_change_pair_cooling)
                itemView.findViewById<TextView>(R.id.tv_change_pair).setTextColor(Color.parseColor("#4D000000"))
                itemView.findViewById<TextView>(R.id.tv_change_pair).isClickable = false
                itemView.findViewById<TextView>(R.id.tv_pair).background = ResUtil.getDrawable(R.drawable.garvinia_bg_video_friend_pair_cooling)
                itemView.findViewById<TextView>(R.id.tv_pair).setTextColor(Color.parseColor("#7AFFFFFF"))
                itemView.findViewById<TextView>(R.id.tv_pair).isClickable = false
            } else {
                itemView.findViewById<TextView>(R.id.tv_change_pair).background = ResUtil.getDrawable(R.drawable.garvinia_bg_video_friend_change_pair)
                itemView.findViewById<TextView>(R.id.tv_change_pair).setTextColor(Color.parseColor("#E6000000"))
                itemView.findViewById<TextView>(R.id.tv_change_pair).isClickable = true
                itemView.findViewById<TextView>(R.id.tv_pair).background = ResUtil.getDrawable(R.drawable.garvinia_bg_video_friend_pair)
                itemView.findViewById<TextView>(R.id.tv_pair).setTextColor(Color.parseColor("#FFFFFF"))
                itemView.findViewById<TextView>(R.id.tv_pair).isClickable = true
            }
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
