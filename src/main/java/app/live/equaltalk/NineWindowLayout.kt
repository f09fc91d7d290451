/*
 * Shows a nine-seat guest grid for a live room in a RecyclerView, optionally with a KTV feed view
 * below it whose order stream drives seat highlighting. Construction fills the grid with nine
 * empty placeholder seats sized from the screen width. setLivePlayerView later rebuilds the
 * adapter from the measured parent width and places guests using onlineList, positionTypeMap and
 * interactStatusMap. The order subscription is held in disposables: it is created in init, cleared
 * on detach and recreated on attach when empty. This layout intercepts every touch event, so its
 * children never receive touches.
 */
package app.live.equaltalk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.CollectionUtils2
import app.common.util.ScreenUtils2
import app.common.util.rx.RxUtils
import app.core.ServiceLocator
import app.interact.fennevan.SpacingDecoration
import app.sytato.model.SeatState
import app.sytato.platform.model.LinkPlayerInfo
import app.live.common2.SingSource
import app.live.common2.KtvSingSource
import app.live.ktv.guest.GuestListAdapter
import app.live.ktv.guest.GuestListAdapter2
import app.live.ktv.guest.GuestViewHelper
import app.live.message.OrderInfo
import app.live.seat.animation.FollowHintAnimManager
import app.live.seat.animation.SeatAnimationManager
import app.overlay.ui.PlayerView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.evronex.ui.CEqualLayoutManager
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveInitSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.disposables.CompositeDisposable
import live.ktv.seat.KtvSeatView

@SuppressLint("ViewConstructor")
class NineWindowLayout(context: Context, showFrom:Int) : NineWindowContainer(context, showFrom), SingSource, KtvSingSource {

    companion object {
        // Highlights the seat of the user who currently owns the song; clears all highlights when there is none
        fun highlightSingingUser(nineWindowLayout: NineWindowLayout, src: OrderInfo?) {
            // A null order means nobody is singing, so every seat is turned off.
            if (src == null) {
                val count = nineWindowLayout.adapter?.itemCount?:0
                val rv = nineWindowLayout.findViewById<RecyclerView>(R.id.rv_blinddate_window)
                for (i in 0 until count) {
                    // findViewHolderForAdapterPosition returns null for positions with no bound
                    // view, so only seats currently laid out are changed.
                    val viewHolder = rv?.findViewHolderForAdapterPosition(i)
                    if (viewHolder is GuestListAdapter.GuestViewHolder) {
                        GuestViewHelper.setHighlight(viewHolder.itemView, false)
                    }
                }
            } else {
                val count = nineWindowLayout.adapter?.itemCount?:0
                val rv = nineWindowLayout.findViewById<RecyclerView>(R.id.rv_blinddate_window)
                for (i in 0 until count) {
                    val viewHolder = rv?.findViewHolderForAdapterPosition(i)
                    if (viewHolder is GuestListAdapter2.GuestViewHolder) {

                        // Exactly one seat, the one whose guest id matches the order's user id, is
                        // turned on; every other seat in the loop is turned off, so an old
                        // highlight cannot linger.
                        if (viewHolder.guestInfo?.user?.id == src.userInfo?.userId) {
                            GuestViewHelper.setHighlight(viewHolder.itemView, true)
                        } else {

                            GuestViewHelper.setHighlight(viewHolder.itemView, false)
                        }
                    }
                }
            }
        }
    }

