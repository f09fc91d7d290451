/*
 * Shows a bottom sheet that lists the anchors of a group live room, with one row per anchor and a
 * footer row at the end. onCreate picks the dialog style and listens to gift panel state.
 * onCreateView inflates the layout, caches its views and subscribes to bus events.
 * onActivityCreated sizes the window, wires the PK button, loads a default background, builds the
 * list and runs the first refreshData. refreshData copies GroupShow data from getGiftPanelInfo
 * into roomState, anchorList and the TicketViewModel, and the adapter and row holders read those
 * shared fields when they bind. Follow events either follow the anchor, for a logged-in user, or
 * start a login flow and close the dialog.
 */
package app.gift.grouplive.anchorlist

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.widget.CommonDialogFragment
import app.ad.log.IAdLogService
import app.live.room.LiveRoomViewModel
import app.common.image.AdLogger
import app.common.image.ImageLoader
import app.settings.util.SettingItem2
import app.common.util.LiveTypeHelper
import live.util2.LiveUtils
import app.common.util.ToastUtils
import app.core.ServiceLocator
import com.bytedance.live.datacontext.DataContexts
import app.events.EventBus
import app.live.gift.sort.GiftListSource
import app.feature.pageselect.rules.GiftPanelState
import app.gift.helper.getGiftPanelInfo
import app.gift.helper.GiftViewModels
import app.gift.message2.GroupShow
import app.gift.message2.GroupShowUser
import app.gift.message3.GiftReporter
import app.hook.ViewHolderCrashHook
import app.interact.game.FenraZoIconState
import app.live.interact.model.FenraZoExtra
import app.live.gift.ticket.TicketViewModel
import app.live.seat.UserFollowEvent
import app.state.rx.CastStateObserver
import app.live.stats.EventTracker
import live.search.params.AdTrackContext
import live.search.params.EventParams
import live.search.params.SearchPlaceholder
import live.search.params.EndPageLog
import app.track.TrackParams
import live.search.params.ConnectionEvent
import app.live.ui2.LiveBottomSheetDialog
import app.monitor.ErrorReporter
import app.prefs.LivePluginProperties
import app.ui.util.ActivityTransmission
import app.core.ServiceManager
import app.event3.getViewModel
import app.follow.FollowManager
import androidx.core.os.bundleOf
import app.ui.util.DisplayUtils
import app.user.model.BaseSubscriber
import app.user.model.GiftViewModelManager
import app.user.model2.UserInfo
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.core.gift.IGiftCoreService
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.RoundImageView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

/**
 * Fragment-backed dialog. Every method first calls PatchProxy.proxy and returns at once when the
 * result reports isSupported, so the body after that check runs only when no redirect handles the
 * call.
 */
class GroupLiveAnchorDialog : CommonDialogFragment() {

    /**
     * Context used both for the list's layout manager and for inflating every row. It is not
     * assigned inside this class.
     */
    var ownerContext: Context? = null

    /**
     * Passed to LiveRoomViewModel.getOrCreate, to the ad-source checks and to the follow request,
     * so the follow handling depends on it.
     */
    var dataCenter: DataCenter? = null

    /**
     * onCreate always resets this to false, so the plain dialog style is chosen and
     * FLAG_FULLSCREEN is never cleared.
     */
    var fullScreen = false

    var rootView: View? = null

    var recyclerView: RecyclerView? = null

    var firstTitle: TextView? = null

    var secondTitle: TextView? = null

    /**
     * Reads anchorList, roomState and receiverState at bind time, so refreshData must update those
     * before it calls notifyDataSetChanged.
     */
    var adapter = AnchorAdapter()

    /**
     * Null until the first refreshData. The adapter treats null as an empty list, so only the
     * footer row is shown.
     */
    var anchorList: List<GroupShowUser>? = null

    /**
     * Latest GroupShow from the gift panel. When it is null, neither isPkMode nor isSingleLiveMode
     * holds and the default layout is used.
     */
    var roomState: GroupShow? = null

