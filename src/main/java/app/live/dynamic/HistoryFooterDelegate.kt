/*
 * Drives the footer row of the history list, which shows either a line of text or a running
 * loading animation depending on HistoryFooterItem.state. Binding passes the item to setupState,
 * which maps the state either to showLoadingState plus a string, or to showLoadingAnimation. The e
 * and f overrides both call showLoadingState, which stops the animation and shows the text again.
 * The title and loading views are looked up once and then switched between VISIBLE and GONE, so
 * after any of these calls only one of them is visible.
 */
package app.live.dynamic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.ResUtil
import app.dynamic.model.BaseModel

class HistoryFooterDelegate(
    val isLightTheme: Boolean
) : u.a.a.c<Any, RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun a(holder: RecyclerView.ViewHolder, o: Any) {
        holder as HistoryFooterViewHolder
        o as HistoryFooterItem
        if (PatchProxy.proxy(arrayOf(holder, o), this, changeQuickRedirect, false, 57565).isSupported) {
            return
        }

        // The state is read on every bind, so changing a HistoryFooterItem's state and binding it
        // again switches the footer between text and animation.
        holder.setupState(o)
    }

    /**
     * A supported dispatch returns its own holder. Otherwise the footer layout is inflated without
     * attaching it and themed through the holder.
     */
    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            57563)
        if (proxy.isSupported) {
            return proxy.result as HistoryFooterViewHolder
        }
        val itemView: View = inflater.inflate(R.layout.garvinia_dynamic_item_no_more, parent, false)
        val holder = HistoryFooterViewHolder(itemView, isLightTheme)

        return holder
    }

    /**
     * This resets the holder to its text view and stops the animation. The title text stays as the
     * last bind set it.
     */
    override fun e(holder: RecyclerView.ViewHolder) {
        holder as HistoryFooterViewHolder
        if (PatchProxy.proxy(arrayOf(holder), this, changeQuickRedirect, false, 57562).isSupported) {
            return
        }

        holder.showLoadingState()
    }

    /**
     * Performs the same reset as e, so either path leaves the ball animation stopped.
     */
    override fun f(holder: RecyclerView.ViewHolder) {
        holder as HistoryFooterViewHolder
        if (PatchProxy.proxy(arrayOf(holder), this, changeQuickRedirect, false, 57564).isSupported) {
            return
        }

        holder.showLoadingState()
    }

    class HistoryFooterViewHolder (itemView: View, isLightTheme: Boolean) : RecyclerView.ViewHolder(itemView) {
        /**
         * This dispatch field is separate from the delegate's own and is consulted only by this
         * holder's methods.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        val titleView: TextView = itemView.findViewById<TextView>(R.id.tv_title)
        /**
         * The loading view's startAnimation and stopAnimation are called only from the two show
         * methods below.
         */
        val loadingView: DoubleColorBallAnimationView = itemView.findViewById<DoubleColorBallAnimationView>(R.id.loading_anim_view)

        init {
            titleView.setTextColor(
                ResUtil.getColor(if(isLightTheme)R.color.garvinia_douyin_light_TextTertiary else R.color.garvinia_douyin_dark_TextTertiary)
            )
        }

        /**
         * For example, state 0 shows the title with the pull-to-load-more string and stops the
         * animation. State 1 does the same with the no-more-audience string. State 2 hides the
         * title and starts the animation without changing the title's text.
         */
        fun setupState(historyFooter: HistoryFooterItem) {
            if (PatchProxy.proxy(arrayOf(historyFooter), this, changeQuickRedirect, false, 57561).isSupported) {
                return
            }
            // 状态: 0 上拉加载, 1 已经加载全部, 2 加载中
            when(historyFooter.state) {
                // Any value outside 0 to 2 matches no branch, so the views keep whatever the
                // previous bind left.
                0 -> {
                    showLoadingState()
                    titleView.text = ResUtil.getString(R.string.garvinia_live_history_pull_load_more)
                }
                1 -> {
                    showLoadingState()
                    titleView.text = ResUtil.getString(R.string.garvinia_live_history_no_more_audience)
                }
                2 -> {
                    showLoadingAnimation()
                }
            }
        }

        /**
         * The text is hidden before the animation starts, so only the loading view is visible.
         */
        fun showLoadingAnimation() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57559).isSupported) {
                return
            }
            titleView.visibility = View.GONE
            loadingView.visibility = View.VISIBLE
            loadingView.startAnimation()
        }

        /**
         * Shows the text line and stops the animation, the reverse of showLoadingAnimation.
         * setupState calls it for states 0 and 1 before setting the text.
         */
        fun showLoadingState() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57560).isSupported) {
                return
            }
            titleView.visibility = View.VISIBLE
            loadingView.visibility = View.GONE
            loadingView.stopAnimation()
        }
    }

    /**
     * state is a var, so the same item can be moved between the three states the footer handles.
     * Values are not checked here.
     */
    class HistoryFooterItem (theState: Int) : BaseModel() {
        var state = theState
    }

}
