/*
 * Shows a row of screen-chat tabs, keeping the items given to setTabList in tabItems and using
 * each item's style as its view type, where style 20 becomes a separator and any other style
 * becomes an image tab with a lock icon. Binding picks the tab width, the highlight, the portrait
 * or landscape image, and the lock or dimming from the item's status. A click on an available tab
 * updates selectedPosition, calls the listener and logs a success event. A click on any other tab
 * shows the item's toast and logs a failure. Most methods first let a Robust patch replace their
 * result.
 */
package live.comment.input.emoji

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.live.profit.privilege.model.ScreenChatTabResponse
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.image.ImageLoader
import app.live.text.HostServices
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.screenchat.decoder.ScreenChatTabList
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.error.ErrorReporter
import app.util3.AdapterPatchHolder
import live.util2.LiveUtils

class ScreenChatTabAdapter(private val listener: OnTabSelectedListener, private val isPortrait: Boolean)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tabItems: MutableList<ScreenChatTabResponse.TabItem> = ArrayList()
    /**
     * Starts at 0, so the first tab is highlighted when its status is 0. A click changes this
     * value but does not rebind, so highlights move only on the next bind.
     */
    internal var selectedPosition = 0
    /**
     * Zero means each tab keeps the width from its layout.
     */
    private var tabWidth = 0

    interface OnTabSelectedListener {
        fun onTabSelected(tabItem: ScreenChatTabResponse.TabItem?, position: Int)
    }

    override fun getItemViewType(position: Int): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 68497)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else tabItems[position].style
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder

        // Two patch hooks are checked in order: first the shared AdapterPatchHolder redirect, then
        // this class's own redirect.
        val proxy = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
        if (proxy.isSupported) {
            return proxy.result as RecyclerView.ViewHolder
        }

        val proxy2 = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 68498)
        if (proxy2.isSupported) {
            holder = proxy2.result as RecyclerView.ViewHolder
        } else if (viewType != 20) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_screen_chat_tab_item_privilege, parent, false)
            holder = TabViewHolder(view)
        } else {
            // view type 20 is the separator between tab groups
            val view = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_screen_chat_tab_item_separator, parent, false)
            holder = SeparatorViewHolder(view)
        }


        // The view was inflated with attachToRoot false, so a parent here is reported as
        // unexpected. Any exception is swallowed so the holder is still returned.
        try {
            if (holder.itemView.parent != null) {
                val info = "onCreateViewHolder getParent() != null crash hook," +
                    " holder ${holder.javaClass.name} parent ${parent.javaClass.name} viewType $viewType"
                Logger.w("findViewHolderCrash", info)
                ErrorReporter.report(info)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return holder
    }

    override fun getItemCount(): Int {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 68499)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else getTabCount()
    }

    /**
     * getItemCount goes through this method, so a patch on either one changes the count.
     */
    fun getTabCount(): Int {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 68500)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else tabItems.size
    }

    /**
     * Nothing here notifies the RecyclerView, so the caller must do that for the new list to
     * appear.
     */
    fun setTabList(tabList: ScreenChatTabList) {
        if (PatchProxy.proxy(arrayOf<Any>(tabList), this, changeQuickRedirect, false, 68501).isSupported) {
            return
        }
        tabItems.clear()
        tabItems.addAll(tabList.list)
        // Only a portrait list of exactly three tabs gets a fixed width. A list of any other size
        // clears the width set by an earlier three-tab list.
        tabWidth = 0
        if (isPortrait && getTabCount() == 3) {
            // Screen width is reduced by subtractScaledPx with 16f and 2, then by two 8dp gaps,
            // and the rest is split three ways with integer division. For example, if the first
            // term is 1000px and 8dp is 24px, each tab is (1000 − 48) / 3 = 317px wide.
            tabWidth = ((LiveUtils.subtractScaledPx(16f, 2, ScreenUtils2.getSystemScreenWidth()) - ScreenUtils2.dpToPxInt(8f) * 2) / 3)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this,
                        changeQuickRedirect, false, 68494).isSupported) {
            return
        }
        // A position past the list ends binding quietly, and separator holders need no binding.
        val tabItem = tabItems.getOrNull(position) ?: return
        if (holder !is TabViewHolder) {
            return
        }
        // Holders are recycled, so the width is set on every bind, falling back to the width
        // captured when the holder was created.
        if (tabWidth > 0) {
            holder.image.layoutParams.width = tabWidth
        } else {
            holder.image.layoutParams.width = holder.defaultWidth
        }
        // Only the selected tab gets the highlight, and only while its status is 0.
        if (position == selectedPosition && tabItems[position].status == 0) {
            holder.image.setBackgroundResource(R.drawable.garvinia_bg_screen_chat_img_selected)
        } else {
            holder.image.setBackgroundResource(R.drawable.garvinia_bg_screen_tab)
        }
        if (isPortrait) {
            ImageLoader.showModel(holder.image, tabItem.img)
        } else {
            ImageLoader.showModel(holder.image, tabItem.landscapeImg)
        }
        // status: 0 available, 1 locked, 2 disabled (dimmed)
        holder.image.imageAlpha = 255
        // A status other than 0, 1 or 2 leaves the lock icon as a recycled holder last had it.
        when (tabItem.status) {
            0 -> holder.lockIcon.visibility = View.GONE
            1 -> holder.lockIcon.visibility = View.VISIBLE
            2 -> {
                holder.lockIcon.visibility = View.GONE
                // Alpha is reset to full before this when, so only a disabled tab stays dimmed.
                holder.image.imageAlpha = 128
            }
        }
        // The click handler captures tabItem and the bound position. selectedPosition takes the
        // holder's current adapterPosition, which can differ from the bound position if the list
        // shifted without a rebind.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this,
                                changeQuickRedirect, false, 68493).isSupported) {
                    return
                }
                // A locked or disabled tab is never selected, and the listener is not called for
                // it.
                if (tabItem.status != 0) {
                    ToastUtils.showToast(tabItem.toast)
                    reportTabClick(this@ScreenChatTabAdapter, tabItem, "fail")
                    return
                }
                selectedPosition = holder.adapterPosition
                listener.onTabSelected(tabItem, position)
                reportTabClick(this@ScreenChatTabAdapter, tabItem, "success")
            }
        })
    }

    class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.screen_tab_img)
        val lockIcon: ImageView = itemView.findViewById(R.id.screen_tab_lock)
        /**
         * This is read once from the inflated layout params so that a later three-tab width can be
         * undone.
         */
        val defaultWidth: Int = image.layoutParams.width

    }

    class SeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val divider: View = itemView.findViewById(R.id.screen_tab_separator)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Runs a static patch hook and then an instance patch hook before logging. The event
         * records the user id, the honor level (0 when the user has no honor), the orientation,
         * the click result, the item's style and its toast text.
         */
        private fun reportTabClick(
            adapter: ScreenChatTabAdapter,
            tabItem: ScreenChatTabResponse.TabItem,
            result: String
        ) {
            if (PatchProxy.proxy(arrayOf<Any>(adapter, tabItem, result), null, changeQuickRedirect, true, 68496).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf<Any>(tabItem, result), adapter, changeQuickRedirect, false, 68502).isSupported) {
                return
            }
            val currentUser = HostServices.getUserService().user().currentUser
            val params = arrayOf(
                    "user_id" to currentUser.id.toString(),
                    "privilege_level" to (currentUser.userHonor?.level ?: 0).toString(),
                    "screen_layout" to (if (adapter.isPortrait) "portrait" else "landscape"),
                    "click_results" to result,
                    "danmu_level" to tabItem.style.toString(),
                    "results_reason" to tabItem.toast
            )
            EventTracker.getInstance().sendLog("livesdk_danmu_tab_click", mapOf(*params), Room::class.java, EventParams::class.java)
        }
    }
}
