/*
 * Shows a horizontal row of DIY cards for the selected gift and turns a chosen card into a panel
 * event that carries its icon bitmap. bindData fills the shared cards list from the gift's extra
 * info and refreshes the adapter. Each CardViewHolder draws one card and watches the panel state,
 * so it can mark the card whose index equals the DiyState tabIndex. loadCardImage picks the icon
 * (a Base64 local bitmap cropped to cellFrame, or a remote cell icon or gift image loaded on an io
 * thread) and posts a ClickDiyGiftTabEvent with the index, plugins and the gift id held in time.
 * Tapping the background loads the gift's assets, in portrait only.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar.diy

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.monitor.ErrorReporter
import app.common.util.ToastUtils
import app.common.util.dpToPxInt
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.gift.message2.GiftCard
import app.gift.message2.GiftInfo
import app.gift.message2.PluginInfo
import app.live.assets.AssetsLoader
import app.live.assets.AssetsManager2
import app.live.assets.AssetsManagerRegistry
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.ClickDiyGiftTabEvent
import app.feature.pageselect.rules.GiftPanelState.PanelState
import app.feature.pageselect.rules.GiftPanelState.SelectionState
import app.gift.diy.cache.AssetDownloadCallback
import app.gift.diy.cache.DiyGiftCardLocalInfo
import app.gift.diy.cache.DiyGiftObserver
import app.gift.diy.cache.GiftItemClickListener
import app.gift.message3.GiftReporter
import app.gift.helper.getCurrentGiftState
import app.gift.helper.getGiftExtraInfo
import app.gift.item.ItemBase
import app.gift.helper.GiftViewModels.observeGiftState
import app.gift.helper.GiftViewModels.postGiftEvent
import app.common.image.ImageLoader
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.bytedance.common.utility.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/*
 * DIY 礼物面板
 */
class DIYGiftWidget : LiveWidget() {

    /**
     * Shared by the adapter count, the item decoration's last-position check and
     * updateSelectedState's index lookup; bindData replaces it as a whole.
     */
    val cards: ArrayList<GiftCard> = ArrayList() // 显示在礼物列表上面的礼物
    var gift: GiftInfo? = null // 关联的礼物
    var name: String? = null
    /**
     * Holds the latest image load from loadCardImage. It is disposed before each new load and in
     * onDestroy, so only the newest load can post its event.
     */
    var subscription: Disposable? = null
    var time: Long = 0
    var giftList: RecyclerView? = null
    var title: TextView? = null
    var background: View? = null
    val adapter = CardAdapter()
    /**
     * Fetched once per widget from the registry and passed to AssetsLoader in loadAssets.
     */
    val assetsManager: AssetsManager2 = AssetsManagerRegistry.getManager("effects")
    val pendingCards = ArrayList<GiftCard>()

    override fun getLayoutId() = R.layout.garvinia_top_gift_diy_view

