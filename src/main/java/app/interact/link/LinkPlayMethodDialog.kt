/*
 * Shows the InteractItem list it is given as vertical rows inside a sheet dialog. onCreate
 * attaches a shared adapter to rv_play_method, hands it PlayMethodAdapter and items, and logs that
 * the panel was shown. For each row, PlayMethodAdapter inflates a PlayMethodViewHolder and binds
 * the name, description, first icon URL and a PlayMethodClickListener. It also stores the item on
 * the holder so that d can later log that row by its type. dismiss also disposes disposables.
 */
package app.interact.link

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ImageRequestBuilder
import app.core.ServiceLocator
import app.event3.findViewModel
import live.teamfight.TeamFightTracker
import app.link.event.LinkLogger
import app.live.room.InteractionViewModel
import app.live.chatroom.proto.InteractListResponse.InteractItem
import app.live.ui2.LayoutSheetDialog
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.ttlive_dialog_interact_video_talk_integration_play_method.*

class LinkPlayMethodDialog(
    context: Context,
    var room: Room,
    val mDataCenter: DataCenter,
    var items: List<InteractItem>?,
    var source: String?,
    var playMode: Int
) : LayoutSheetDialog(context, false) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var disposables = CompositeDisposable()

    private val frequencyConfig =
        LiveConfigSettingKeys.VIDEO_EQUAL_SWITCH_FREQUENCY_CONFIG.value
    private val tagArray = arrayListOf<String>()

    // The sheet is closed first, then disposables is disposed so that nothing held there outlives
    // the dialog.
    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21926).isSupported) {
            return
        }
        super.dismiss()
        disposables.dispose()
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_dialog_interact_video_talk_integration_play_method
    }

    private val adapter = u.a.a.f()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 21924).isSupported) {
            return
        }

        super.onCreate(savedInstanceState)
        val viewModel = findViewModel(InteractionViewModel::class.java)
        rv_play_method.layoutManager =
            SSLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // This runs before rv_play_method receives the adapter and before items are passed in.
        adapter.k(
            InteractItem::class.java,
            PlayMethodAdapter()
        )
        rv_play_method.adapter = adapter
        rv_play_method.isNestedScrollingEnabled = true
        // items must be non-null when the dialog is created; a null list makes the !! throw a
        // NullPointerException here.
        adapter.l(items!!)
        // A null source is logged as link_setting_panel, while the panel name is always
        // Link_panel.
        val panelSource = source ?: "link_setting_panel"
        LinkLogger.logShowLinkPlaymodePanel("Link_panel", panelSource)
    }

    // Holds the views of one row, each looked up only on first access; item keeps what bind last
    // put in this row.
    inner class PlayMethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val containerView: ViewGroup by lazy { itemView.findViewById<ViewGroup>(R.id.cl_item_link_play_method) }
        val imageView: HSImageView by lazy { itemView.findViewById<HSImageView>(R.id.iv_link_play_method) }
        val tvName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_link_play_method_name) }
        val tvDes: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_link_play_method_des) }
        var item: InteractItem? = null

        val dialog: LinkPlayMethodDialog
            get() = this@LinkPlayMethodDialog

    }

    // Defines the row behaviour for InteractItem entries: c builds holders, a binds them and d
    // logs a row by its item type.
    inner class PlayMethodAdapter :
        u.a.a.c<InteractItem, PlayMethodViewHolder>() {

        override fun c(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): PlayMethodViewHolder {
            // If PatchProxy handles the call, its result is returned as the holder instead of
            // inflating one.
            val result = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 21911)
            if (result.isSupported) {
                return result.result as PlayMethodViewHolder
            }

            // Inflated with attachToRoot false, so the RecyclerView adds the row itself.
            return PlayMethodViewHolder(
                inflater.inflate(
                    R.layout.garvinia_item_link_play_method,
                    parent, false
                )
            )
        }

        override fun a(
            holder: PlayMethodViewHolder,
            item: InteractItem
        ) {
            if (PatchProxy.proxy(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 21913).isSupported) {
                return
            }

            holder.bind(item)
        }


        /**
         * Nothing is logged for a holder that has not been bound yet, because item is still null
         * then.
         */
        override fun d(holder: PlayMethodViewHolder) {
            if (PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 21912).isSupported) {
                return
            }

            val type = holder.item?.type ?: return
            //上报闪现
            LinkLogger.logLinkPlaymodePanelItemShow(type, "Link_panel", "link_interact_panel_tab")
            // Beyond the common log above, type 2 also reports through TeamFightTracker and type 6
            // through IKtvService; other types get only the common log.
            when (type) {
                2 -> {
                    TeamFightTracker.reportIconShow("link_panel")
                }
                6 -> {
                    ServiceLocator.getService(IKtvService::class.java).onChallengeIconShow()
                }
            }
        }

        /**
         * As an extension on the holder, tvName, tvDes, imageView and containerView resolve to
         * this holder's own views.
         */
        private fun PlayMethodViewHolder.bind(item: InteractItem) {
            if (PatchProxy.proxy(arrayOf<Any>(item), this, changeQuickRedirect, false, 21919).isSupported) {
                return
            }

            // This is stored first so that d can later read the type of the item shown in this
            // row.
            this.item = item
            tvName.text = item.name.toString()
            tvDes.text = item.des.toString()
            // Only the first icon URL is loaded. If the icon is missing or has no URLs, the image
            // view is left empty, because recycled holders are cleared first.
            imageView.setImageDrawable(null)
            item.icon?.urls?.firstOrNull()?.let {
                ImageRequestBuilder.with(this.itemView.context).load(it)
                    .into(imageView)
            }

            // A new listener is made on each bind, so a recycled row never keeps the listener of
            // its previous item.
            containerView.setOnClickListener(
                PlayMethodClickListener(
                    this,
                    item
                )
            )
        }
    }
}