    private var room: Room?=null
    /**
     * Passed to the adapter as guest filters each time setLivePlayerView fills the seats.
     */
    private val seiInfoList = ArrayList<SeatState>()
    private var livePlayerView: PlayerView? = null
    private var onlineList: List<LinkPlayerInfo>? = null
    /**
     * One instance is passed to the adapter built in init and to every adapter rebuilt later, so
     * all of them share it.
     */
    private val interactParams = FollowHintAnimManager(null, null, showFrom)
    private val windowHeight: Int
    private val itemDecoration: SpacingDecoration
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Maps an interact id to a silence status that overrides the status on that guest's copied
     * seat entry.
     */
    private val interactStatusMap = HashMap<String, Int>()
    /**
     * Maps an interact id to the seat slot, 0 to 8, where that guest is drawn; guests with no
     * entry are not placed.
     */
    private val positionTypeMap = HashMap<String, Int>()
    private var adapter:GuestListAdapter2?=null
    var ktvComponentFeedView:KtvSeatView?=null
    init {
        LiveInitSettingKeys.LIVE_EQUAL_TALK_ROOM_TOP_MARGIN_RATIO
        itemDecoration = SpacingDecoration(ScreenUtils2.dpToPxInt(2f), ColorDrawable(ScreenUtils2.getColor3(R.color.garvinia_equal_talk_item_decoration)))

        View.inflate(context, R.layout.garvinia_layout_nine_window_room, this)
        // nine empty seats as placeholders
        val emptyList=ArrayList<LinkPlayerInfo>(9)
        for(item in 0..8) {
            emptyList.add(LinkPlayerInfo().also {
                it.extra = null
            })
        }
        val displayMetrics = ScreenUtils2.getSystemScreenWidth()
        val rootWidth: Float = ScreenUtils2.getSystemScreenWidth().toFloat()
        // The grid height is eight ninths of the screen width, for example 1080 px gives 960 px.
        windowHeight = (rootWidth * (8 / 9.0f)).toInt()
        // The displayMetrics terms cancel out, so this is (width - 4) / 4: 1080 px gives 269 px
        // per item, and the item height below is 16/18 of that, 239 px.
        val itemWidth: Float = (rootWidth - displayMetrics * (2f * 2 / displayMetrics)) / 4f
        adapter = GuestListAdapter2(emptyList, SeatAnimationManager(12), interactParams, null, null, false, itemWidth.toInt(), (itemWidth * (16 / 18.0f)).toInt(),showFrom)
        var findViewById = findViewById<RecyclerView>(R.id.rv_blinddate_window)
        // Keeps a single decoration on the list. When one is already present, the one at index 0
        // is swapped out rather than adding a second.
        if(findViewById.itemDecorationCount==0){
            findViewById<RecyclerView>(R.id.rv_blinddate_window)?.addItemDecoration(itemDecoration)
        }else if(findViewById.itemDecorationCount>0){
            // replace the existing decoration with this one
            findViewById<RecyclerView>(R.id.rv_blinddate_window)?.removeItemDecorationAt(0)
            findViewById<RecyclerView>(R.id.rv_blinddate_window)?.addItemDecoration(itemDecoration)
        }

        findViewById<RecyclerView>(R.id.rv_blinddate_window)?.adapter=adapter
        // With no item animator, notifyDataSetChanged redraws seats at once without change
        // animations.
        findViewById<RecyclerView>(R.id.rv_blinddate_window)?.itemAnimator = null
        findViewById<RecyclerView>(R.id.rv_blinddate_window)?.layoutParams?.height = windowHeight

        findViewById<RecyclerView>(R.id.rv_blinddate_window)?.layoutManager = CEqualLayoutManager()
        setClickable(false)
        ImageLoader.showUrl(findViewById<HSImageView>(R.id.iv_top_bg), LiveSettingKeys.LIVE_EQUALROOM_TOP_BG_URL.value)
        ImageLoader.showUrl(findViewById<HSImageView>(R.id.iv_bottom_bg), LiveSettingKeys.LIVE_EQUALROOM_BOTTOM_BG_URL.value)

        if (LiveConfigSettingKeys.LIVE_KTV_FEED_COMPONENT_VIEW_ENABLE.value) {
            ktvComponentFeedView = ServiceLocator.getService(IKtvService::class.java).getKtvComponentFeedView(context, false)
            // place the KTV feed view below the seat grid
            val params = ConstraintLayout.LayoutParams(-1, -2)
            // PARENT_ID is 0, so the feed view is pinned to the parent's start and left edges,
            // matches its width (-1) and wraps its height (-2).
            params.startToStart = 0
            params.leftToLeft = 0
            params.topToBottom = R.id.rv_blinddate_window
            ktvComponentFeedView?.attachView(findViewById<ConstraintLayout>(R.id.root_container), params)
            // Subscribing only here when the feature flag is on means disposables stays empty
            // otherwise, and the attach check then finds no feed view to subscribe to.
            subscribeOrderInfo()
        }
    }