    override fun onCreate() {
        super.onCreate()
        giftList = findViewById(R.id.gift_diy_list) as RecyclerView?
        giftList?.adapter = adapter
        giftList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The first card gets a 12dp left inset, every other card gets an 8dp gap, and the last
        // card also gets a 12dp right inset. With three cards: position 0 gets left 12, position 1
        // gets left 8, position 2 gets left 8 and right 12. A single card gets 12 on both sides.
        giftList?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildLayoutPosition(view)
                if (position == 0) {
                    outRect.left = 12.dpToPxInt()
                } else {
                    outRect.left = 8.dpToPxInt()
                }
                if (position == cards.size - 1) {
                    outRect.right = 12.dpToPxInt()
                }
            }
        })
        title = findViewById(R.id.gift_diy_title) as TextView?
        background = findViewById(R.id.gift_diy_bg)
        background?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                loadAssets()
                gift?.let {
                    GiftReporter.giftDiyEntranceClick(it.giftId)
                }
            }
        })

        // Scrolls the row so the card at the DiyState tabIndex is in view; other panel states are
        // ignored.
        observeGiftState("GiftDialogViewModel", this@DIYGiftWidget, Observer<PanelState> { value ->
            if (value is SelectionState.DiyState) {
                giftList?.scrollToPosition(value.tabIndex)
            }
        })
    }

    /**
     * Shows the DIY card row of the selected gift, from its extra info's toolbar cards and button. Returns
     * false when the item is not a gift with such cards.
     */
    fun bindData(panel: ItemBase<*>?): Boolean {
        // The safe cast returns false both for a null panel and for data that is not a GiftInfo.
        val info = panel?.data as? GiftInfo ?: return false
        val toolbar = getGiftExtraInfo(info.giftId)?.diyGiftToolbarInfo
        val toolbarCards = toolbar?.cards
        // A null or empty card list returns here, before gift, time, name or cards change, so the
        // previous binding stays as it was.
        if (toolbarCards.isNullOrEmpty()) return false
        gift = info
        // The card events carry the gift id in time; the panel takes them only for its selected gift.
        time = info.giftId
        // The page the entrance opens once the DIY assets are loaded (see loadAssets).
        name = toolbar.button?.schema
        // The list is cleared and refilled in place, because the adapter and the decoration read
        // this same list; notifyDataSetChanged then rebinds every holder.
        cards.clear()
        cards.addAll(toolbarCards)
        adapter.notifyDataSetChanged()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending icon load so its consumer cannot post a tab event after the widget is
        // destroyed.
        subscription?.dispose()
    }

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Gives code that holds only the holder a way to reach the enclosing widget.
         */
        val owner: DIYGiftWidget get() = this@DIYGiftWidget
        var card: GiftCard? = null
        val mainText: TextView = itemView.findViewById(R.id.main_text)
        val subText: TextView = itemView.findViewById(R.id.sub_text)
        val iconView: HSImageView = itemView.findViewById(R.id.diy_icon)
        val selectedView: HSImageView = itemView.findViewById(R.id.selected_view)

        // Registers one state observer per holder, so a recycled holder is observed once.
        init {
            observeGiftState("GiftDialogViewModel", this@DIYGiftWidget, DiyGiftObserver<PanelState>(this))
        }

        /**
         * Both texts are reset first. Otherwise a recycled holder would keep the previous card's
         * text when the new card's text is null or empty.
         */
        fun bind(card: GiftCard) {
            this.card = card
            this.mainText.text = ""
            this.subText.text = ""
            card.mainText?.let {
                if (!TextUtils.isEmpty(it)) {
                    this.mainText.text = it
                }
            }
            card.subText?.let {
                if (!TextUtils.isEmpty(it)) {
                    this.subText.text = it
                }
            }
            // A local card's icon is decoded from Base64 and cropped to toolbarFrame only when the
            // frame fits. Example: a 200x100 bitmap with frame x=10, y=20, w=50, h=40 gives i1=60
            // and i2=60, both within bounds, so a 50x40 crop is taken at (10,20). With w=250,
            // i1=260 exceeds 200 and the whole bitmap is shown. Negative x or y is clamped to 0.
            if (card is DiyGiftCardLocalInfo && !TextUtils.isEmpty(card.localIconBitmap)) {
                try {
                    val data = Base64.decode(card.localIconBitmap, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                    var cardIcon: Bitmap? = null
                    val frame = card.toolbarFrame
                    if (frame != null) {
                        val x = frame.x?.toInt() ?: 0
                        val x0 = if (x >= 0) x else 0
                        val y = frame.y?.toInt() ?: 0
                        val y0 = if (y >= 0) y else 0
                        val i1 = x0 + (frame.width?.toInt() ?: 0)
                        if (i1 <= bitmap.width) {
                            val i2 = y0 + (frame.height?.toInt() ?: 0)
                            if (i2 <= bitmap.height) {
                                cardIcon = Bitmap.createBitmap(
                                    bitmap, x0, y0,
                                    frame.width?.toInt() ?: 0, frame.height?.toInt() ?: 0,
                                    null, false
                                )
                            }
                        }
                    }
                    iconView.setImageBitmap(cardIcon ?: bitmap)
                } catch (ex: Exception) {
                    ImageLoader.showModel(iconView, gift?.giftImage)
                }
            } else {
                // Non-local cards, and local cards with an empty bitmap string, use the card's own
                // iconImg, falling back to the gift image.
                if (card.iconImg != null) {
                    ImageLoader.showModel(iconView, card.iconImg)
                } else {
                    ImageLoader.showModel(iconView, gift?.giftImage)
                }
            }
            itemView.setOnClickListener(GiftItemClickListener(this, card))
            // Applies the current panel state right away, so a rebound holder's marker matches its
            // new card rather than the old one.
            updateSelectedState(getCurrentGiftState())
        }

        fun updateSelectedState(state: PanelState?) {
            // The marker is shown only when the DiyState tabIndex equals this card's position in
            // cards. indexOf gives -1 for a card not in the list, so it is hidden then. States
            // other than DiyState leave the marker as it was.
            if (state is SelectionState.DiyState) {
                if (state.tabIndex == cards.indexOf(card)) {
                    selectedView.setVisibilityVisible()
                } else {
                    selectedView.setVisibilityGone()
                }
            }
        }
    }

    inner class CardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = cards.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val card = cards[position]
            (holder as CardViewHolder).bind(card)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflated with a null root, so the item view normally starts with no parent; the
            // check below logs either case.
            val view = LayoutInflater.from(context).inflate(R.layout.garvinia_base_diy_gift_card_view_holder, null)
            val holder = CardViewHolder(view)
            // Reports holders whose item view is already attached to a parent
            try {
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
    }

    /**
     * Every path ends in one ClickDiyGiftTabEvent carrying time, either posted at once or once a
     * load completes.
     */
    fun loadCardImage(card: GiftCard?, index: Int, reportEvent: Boolean) {
        if (card == null) {
            // A null card still posts an event, with index -2 and no bitmap or plugins.
            postGiftEvent(ClickDiyGiftTabEvent(-2, null, null, reportEvent, time))
            return
        }
        if (card is DiyGiftCardLocalInfo) {
            // Local cards crop with cellFrame rather than toolbarFrame and post at once with no
            // network load; a decode error falls through to the remote load below.
            if (!TextUtils.isEmpty(card.localIconBitmap)) {
                try {
                    val data = Base64.decode(card.localIconBitmap, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                    var cardIcon: Bitmap? = null
                    val frame = card.cellFrame
                    if (frame != null) {
                        val x = frame.x?.toInt() ?: 0
                        val x0 = if (x >= 0) x else 0
                        val y = frame.y?.toInt() ?: 0
                        val y0 = if (y >= 0) y else 0
                        val i1 = x0 + (frame.width?.toInt() ?: 0)
                        // Same crop rule as in bind, applied to cellFrame. A frame that overruns
                        // the bitmap leaves cardIcon null, and the full bitmap is posted.
                        if (i1 <= bitmap!!.width) {
                            val i2 = y0 + (frame.height?.toInt() ?: 0)
                            if (i2 <= bitmap.height) {
                                cardIcon = Bitmap.createBitmap(
                                    bitmap, x0, y0,
                                    frame.width?.toInt() ?: 0, frame.height?.toInt() ?: 0,
                                    null, false
                                )
                            }
                        }
                    }
                    //端上缓存了本地手机的资源，直接走流程
                    postGiftEvent(
                        ClickDiyGiftTabEvent(
                            index,
                            cardIcon ?: bitmap,
                            card.plugins,
                            reportEvent,
                            time
                        )
                    )
                    return
                } catch (ex: Exception) {
                    // An undecodable local icon falls through to the remote load below.
                }
            }
        }
        // The remote path loads the card's giftCellIcon, or the gift image when it is absent. The
        // load runs on the io scheduler and the result is delivered on the main thread. Disposing
        // the previous subscription means a slower earlier load cannot post after a later click.
        // Errors go to separate consumers, one for each branch.
        if (card.giftCellIcon != null) {
            subscription?.dispose()
            subscription = ImageLoader.loadBitmap(card.giftCellIcon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Bitmap> {
                    override fun accept(t: Bitmap?) {
                        postGiftEvent(ClickDiyGiftTabEvent(index, t, card.plugins, reportEvent, time))
                    }
                }, DIYGiftWidgetErrorConsumer)
        } else {
            subscription?.dispose()
            subscription = ImageLoader.loadBitmap(gift?.giftImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Bitmap> {
                    override fun accept(t: Bitmap?) {
                        postGiftEvent(ClickDiyGiftTabEvent(index, t, card.plugins, reportEvent, time))
                    }
                }, DIYGiftWidgetErrorConsumer2)
        }
    }

    private fun loadAssets() {
        // A missing portrait flag counts as portrait because the default is true; in landscape
        // only a toast is shown and nothing loads.
        if (!dataCenter.get("data_is_portrait", true) as Boolean) {
            ToastUtils.showResToast(R.string.garvinia_diy_gift_landscape_tips)
        } else {
            // With no schema name nothing loads; the name is handed to the download callback along
            // with the widget.
            name?.let {
                val assetIds = ArrayList<Long>()
                // The asset ids are copied into a new list, which is empty when no gift is bound.
                assetIds.addAll(gift?.assetIds ?: arrayListOf())
                AssetsLoader().loadAssets(
                    assetsManager, assetIds, AssetDownloadCallback(it, this),
                    3
                )
            }
        }
    }

    /**
     * Maps each plugin to its pluginId in list order, keeping duplicates; a null list gives an
     * empty result.
     */
    fun collectIds(plugins: ArrayList<PluginInfo>?): List<Int> {
        val pluginIds = ArrayList<Int>()
        plugins?.let {
            it.forEach { pluginIds.add(it.pluginId) }
        }
        return pluginIds
    }

}