    var splitLine: View? = null

    var scrollTopView: View? = null

    var backIcon: View? = null

    var backIconImage: View? = null

    var pkContainer: View? = null

    var pkButton: View? = null

    var pkButtonText: TextView? = null

    /**
     * Compared against pageThreshold in updateSplitLine to decide whether the split line shows.
     */
    var scrollOffset = 0

    var backgroundImage: RoundImageView? = null

    /**
     * Fragment-scoped view model, created in onActivityCreated. Until then it is null, and
     * refreshData skips the ticket updates.
     */
    var receiverState: TicketViewModel? = null

    /**
     * Single slot shared by refreshData and loadBackgroundImage, so starting a new background load
     * disposes of the one in flight.
     */
    var imageDisposable: Disposable? = null

    /**
     * Holds the bus subscriptions and the login subscription; all of them are disposed in
     * onDestroy.
     */
    val disposables = CompositeDisposable()

    var hostActivity: Activity? = null

    /**
     * Reported to GiftReporter when the list opens.
     */
    var source = ""

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * With the default 0, any offset fails the check offset < 0, so the split line stays
         * hidden unless this value is raised.
         */
        @JvmField
        var pageThreshold = 0
        /**
         * Used as the top-left and top-right corner radius of the list; the default 0 gives square
         * corners.
         */
        @JvmField
        var itemSpacing = 0
        /**
         * Fixed fallback background, loaded when the dialog opens and again whenever the room's
         * own background image fails to load.
         */
        @JvmField
        var backgroundImageUrl: String = "https://cdn-static.example" + "/obj/live-android/group_live_title_background@2x.png"
    }

    /**
     * Ignores null states and states of any other type; only a GiftListSource state triggers a
     * refresh.
     */
    private fun onReceiverStateChanged(state: GiftPanelState.PanelState?) {
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 62394).isSupported) return
        if (state is GiftListSource) {
            refreshIfShowing()
        }
    }

    /**
     * Passes isFirst = false so the room's toast text is shown. Nothing happens while the dialog
     * is not showing.
     */
    private fun refreshIfShowing() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62395).isSupported) return
        if (isShowingDialog()) {
            refreshData(false)
        }
    }

    /**
     * A logged-in user follows the anchor and the follow is tracked, then the method returns. Any
     * other user gets a login request and the dialog is dismissed.
     */
    private fun handleFollowEvent(event: UserFollowEvent) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 62391).isSupported) return
        // A null user service or a logged-out user both lead to the login branch below.
        val currentUser = ServiceLocator.getService(IUserService::class.java)?.user()
        if (currentUser != null && currentUser.isLogin()) {
            val room = LiveRoomViewModel.getOrCreate(dataCenter)?.currentRoom?.value
            // The ad follow log is sent only when the room came from an ad source and the followed
            // user is the room owner; following any other anchor in the list sends no ad log.
            if (ActivityTransmission.isAdSource(dataCenter) && room != null && event.userId == room.owner?.id) {
                val json = JSONObject()
                try {
                    val author = room.owner
                    json.put("anchor_id", author.id.toString())
                    json.put("room_id", room.id.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                AdLogger.fillCommonParams(json)
                ServiceManager.getService(IAdLogService::class.java)
                    .sendAdLog(
                        true, "live_ad", "follow",
                        EventParams.create().putJson(json).putAll(ActivityTransmission.getAdExtra(dataCenter)).toMap()
                    )
            }
            // When the fragment has no activity, no follow request is made, but the tracking below
            // still runs.
            activity?.let { FollowManager.getInstance().follow(it, event.userId, null, dataCenter, "anchor_list", "group_live", null).subscribe(FollowObserver(this, event)) }
            val params = HashMap<String, String>()
            params["growth_deepevent"] = 1.toString()
            val broadcastService = ServiceLocator.getService(IBroadcastService::class.java)
            params["is_gaming"] = if (broadcastService.isPlayingGame) "1" else "0"
            // room may be null here, and null is passed straight to typeToString.
            params["live_type"] = LiveTypeHelper.typeToString(room?.streamType)
            params["is_screen_clear"] =
                if (LivePluginProperties.LIVE_IS_CLEAR_SCREEN_OPTIMIZE.value as Boolean) "1" else "0"
            params.putAll(LiveTypeHelper.buildInteractParams(room))
            val gameContext = getViewModel("FenraZoContext", FenraZoIconState::class.java)
            // Game fields are added only while a game is active. A null gameId or gameName becomes
            // the string "null" through toString.
            if (gameContext != null && gameContext.currentGame.value != null) {
                val game = gameContext.currentGame.value as FenraZoExtra?
                params["game_id"] = (game?.gameId).toString()
                val currentGame = gameContext.currentGame.value as FenraZoExtra?
                params["game_name"] = (currentGame?.gameName).toString()
            }
            params["connection_type"] = ServiceLocator.getService(IInteractService::class.java).linkConnectionType
            params["anchor_cnt"] = ServiceLocator.getService(IInteractService::class.java).linkAnchorCount
            val clearMode = LiveRoomViewModel.getOrCreate(dataCenter)?.isCleanMode2
            // Gives "1" only when the clean-mode LiveData exists and holds true; a missing view
            // model gives "0".
            params["if_clear_mode"] = if (clearMode == null || !(clearMode.value as Boolean)) "0" else "1"
            // The event is tagged as a core interaction from a popup on the live detail page.
            // TrackParams ties it to the anchor_list entry and to the followed user's id.
            EventTracker.getInstance().track(
                "livesdk_follow",
                params,
                SearchPlaceholder::class.java,
                EventParams().apply {
                    eventBelong = "live_interact"
                    eventType = "core"
                    eventPage = "live_detail"
                    eventModule = "popup"
                },
                TrackParams("anchor_list", event.userId),
                Room::class.java,
                ConnectionEvent::class.java,
                AdTrackContext.create(),
                EndPageLog::class.java
            )
            // Stops here so that logged-in users never reach the login flow below.
            return
        }
        val bundle = bundleOf("enter_from" to "group_live", "action_type" to "follow")
        bundle.putString("source", "live")
        bundle.putString("v1_source", "follow")
        val user = ServiceLocator.getService(IUserService::class.java).user()
        // The login prompt's text and image come from settings and are tagged with the group_live
        // label.
        val loginParams = GiftViewModelManager.newBuilder()
        loginParams.key = SettingItem2.getFollowText()
        loginParams.value = SettingItem2.getFollowImageUrl()
        loginParams.level = -1
        loginParams.label = "group_live"
        loginParams.note = "follow"
        loginParams.tag = "live"
        // The login result is delivered on the main thread to followObserver, which keeps the
        // subscription in disposables.
        user.loadCurrentUser(activity, loginParams.build())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(followObserver)
        // Closes the dialog right away, without waiting for the login result.
        dismiss()
    }

    /**
     * Example: pageThreshold 100, scrollOffset 40 and ticketType 1 give VISIBLE. With ticketType 2
     * the line is GONE at any offset. The view layout is re-applied afterwards.
     */
    fun updateSplitLine() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62376).isSupported) return
        if (scrollOffset < pageThreshold && receiverState?.ticketType != 2) {
            splitLine?.visibility = View.VISIBLE
        } else {
            splitLine?.visibility = View.GONE
        }
        updateViewVisibility()
    }

    /**
     * Closes this dialog through super.dismiss() and then opens the gift dialog aimed at the given
     * user.
     */
    fun openGiftFor(user: User) {
        if (PatchProxy.proxy(arrayOf(user), this, changeQuickRedirect, false, 62379).isSupported) return
        super.dismiss()
        ServiceLocator.getService(IGiftCoreService::class.java).openGiftDialog(user)
    }

    /**
     * Does nothing beyond the PatchProxy check; onDestroyView calls it after its super call.
     */
    override fun checkPatch() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62390).isSupported) return
    }

    /**
     * Picks one of three layouts from roomState. PK mode shows the PK container and background and
     * hides the titles. Single-live mode shows only the first title and the scroll-top view. Any
     * other state shows both titles and the background, with pkContainer hidden.
     */
    fun updateViewVisibility() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62381).isSupported) return
        when {
            // PK mode is tested first, but both modes require ticketType 2, so at most one of them
            // can match.
            isPkMode() -> {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62387).isSupported) return
                pkContainer?.visibility = View.VISIBLE
                backgroundImage?.visibility = View.VISIBLE
                firstTitle?.visibility = View.GONE
                secondTitle?.visibility = View.GONE
                scrollTopView?.visibility = View.GONE
            }
            isSingleLiveMode() -> {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62396).isSupported) return
                pkContainer?.visibility = View.GONE
                backgroundImage?.visibility = View.GONE
                firstTitle?.visibility = View.VISIBLE
                secondTitle?.visibility = View.GONE
                scrollTopView?.visibility = View.VISIBLE
            }
            else -> {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62383).isSupported) return
                pkContainer?.visibility = View.VISIBLE
                backgroundImage?.visibility = View.VISIBLE
                firstTitle?.visibility = View.VISIBLE
                secondTitle?.visibility = View.VISIBLE
                scrollTopView?.visibility = View.GONE
                pkContainer?.visibility = View.GONE
            }
        }
    }

    /**
     * Example: pkOpen false with ticketType 2 gives true. ticketType 1 makes both this and
     * isPkMode false, which selects the default layout.
     */
    fun isSingleLiveMode(): Boolean {
        val roomState = roomState ?: return false
        return !roomState.pkOpen && roomState.ticketType == 2
    }

    fun isPkMode(): Boolean {
        val roomState = roomState ?: return false
        return roomState.pkOpen && roomState.ticketType == 2
    }

    /**
     * Does nothing when the background view is missing. The bitmap is decoded on the io scheduler
     * and set on the main thread, and errors go to ErrorConsumer.
     */
    fun loadBackgroundImage() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62392).isSupported) return
        val imageView = backgroundImage ?: return
        val imageModel = ImageModel(null, listOf(backgroundImageUrl))
        imageDisposable?.dispose()
        imageDisposable = ImageLoader.loadBitmap(imageModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BitmapConsumer<Bitmap>(imageView), ErrorConsumer)
    }

    /**
     * isFirst controls only the toast. The first load from onActivityCreated stays silent, while
     * later refreshes, such as those from gift panel state, show roomState.toastText.
     */
    fun refreshData(isFirst: Boolean) {
        if (PatchProxy.proxy(arrayOf(isFirst), this, changeQuickRedirect, false, 62382).isSupported) return
        // If this returns null, roomState and anchorList become null, the titles are cleared and
        // the list shows only its footer.
        val roomState = getGiftPanelInfo()
        this.roomState = roomState
        anchorList = roomState?.groupShowUsers

        // The room's own image replaces the default one. If it fails to load, the handler falls
        // back to the fixed URL through loadBackgroundImage.
        roomState?.backgroundImage?.let { imageModel ->
            imageDisposable?.dispose()
            imageDisposable = ImageLoader.loadBitmap(imageModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { data ->
                    if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 62370).isSupported) return@Consumer
                    (backgroundImage as? AppCompatImageView)?.setImageBitmap(data)
                    backgroundImage?.setCornerRadii(
                        DisplayUtils.dpToPx(context, 8f), DisplayUtils.dpToPx(context, 8f), 0f, 0f
                    )
                }, Consumer {
                    if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 62371).isSupported) return@Consumer
                    loadBackgroundImage()
                })
        }

        roomState?.also {
            receiverState?.apply {
                // When the PK flag changes, waveId is reset to 0 so the toggle starts from its off
                // state. An unchanged flag keeps the user's last choice.
                if (it.pkOpen != waveOpen) {
                    waveId = 0L
                    waveOpen = it.pkOpen
                }
            }

            // Ticket type and group id are copied into the shared view model, which the adapter
            // and the PK button read.
            receiverState?.ticketType = it.ticketType
            receiverState?.groupId = it.groupId
        }

        // Runs after receiverState is updated, so the layout and the rebound rows see the new
        // ticket type.
        updateViewVisibility()
        adapter.notifyDataSetChanged()
        firstTitle?.text = roomState?.title ?: ""
        secondTitle?.text = roomState?.subTitle ?: ""

        if (!isFirst) {
            ToastUtils.showToast(roomState?.toastText)
        }
    }

    /**
     * Observes the given event type on the main thread and keeps the subscription in disposables.
     * Only UserFollowEvent is acted on; events of any other type, such as CastStateObserver, are
     * received and dropped.
     */
    fun <T> subscribeEvent(type: Class<T>) {
        if (PatchProxy.proxy(arrayOf(type), this, changeQuickRedirect, false, 62375).isSupported) return
        disposables.add(
            EventBus.getInstance().observeMain(type).subscribe(Consumer {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 62372).isSupported) return@Consumer
                when (it) {
                    is UserFollowEvent -> {
                        handleFollowEvent(it)
                    }
                }
            })
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 62388).isSupported) return
        // ViewModelProviders scopes the view model to this fragment, so it lives as long as the
        // fragment's view model store.
        receiverState = ViewModelProviders.of(this).get(TicketViewModel::class.java)
        // Window features must be requested before super.onActivityCreated, which is where
        // DialogFragment attaches the content view.
        dialog!!.apply {
            // removes the ActionBar (title bar)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // allows to touch outside of the dialog bounds
            setCanceledOnTouchOutside(true)
        }
        super.onActivityCreated(savedInstanceState)
        // The window is set up after super: pinned to the bottom, full width and 609dp tall, with
        // the soft keyboard never resizing it.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.dip2Px(context, 609f).toInt()
            )
            if (fullScreen) {
                clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
        // Flips waveId between 0 and 1, updates the button text from the view model and pushes the
        // new state to the countdown rows on screen. Rows off screen pick it up when they are
        // rebound, because onBindViewHolder passes receiverState.
        pkButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 62362).isSupported) return
                receiverState?.apply {
                    waveId = if (waveId == 0L) 1L else 0L
                }

                pkButtonText?.text = receiverState?.buttonText
                val count = anchorList?.size ?: 0
                for (i in 0..count) {
                    // findViewHolderForAdapterPosition returns null for positions that are not
                    // laid out, and the safe cast turns user or footer holders into null, so only
                    // countdown rows are updated.
                    val holder = recyclerView?.findViewHolderForAdapterPosition(i) as? GroupLiveCountdownHolder
                    holder?.updateTicketView(
                        anchorList?.get(i),
                        receiverState
                    )
                }
            }
        })
        // Order matters here: the default background loads first, then the list is built, then
        // refreshData may swap in the room's own image and fills the data.
        loadBackgroundImage()
        initRecyclerView()
        refreshData(true)
        // Reports 1 only when roomState exists and PK is open; otherwise it reports 0.
        GiftReporter.reportOpenAnchorList(source, if (roomState?.pkOpen == true) 1 else 0)
        // Installs a callback that never lets the sheet fully expand.
        setBackPressProcessor(ClosedStateChecker)
    }

    /**
     * Does nothing without a recycler view. The header offset decoration is added before the
     * corner decoration, which rounds only the top corners by itemSpacing.
     */
    private fun initRecyclerView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62400).isSupported) return
        val recyclerView = recyclerView ?: return
        recyclerView.addItemDecoration(HeaderOffsetDecoration(this))
        recyclerView.layoutManager = LinearLayoutManager(ownerContext, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        // The scroll listener receives this dialog, so it can reach scrollOffset and
        // updateSplitLine.
        recyclerView.addOnScrollListener(ScrollListener(this@GroupLiveAnchorDialog))
        val decoration = RoundCornerDecoration(recyclerView)
        decoration.radiusTopRight = itemSpacing
        decoration.radiusTopLeft = itemSpacing
        decoration.radiusBottomRight = 0
        decoration.radiusBottomLeft = 0
        recyclerView.addItemDecoration(decoration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 62373).isSupported) return
        super.onCreate(savedInstanceState)
        fullScreen = false
        // The style must be set in onCreate, before the dialog is built; with fullScreen always
        // false the plain gift dialog style is used.
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            if (fullScreen) R.style.garvinia_gift_dialog_with_status_bar else R.style.garvinia_gift_dialog
        )
        // The observer is tied to this fragment's lifecycle and routes each gift panel state to
        // onReceiverStateChanged.
        GiftViewModels.observeGiftState("GiftReceiverViewModel", this, Observer<GiftPanelState.PanelState> {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 62363).isSupported) return@Observer
            onReceiverStateChanged(it)
        })
    }

    /**
     * Inflates the layout and caches its views in nullable fields. Every later use goes through
     * safe calls, so a missing id only disables that view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.proxy(
            arrayOf(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            62378
        )
        if (result.isSupported) return result.result as View?
        this.rootView = inflater.inflate(
            R.layout.garvinia_group_room_anchor_list_fragment,
            container,
            false
        )
        this.recyclerView = rootView?.findViewById(R.id.recycler_view)
        firstTitle = rootView?.findViewById(R.id.first_title)
        secondTitle = rootView?.findViewById(R.id.second_title)
        backgroundImage = rootView?.findViewById(R.id.fragment_bg_top)
        splitLine = rootView?.findViewById<View>(R.id.split_line)
        scrollTopView = rootView?.findViewById<View>(R.id.scroll_top_view)
        backIcon = rootView?.findViewById(R.id.back_icon)
        backIconImage = rootView?.findViewById(R.id.back_icon_img)
        pkButton = rootView?.findViewById(R.id.grouplive_pk_button)
        pkButtonText = rootView?.findViewById(R.id.grouplive_button_text)
        pkContainer = rootView?.findViewById(R.id.grouplive_pk_container)

        // These subscriptions stay active until onDestroy disposes of disposables.
        subscribeEvent(UserFollowEvent::class.java)
        subscribeEvent(CastStateObserver::class.java)

        // The back icon simply dismisses the dialog.
        backIcon?.setOnClickListener { view ->
            if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 62364).isSupported) return@setOnClickListener
            dismiss()
        }

        return rootView
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62386).isSupported) return
        super.onDestroy()
        // Disposing the CompositeDisposable cancels the bus subscriptions and the login
        // subscription. RxJava disposes of anything added to it afterwards right away.
        disposables.dispose()
        imageDisposable?.dispose()
    }

    /**
     * Only onSubscribe is overridden, so the login subscription is stored and cancelled with the
     * fragment; results are handled by BaseSubscriber.
     */
    val followObserver = object : BaseSubscriber<UserInfo>() {
        override fun onSubscribe(disposable: Disposable) {
            if (PatchProxy.proxy(arrayOf(disposable), this, changeQuickRedirect, false, 62361).isSupported) return
            disposables.add(disposable)
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62399).isSupported) return
        super.onDestroyView()
        checkPatch()
    }

    // Image load failures are ignored.
    object ErrorConsumer : Consumer<Any> {
        override fun accept(t: Any) {
        }
    }

    /**
     * Shows one row per anchor and then a single footer row, which takes the last position.
     */
    inner class AnchorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62354)
            if (result.isSupported) return result.result as Int
            // Example: 3 anchors give 4 items, and position 3 is the footer. A null list gives 1
            // item, the footer alone.
            return (anchorList?.size ?: 0) + 1
        }

        /**
         * Type 0 is the footer. With ticketType 2, an anchor with showStatus 2 gets type 1, a user
         * row, and any other status gets type 3, a countdown row. Every other ticket type always
         * uses type 1.
         */
        override fun getItemViewType(position: Int): Int {
            val result = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 62352)
            if (result.isSupported) return result.result as Int
            return when {
                position == anchorList?.size ?: 0 -> 0
                receiverState?.ticketType == 2 -> {
                    val user = anchorList?.get(position)
                    if (user?.showStatus == 2) 1 else 3
                }
                else -> 1
            }
        }

        /**
         * Every holder is cast to GiftItemViewHolder. The footer is recycled instead of bound, and
         * anchor rows bind with roomState's anchorId, or 0 when roomState is null.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder = holder as GiftItemViewHolder
            if (PatchProxy.proxy(
                    arrayOf<Any?>(holder, position),
                    this,
                    changeQuickRedirect,
                    false,
                    62353
                ).isSupported
            ) return
            val count = anchorList?.size ?: 0
            if (position == count) {
                holder.recycle()
                return
            }
            val giftUser = anchorList?.get(position)
            holder.bind(giftUser, roomState?.anchorId ?: 0L, receiverState)
        }

        /**
         * ViewHolderCrashHook's redirect is asked first, then this adapter's own. Without either,
         * the holder is inflated by type, and any type other than 0 or 3 becomes a user row.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val hookResult = PatchProxy.proxy(
                arrayOf<Any?>(parent, viewType),
                this,
                ViewHolderCrashHook.changeQuickRedirect,
                false,
                135350
            )
            if (hookResult.isSupported) return hookResult.result as RecyclerView.ViewHolder
            val result = PatchProxy.proxy(
                arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 62355
            )
            return (if (result.isSupported) {
                result.result as GiftItemViewHolder
            } else {
                when (viewType) {
                    0 -> {
                        LayoutInflater.from(ownerContext).inflate(
                            R.layout.garvinia_base_gift_group_live_room_footer, parent, false
                        ).let {
                            GroupFooterViewHolder(it)
                        }
                    }
                    3 -> {
                        LayoutInflater.from(ownerContext).inflate(
                            R.layout.garvinia_base_gift_group_live_room_virtual_view_holder, parent, false
                        ).let {
                            GroupLiveCountdownHolder(it, this@GroupLiveAnchorDialog)
                        }
                    }
                    else -> {
                        LayoutInflater.from(ownerContext).inflate(
                            R.layout.garvinia_base_gift_group_live_room_view_holder, parent, false
                        ).let {
                            UserItemViewHolder(it, this@GroupLiveAnchorDialog)
                        }
                    }
                }
            }).also {
                // After creation, logs whether the item view already has a parent and reports the
                // holder class, parent class and view type. Exceptions here are printed and
                // swallowed, so the holder is still returned.
                try {
                    if (it.itemView.parent != null) {
                        val stringBuffer =
                            StringBuffer().append("onCreateViewHolder getParent() != null crash hook,").append(" holder ").append(it.javaClass.name).append(" parent ").append(parent.javaClass.name).append(" viewType ").append(viewType)
                        val message = stringBuffer.toString()
                        Logger.w("findViewHolderCrash", message)
                        ErrorReporter.report(message)
                    } else Logger.w("findViewHolderCrash", "itemView parent is null")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Sets the loaded bitmap and gives the first two corner radii 8dp and the other two 0, the
     * same rounding refreshData applies to the room's own image.
     */
    class BitmapConsumer<T>(private val view: RoundImageView) : Consumer<Any> {
        override fun accept(data: Any) {
            val data = data as Bitmap
            if (PatchProxy.proxy(
                    arrayOf<Any?>(data),
                    this,
                    changeQuickRedirect,
                    false,
                    62360
                ).isSupported
            ) return
            view.setImageBitmap(data)
            view.setCornerRadii(
                DisplayUtils.dpToPx(view.context, 8f),
                DisplayUtils.dpToPx(view.context, 8f),
                0f,
                0f
            )
        }
    }

    // Slide callback that never expands the sheet fully.
    object ClosedStateChecker : LiveBottomSheetDialog.SlideCallback {
        override fun shouldFullyExpand(): Boolean {
            return false
        }
    }
}