    private fun subscribeOrderInfo() {
        // Each emitted order re-runs highlightSingingUser on this layout; the subscription is
        // added to disposables so detach can cancel it.
        ktvComponentFeedView?.getOrderInfoObservable()?.subscribe { highlightSingingUser(this, it.source) }?.let { RxUtils.addTo(it, disposables) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // init already subscribed, so this check avoids a second subscription on the first attach
        // and only resubscribes after a detach has cleared disposables.
        if (disposables.size() == 0) {
            subscribeOrderInfo()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes the order subscription but leaves the CompositeDisposable reusable for
        // the next attach.
        disposables.clear()
        // Resets the top margin on the player view's grandparent when its params are one of these
        // three types; for any other type the margin is left as it is.
        val parent = livePlayerView?.parent?.parent
        val layoutParams = (parent as? View)?.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.topMargin = 0
        } else if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.topMargin = 0
        } else if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.topMargin = 0
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Returning true sends every touch to this layout's own onTouchEvent, so the seat views
        // inside never see touches.
        return true
    }

    override fun setLivePlayerView(playerView: PlayerView?) {
        val parentView = parent as? View
        // rebuild the adapter once the parent has been measured
        parentView?.post(Runnable {
            val emptyList=ArrayList<LinkPlayerInfo>(9)
            for(item in 0..8) {
                emptyList.add(LinkPlayerInfo().also {
                    it.extra = null
                })
            }
            parentView.width.takeIf {
                it > 0
            }?.let { width ->
                val itemWidth: Float = (width - width * (2f * 2 / width)) / 4f
                adapter = GuestListAdapter2(emptyList, SeatAnimationManager(12), interactParams, null, null, false, itemWidth.toInt(), (itemWidth * (16 / 18.0f)).toInt(),showFrom)
                // With no room set, the target user id falls back to 0.
                adapter?.targetUserId = room?.ownerUserId ?: 0L
                findViewById<RecyclerView>(R.id.rv_blinddate_window)?.adapter=adapter
                val currentOnlineList = onlineList
                // When onlineList is null or empty, the new adapter keeps its nine empty
                // placeholders.
                if(currentOnlineList!=null){
                    val newList = ArrayList<LinkPlayerInfo>(9)
                    if (!CollectionUtils2.isListEmpty(currentOnlineList)) {
                        for(item in 0..8) {
                            newList.add(LinkPlayerInfo().also {
                                it.extra = null
                            })
                        }
                        // put each online guest into the slot given by its position type
                        for (i in 0 until currentOnlineList.size) {
                            val info = currentOnlineList[i]
                            val position  = info.position
                            // A guest is placed only when its own position is 0 to 8 and
                            // positionTypeMap maps its interact id to a slot 0 to 8. The slot
                            // comes from the map, not from position, and a later guest with the
                            // same slot overwrites an earlier one.
                            if (position in 0..8) {
                                val viewType = (positionTypeMap[info.interactId] ?: -1)
                                if (viewType in 0..8) {

                                    // The silence status is written on copyInfo rather than on the
                                    // onlineList entry, and the copy is what goes into the slot.
                                    val copyInfo = info.copy()
                                    if(interactStatusMap.containsKey(info.interactId)){
                                        copyInfo.silenceStatus=interactStatusMap[info.interactId]?:0
                                    }
                                    newList[viewType] = copyInfo
                                }
                            }
                        }
                        // Filters are set before the list is handed over, so the update sees the
                        // current seiInfoList.
                        adapter?.setGuestFilters(seiInfoList)
                        adapter?.updateGuestList(newList)
                        adapter?.notifyDataSetChanged()
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        })


        // The player view is stored and laid out right away, before the posted rebuild runs.
        livePlayerView = playerView
        livePlayerView?.setScaleType(3)
        val layoutParams = livePlayerView?.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.gravity = Gravity.TOP
            livePlayerView?.setLayoutParams(layoutParams)
        }
        val layoutParams1 = livePlayerView?.layoutParams
        if (layoutParams1 is RelativeLayout.LayoutParams) {
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            livePlayerView?.setLayoutParams(layoutParams1)
        }
        (livePlayerView as? View)?.requestLayout()
    }

    override fun getCurrentSingUserId(): Long {
        // Always reports 0 as the singing user id.
        return 0
    }

    override fun getKtvSeiModelStr(): String {
        return ""
    }

}
