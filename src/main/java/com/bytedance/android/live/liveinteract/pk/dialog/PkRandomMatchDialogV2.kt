/*
 * Bottom-sheet dialog fragment for random PK matching. It shows a countdown, speed-up controls and
 * a RecyclerView of recommended rivals or of the single pending match. On view creation it either
 * requests rivals from LinkApi or shows the match already held by PkAutoMatchService, then
 * observes that service's live data. Countdown ticks enter through updateLeftSeconds, which drives
 * refreshSpeedUpViews. Both use the shared leftSeconds, speedUpStarted and inviteLimitSec (default
 * 10) to define an invite window; invites and analytics apply the same test. Each method first
 * asks PatchProxy.proxy with its own id and returns early when the hook reports support.
 */
package com.bytedance.android.live.liveinteract.pk.dialog

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel
import com.bytedance.android.live.renberex.chatroom.chatroom.interact.utils.FixedForAppBarLayoutManager
import com.bytedance.android.live.renberex.chatroom.chatroom.widget.PKListItemShadowView
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.android.material.appbar.AppBarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.accessibility.widget.CommonDialogFragment
import app.pk.model.dto.BattlePanelData
import com.bytedance.android.live.network.response.ApiResponse
import app.pk.model.dto.GroupRivalsInfo
import app.pk.model.dto.MatchInfo
import app.pk.model.dto.RivalExtraInfo
import app.pk.model.dto.RivalItem
import app.live.stats.EventTracker
import app.live.sdk.core.interact.chatroom.room.pk.callback.RandomMatchCallback
import app.live.ktv.linkutil.PkInviteControl
import app.interact.pk.adapter.TitleItemDelegate
import app.interact.pk.adapter.PkUserDelegate
import app.interact.pk.adapter.PkRecordFootDelegate
import app.live.pk.holder.PkUserViewHolder
import app.pk.base.InviteCallback
import app.live.interact.pk.random.wait.SpeedUpClickListener
import app.live.interact.pk.random.wait.CancelMatchClickListener
import app.live.interact.pk.random.wait.MatchResultConsumer
import app.live.interact.pk.random.wait.ErrorConsumer
import app.live.interact.pk.random.wait.MatchListObserver
import app.live.interact.pk.random.wait.HeightAnimatorListener
import app.link.event.ImageLoader
import g.a.a.b.a.r.callback.PkAutoMatchService
import app.network.api.NetworkManager
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import live.base.robust.link.LinkCrossRoomDataHolder
import me.drakeet.multitype.MultiTypeAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class PkRandomMatchDialogV2 : CommonDialogFragment(), RandomMatchCallback,
    InviteCallback, AppBarLayout.OnOffsetChangedListener {
    /**
     * Running height animation; every new animateHeight call and onDetach strip its listeners and
     * cancel it, so at most one animator drives the root height.
     */
    var heightAnimator: ValueAnimator? = null
    var rootView: View? = null
    var titleView: TextView? = null
    lateinit var mQuit: TextView
    lateinit var mRecyclerView: RecyclerView
    var multiTypeAdapter: MultiTypeAdapter? = null
    var items: List<Any>? = null
    /**
     * Last countdown value passed to updateLeftSeconds; read by the speed-up views, the app-bar
     * title, invite gating and both analytics events.
     */
    var leftSeconds: Long = 0
    var matchStatus = 0
    /**
     * Supplies config.inviteLimitSec and config.pkAutoMatchIndex; while it is null the code falls
     * back to 10 seconds and index 0.
     */
    var autoMatchConfig: MatchInfo? = null
    /**
     * Set to true only by startSpeedUp and never cleared in this class, so the dialog cannot
     * return to the not-sped-up state.
     */
    var speedUpStarted = false
    var autoMatchModel: LinkAutoMatchModel? = null

    /**
     * Passed as the last argument of the initial searchRankRecommendRivals request.
     */
    var searchKeyword = ""

    /**
     * Holds the rival request subscription; it is disposed in onDetach, and under RxJava any
     * disposable added after that is disposed at once.
     */
    var disposables = CompositeDisposable()
    /**
     * Lazily created id-to-view map behind findViewByIdCached; it is emptied in onDestroyView so a
     * recreated view never receives stale views.
     */
    var viewCache: HashMap<Int, View>? = null

    /**
     * Image loaded into iv_wait_webp whenever the sped-up state is shown.
     */
    val speedUpImageUrl = "http://" +
        "static-cdn.example" +
        "/obj/live-android/garvinia_pk_auto_match_speed_up.webp"
    /**
     * Must be set before onViewCreated; otherwise no delegate is registered for PkUserItem rows.
     */
    var dataCenter: DataCenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle has to run here, before the dialog is built, so the no-title style and theme
        // apply to it.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 19490)
                .isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.garvinia_live_interact_dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            19519
        )
        if (proxy.isSupported) {
            return proxy.result as Dialog
        }
        // Cancelling the dialog, including by a touch outside it, hides the soft keyboard first.
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnCancelListener { hideKeyboard() }
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    /**
     * Hides the keyboard only when the dialog, a context, a focused view and an active input
     * method all exist; otherwise it does nothing.
     */
    private fun hideKeyboard() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19509).isSupported) {
            return
        }
        val dialog = dialog
        val context: Context? = context
        if (dialog != null && context != null) {
            val currentFocus = dialog.currentFocus
            if (currentFocus != null) {
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (inputMethodManager != null && inputMethodManager.isActive) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 19501)
                .isSupported
        ) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // Makes the window full width with content height, pins it to the bottom and gives it a
        // transparent background; SOFT_INPUT_ADJUST_NOTHING keeps the keyboard from resizing or
        // panning the sheet.
        val window = dialog!!.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 19492)
        if (proxy.isSupported) {
            return proxy.result as View
        }
        // mQuit and mRecyclerView are lateinit and are assigned only when inflation returns a
        // view; later code accesses them directly.
        val view = inflater.inflate(R.layout.garvinia_dialog_pk_random_match_v3, container, false)
        rootView = view
        if (view != null) {
            titleView = view.findViewById<View>(R.id.title) as TextView
            mQuit = view.findViewById<View>(R.id.quit) as TextView
            mRecyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 19517)
        if (proxy.isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // This setup block has its own hook id, so it can be replaced separately from the rest of
        // onViewCreated.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19488).isSupported) {
            (findViewByIdCached(R.id.app_bar_layout) as AppBarLayout).addOnOffsetChangedListener(this)
            // FixedForAppBarLayoutManager is used while the rival list scrolls under the
            // AppBarLayout; showInvitingList later swaps in a non-scrolling manager.
            mRecyclerView.setLayoutManager(FixedForAppBarLayoutManager(context))
            multiTypeAdapter = MultiTypeAdapter()
            multiTypeAdapter!!.register(TitleItemDelegate.TitleItem::class.java, TitleItemDelegate())
            if (dataCenter != null) {
                multiTypeAdapter?.register(
                    PkUserDelegate.PkUserItem::class.java,
                    PkUserDelegate(null, this, dataCenter!!, false)
                )
            }
            multiTypeAdapter?.register(
                PkRecordFootDelegate.PkRecordFootItem::class.java,
                PkRecordFootDelegate()
            )
            mRecyclerView.adapter = multiTypeAdapter
            (findViewByIdCached(R.id.ll_speed_up_container) as LinearLayout).setOnClickListener(
                SpeedUpClickListener(this)
            )
            mQuit.setOnClickListener(CancelMatchClickListener(this))
            val context = context
            if (context != null) {
                (findViewByIdCached(R.id.tv_left_sec) as TextView).typeface =
                    Typeface.createFromAsset(context.assets, "fonts/clarity_mono_bold.otf")
                (findViewByIdCached(R.id.tv_top_left_sec) as TextView).typeface =
                    Typeface.createFromAsset(context.assets, "fonts/clarity_mono_bold.otf")
            }
        }
        // Re-renders the speed-up state and the saved countdown onto the newly created views,
        // since both fields can change before the view exists.
        refreshSpeedUpViews()
        updateLeftSeconds(leftSeconds)
        // Data loading has its own hook id. If the service already holds a match item, the
        // inviting list is shown at once without animation; otherwise rivals are requested.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19487).isSupported) {
            val pkAutoMatchService: PkAutoMatchService? = PkAutoMatchService.provider.getInstance()
            val pkUserItem =
                pkAutoMatchService?.getMatchLiveData()?.value as PkUserDelegate.PkUserItem?
            if (pkUserItem == null) {
                // The call arguments are fixed apart from searchKeyword; the response goes to
                // MatchResultConsumer and any failure goes to the shared ErrorConsumer.
                val disposable: Disposable? = NetworkManager.getInstance().getService(
                    LinkApi::class.java
                ).searchRankRecommendRivals(
                    2,
                    "",
                    true,
                    0,
                    searchKeyword
                )
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(MatchResultConsumer<ApiResponse<BattlePanelData?>?>(this), ErrorConsumer.instance)
                if (disposable != null) {
                    disposables.add(disposable)
                }
            } else {
                showInvitingList(
                    PkAutoMatchService.provider.getInstance()?.getMatchLiveData()?.value as PkUserDelegate.PkUserItem?,
                    true
                )
            }
            // The observer is registered with this fragment as lifecycle owner, so later
            // match-item changes reach MatchListObserver only while the fragment is active.
            val pkAutoMatchService2 = PkAutoMatchService.provider.getInstance()
            if (pkAutoMatchService2 != null) {
                pkAutoMatchService2.getMatchLiveData()?.let {
                    it.observe(
                        this,
                        MatchListObserver(this)
                    )
                }
            }
        }
        // Logged after the initial state is rendered, so speedup_status reflects the restored
        // leftSeconds and speedUpStarted.
        reportBannerShow()
    }

    override fun onDetach() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19503).isSupported) {
            return
        }
        super.onDetach()
        // Stops the pending rival request and the height animation so neither callback touches the
        // detached fragment.
        disposables.dispose()
        heightAnimator?.let {
            it.removeAllUpdateListeners()
            it.removeAllListeners()
            it.cancel()
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19520).isSupported) {
            return
        }
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    /**
     * Returns null when the fragment has no view. A null lookup result is stored but looked up
     * again next time, because only non-null cache hits return early.
     */
    fun findViewByIdCached(id: Int): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 19500)
        if (proxy.isSupported) {
            return proxy.result as View
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val v = viewCache!![id]
        if (v != null) {
            return v
        }
        val root = view ?: return null
        val view = root.findViewById<View>(id)
        viewCache!![id] = view
        return view
    }

    /**
     * A null payload leaves the current list untouched. Otherwise the built list also becomes the
     * items field, which onRoomOpened hands to the match service.
     */
    fun updateMatchList(battlePanelData: BattlePanelData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(battlePanelData), this, changeQuickRedirect, false, 19511).isSupported) {
            return
        }
        if (battlePanelData == null) {
            return
        }
        val list = buildMatchList(battlePanelData)
        items = list
        if (list != null) {
            multiTypeAdapter?.setItems(list)
        }
        multiTypeAdapter?.notifyDataSetChanged()
    }

    /**
     * Builds title row, rival rows, then foot row. For example, three rivals in group 6 give five
     * items; with no group 6 the result is just the title, with a null text, and the foot.
     */
    private fun buildMatchList(battlePanelData: BattlePanelData): List<Any>? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(battlePanelData), this, changeQuickRedirect, false, 19514)
        if (proxy.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return proxy.result as List<Any>?
        }
        val items = ArrayList<Any>()
        var groupName: String? = null
        var imprId = ""
        var userList: List<RivalItem>? = null
        val groupRivals: Map<Int, GroupRivalsInfo>? = battlePanelData.rivals?.groupRivals
        // The invite list shows the rivals of group 6
        val rivals = groupRivals?.get(6)
        if (rivals != null) {
            userList = rivals.rivals
            groupName = rivals.groupName
            if (groupName.isNullOrEmpty()) {
                groupName =
                    ScreenUtils2.getString(R.string.garvinia_interact_pk_random_matching_invite_list_title)
            }
            imprId = rivals.imprId ?: ""
        }
        // The title row is always first and the foot row always last, even when userList is null
        // or empty.
        val titleItem = TitleItemDelegate.TitleItem()
        titleItem.title = groupName
        items.add(titleItem)
        if (userList != null) {
            for (rival in userList) {
                val item = PkUserDelegate.PkUserItem()
                item.room = rival.room
                item.inviteType = rival.fromServerInviteType
                item.inviterInfo = rival.extraInfo
                item.recommendList = rival.tags
                item.pkInfo = rival
                // Each row reports invite taps back to this dialog through the InviteCallback
                // methods below.
                item.inviteCallback = this
                item.smallAnchor = true
                item.tagText = ""
                item.bannerInfo = null
                item.sceneType = 2
                // The panel's skinType is stored in the timestamp field of every row, and imprId
                // is stored as requestId.
                item.timestamp = battlePanelData.skinType.toLong()
                item.requestId = imprId
                items.add(item)
            }
        }
        val footItem = PkRecordFootDelegate.PkRecordFootItem()
        footItem.text = ScreenUtils2.getString(R.string.garvinia_pk_random_dialog_list_foot_tips)
        items.add(footItem)
        return items
    }

    /**
     * Animates the root height to the target in pixels, starting from 484dp, or from 300dp when
     * the target is exactly 484dp. HeightAnimatorListener receives each intermediate value.
     */
    fun animateHeight(height: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(height), this, changeQuickRedirect, false, 19491).isSupported) {
            return
        }
        if (heightAnimator != null) {
            heightAnimator!!.removeAllUpdateListeners()
            heightAnimator!!.removeAllListeners()
            heightAnimator!!.cancel()
        }
        // Example: showInvitingList asks for 300dp, which is not 484dp, so the sheet animates from
        // 484dp down to 300dp.
        var start = 484f
        if (height == ScreenUtils2.dpToPxInt(484f)) {
            start = 300.0f
        }
        heightAnimator = ValueAnimator.ofInt(
            ScreenUtils2.dpToPxInt(start),
            height
        )
        heightAnimator?.addUpdateListener(HeightAnimatorListener(this))
        if (heightAnimator != null) {
            // The whole height change lasts 80 ms.
            val animator = heightAnimator!!.setDuration(80)
            animator?.start()
        }
    }

    /**
     * Replaces the list with the inviting title plus the pending item, if any. The items field
     * keeps the previous rival list, because the local list shadows it.
     */
    fun showInvitingList(pkUserItem: PkUserDelegate.PkUserItem?, skipAnimation: Boolean) {
        if (PatchProxy.proxy(arrayOf(pkUserItem, java.lang.Boolean.valueOf(skipAnimation)), this, changeQuickRedirect, false, 19496).isSupported) {
            return
        }
        val titleItem = TitleItemDelegate.TitleItem()
        titleItem.title =
            ScreenUtils2.getString(R.string.garvinia_pk_random_dialog_inviting_title)
        val items = ArrayList<Any?>()
        items.add(titleItem)
        if (pkUserItem != null) {
            items.add(pkUserItem)
        }
        multiTypeAdapter?.setItems(items)
        // Posted so the height change runs after the current layout pass. With skipAnimation the
        // height is set straight to 300dp; otherwise it is animated.
        rootView?.post {
            if (skipAnimation) {
                rootView?.let { it.layoutParams?.let { params -> params.height = ScreenUtils2.dpToPxInt(300.0f) } }
            } else {
                animateHeight(ScreenUtils2.dpToPxInt(300.0f))
            }
        }
        multiTypeAdapter?.notifyDataSetChanged()
        (findViewByIdCached(R.id.app_bar_layout) as AppBarLayout).setExpanded(true)
        mRecyclerView.scrollToPosition(0)
        // Replaces the layout manager with one that refuses vertical scrolling, which freezes the
        // short inviting list in place.
        mRecyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
    }

    /**
     * Switches the service to auto-match mode 1, records the speed-up and redraws the controls.
     */
    fun startSpeedUp() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19498).isSupported) {
            return
        }
        val pkAutoMatchService = PkAutoMatchService.provider.getInstance()
        pkAutoMatchService?.setAutoMatch(1)
        speedUpStarted = true
        refreshSpeedUpViews()
    }

    /**
     * Shows the speed-up button or the in-progress panel when the countdown is outside the invite
     * window. Inside the window it only toggles the wait image and the title.
     */
    fun refreshSpeedUpViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19515).isSupported) {
            return
        }
        val inviteLimitSec = autoMatchConfig?.config?.inviteLimitSec ?: 10
        // Example with the limit at 10: leftSeconds 0 or 30 take this branch, while 5 falls inside
        // the window handled below.
        if (leftSeconds >= inviteLimitSec || leftSeconds <= 0) {
            if (speedUpStarted) {
                // Current visibility acts as state here; returning early avoids reloading the
                // image and resetting the shadow on every tick.
                if ((findViewByIdCached(R.id.ll_speed_up_ing_container) as LinearLayout).visibility == View.VISIBLE) {
                    return
                }
                (findViewByIdCached(R.id.ll_speed_up_container) as LinearLayout).visibility = View.GONE
                (findViewByIdCached(R.id.ll_speed_up_ing_container) as LinearLayout).visibility = View.VISIBLE
                (findViewByIdCached(R.id.tv_pk_about_start) as TextView).visibility = View.GONE
                (findViewByIdCached(R.id.title) as TextView).text =
                    ScreenUtils2.getString(R.string.garvinia_pk_random_dialog_speed_uping_title)
                (findViewByIdCached(R.id.iv_wait_webp) as ImageView).visibility = View.VISIBLE
                // Swaps the shadow view to its gradient look while the speed-up is in progress.
                ImageLoader.loadImage(findViewByIdCached(R.id.iv_wait_webp) as HSImageView?, speedUpImageUrl)
                (findViewByIdCached(R.id.shadow_view) as PKListItemShadowView).setBackgroundRes(-1)
                (findViewByIdCached(R.id.shadow_view) as PKListItemShadowView).setHasGradient(true)
            }
            if (!speedUpStarted) {
                if ((findViewByIdCached(R.id.ll_speed_up_container) as LinearLayout).visibility == View.VISIBLE) {
                    return
                }
                (findViewByIdCached(R.id.ll_speed_up_container) as LinearLayout).visibility = View.VISIBLE
                (findViewByIdCached(R.id.ll_speed_up_ing_container) as LinearLayout).visibility = View.GONE
                (findViewByIdCached(R.id.tv_pk_about_start) as TextView).visibility = View.GONE
                (findViewByIdCached(R.id.title) as TextView).text =
                    ScreenUtils2.getString(R.string.garvinia_pk_random_dialog_v2_title1)
                (findViewByIdCached(R.id.iv_wait_webp) as ImageView).visibility = View.GONE
            }
        } else if (speedUpStarted) {
            // Inside the window the containers were already hidden by updateLeftSeconds, so only
            // the image and title are kept in step with speedUpStarted.
            if ((findViewByIdCached(R.id.iv_wait_webp) as ImageView).visibility != View.VISIBLE) {
                (findViewByIdCached(R.id.iv_wait_webp) as ImageView).visibility = View.VISIBLE
                ImageLoader.loadImage(findViewByIdCached(R.id.iv_wait_webp) as HSImageView?, speedUpImageUrl)
                (findViewByIdCached(R.id.title) as TextView).text =
                    ScreenUtils2.getString(R.string.garvinia_pk_random_dialog_speed_uping_title)
            }
        } else if (!speedUpStarted && (findViewByIdCached(R.id.iv_wait_webp) as ImageView).visibility != View.GONE) {
            (findViewByIdCached(R.id.iv_wait_webp) as ImageView).visibility = View.GONE
            (findViewByIdCached(R.id.title) as TextView).text =
                ScreenUtils2.getString(R.string.garvinia_pk_random_dialog_v2_title1)
        }
    }

    /**
     * Stores the countdown, writes it as minutes and seconds into both labels, then adjusts layout
     * for the invite window or for zero.
     */
    fun updateLeftSeconds(second: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(second), this, changeQuickRedirect, false, 19518).isSupported) {
            return
        }
        leftSeconds = second
        val formatStr = "%02d:%02d"
        // Formatting has its own hook id, so the text can be supplied separately from the rest of
        // the method.
        val formatProxy = PatchProxy.proxy(arrayOf<Any?>(second), this, changeQuickRedirect, false, 19495)
        val sec = if (formatProxy.isSupported) {
            formatProxy.result as String
        } else {
            // Minutes are not capped: 75 gives "01:15" and 3725 gives "62:05".
            String.format(Locale.CHINA, formatStr, second / 60, second % 60)
        }
        (findViewByIdCached(R.id.tv_left_sec) as TextView).text = sec
        (findViewByIdCached(R.id.tv_top_left_sec) as TextView).text = sec
        val inviteLimitSec = autoMatchConfig?.config?.inviteLimitSec ?: 10
        // Inside the window both speed-up containers are hidden and the about-to-start text is
        // shown. Because of that, refreshSpeedUpViews's visibility checks pass once the countdown
        // leaves the window.
        if (leftSeconds < inviteLimitSec && leftSeconds > 0) {
            (findViewByIdCached(R.id.ll_speed_up_container) as LinearLayout).visibility = View.GONE
            (findViewByIdCached(R.id.ll_speed_up_ing_container) as LinearLayout).visibility = View.GONE
            (findViewByIdCached(R.id.tv_pk_about_start) as TextView).visibility = View.VISIBLE
            refreshSpeedUpViews()
        } else if (leftSeconds == 0L) {
            (findViewByIdCached(R.id.tv_top_left_sec) as TextView).visibility = View.GONE
            (findViewByIdCached(R.id.tv_wait_sec_title) as TextView).visibility = View.GONE
            (findViewByIdCached(R.id.tv_left_sec) as TextView).visibility = View.GONE
            (findViewByIdCached(R.id.tv_waitting) as TextView).visibility = View.VISIBLE
            // At zero the countdown labels are replaced by the waiting text and the status block
            // moves to a 17dp top margin. refreshSpeedUpViews then takes its outside-window
            // branch.
            val lp = (findViewByIdCached(R.id.ll_speed_status_container) as LinearLayout).layoutParams
            if (lp is LinearLayout.LayoutParams) {
                lp.topMargin = ScreenUtils2.dpToPxInt(17f)
            }
            refreshSpeedUpViews()
        }
    }

    /**
     * Tracks how far the app bar has collapsed and swaps between the large countdown and the
     * compact top countdown in the title area.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(appBarLayout, verticalOffset), this, changeQuickRedirect, false, 19502)
                .isSupported
        ) {
            return
        }
        // The ratio is 1 only when the app bar is fully collapsed. Example: an offset of -200 with
        // a scroll range of 200.
        if (Math.abs(verticalOffset.toFloat() / appBarLayout!!.totalScrollRange) == 1.0f) {
            if (leftSeconds == 0L) {
                (findViewByIdCached(R.id.tv_top_left_sec) as TextView).visibility = View.GONE
                (findViewByIdCached(R.id.title) as TextView).text =
                    ScreenUtils2.getString(R.string.garvinia_pk_random_dialog_waitting_tips)
            } else {
                (findViewByIdCached(R.id.tv_top_left_sec) as TextView).visibility = View.VISIBLE
                (findViewByIdCached(R.id.title) as TextView).text =
                    ScreenUtils2.getString(R.string.garvinia_pk_random_dialog_v2_title2)
            }
        } else {
            // When not fully collapsed, the title returns to the speed-up or normal text and the
            // top countdown is hidden.
            if (speedUpStarted) {
                (findViewByIdCached(R.id.title) as TextView).text =
                    ScreenUtils2.getString(R.string.garvinia_pk_random_dialog_speed_uping_title)
            } else {
                (findViewByIdCached(R.id.title) as TextView).text =
                    ScreenUtils2.getString(R.string.garvinia_pk_random_dialog_v2_title1)
            }
            (findViewByIdCached(R.id.tv_top_left_sec) as TextView).visibility = View.GONE
        }
    }

    /**
     * Status changes are not used by this dialog.
     */
    override fun onStatusChanged(curStatus: Int) {
    }

    fun clearFindViewByIdCache() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19510).isSupported) {
            return
        }
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    /**
     * Handles an invite tap from a rival row. Every tap is logged, but the invite only proceeds
     * outside the invite window and when the service holds no pending match.
     */
    override fun onRoomOpened(
        room: com.bytedance.android.livesdkapi.depend.model.live.Room?,
        userId: Int,
        extraInfo: RivalExtraInfo?,
        skinType: Int,
        rivalItem: RivalItem?,
        inviteItem: PkUserViewHolder.InviteItem?
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    room,
                    Integer.valueOf(userId),
                    extraInfo,
                    Integer.valueOf(skinType),
                    rivalItem,
                    inviteItem
                ),
                this,
                changeQuickRedirect,
                false,
                19504
            ).isSupported
        ) {
            return
        }
        reportBannerClick("invite_recommend")
        val secondsLeft = leftSeconds
        // Invites are blocked while 1 to inviteLimitSec - 1 seconds remain, the same window that
        // refreshSpeedUpViews and updateLeftSeconds use.
        if (1 > secondsLeft || secondsLeft >= (autoMatchConfig?.config?.inviteLimitSec ?: 10)) {
            // An existing match item means an invite is already pending, so the tap does nothing
            // further.
            val pkAutoMatchService = PkAutoMatchService.provider.getInstance()
            val pkUserItem =
                pkAutoMatchService?.getMatchLiveData()?.value as PkUserDelegate.PkUserItem?
            if (pkUserItem == null) {
                // On this path room must be non-null. Both the start check and the invite check
                // must pass, and either failure returns silently.
                if (!PkInviteControl.canStartPk(2, userId, room!!.ownerUserId, 0)) {
                    return
                }
                val result = PkInviteControl.canInvite(
                    room.ownerUserId.toString(),
                    2,
                    userId
                )
                if (!result) {
                    return
                }
                // Records the chosen user id as the selected mode before the service is told of
                // the match.
                LinkCrossRoomDataHolder.getInstance().selectedMode = userId
                val currentItems = items
                // The service is notified only after updateMatchList has stored a list; before
                // that the tap has no further effect.
                if (currentItems != null) {
                    val pkAutoMatchService2 = PkAutoMatchService.provider.getInstance()
                    pkAutoMatchService2?.onMatchResult(room, userId, extraInfo, skinType, currentItems)
                }
            }
        } else {
            // Inside the window the invite is refused with a toast, and the refusal is logged.
            ToastUtils.showResToast(R.string.garvinia_pk_random_dialog_invite_limit_tips)
            EventTracker.getInstance().sendLog("livesdk_pk_unable_invite_toast_show", null, Room::class.java)
        }
    }

    override fun onRoomChanged(
        room: com.bytedance.android.livesdkapi.depend.model.live.Room?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 19505).isSupported) {
            return
        }
        // A room change only re-registers the service's match listener.
        val pkAutoMatchService = PkAutoMatchService.provider.getInstance()
        pkAutoMatchService?.setMatchListener()
    }

    /**
     * Logs the banner impression with the speed-up status and the auto-match index, which defaults
     * to 0 when the config is missing.
     */
    private fun reportBannerShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19506).isSupported) {
            return
        }
        val extra = HashMap<String, String>()
        // 0 while the remaining time is within the invite limit, otherwise 2 when sped up and 1 when not
        val speedUpStatus = if (leftSeconds <= 0 || leftSeconds >= (autoMatchConfig?.config?.inviteLimitSec ?: 10)) {
            if (speedUpStarted) 2 else 1
        } else 0
        extra["speedup_status"] = speedUpStatus.toString()
        extra["pk_automatch_type"] = (autoMatchConfig?.config?.pkAutoMatchIndex ?: 0).toString()
        EventTracker.getInstance().sendLog(
            "livesdk_pk_match_banner_show",
            extra,
            com.bytedance.android.livesdkapi.depend.model.live.Room::class.java
        )
    }

    /**
     * Uses the same status rule as reportBannerShow and adds the action; onRoomOpened passes
     * "invite_recommend".
     */
    fun reportBannerClick(action: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(action), this, changeQuickRedirect, false, 19512)
                .isSupported
        ) {
            return
        }
        val extra = HashMap<String, String>()
        val speedUpStatus = if (leftSeconds <= 0 || leftSeconds >= (autoMatchConfig?.config?.inviteLimitSec ?: 10)) {
            if (speedUpStarted) 2 else 1
        } else 0
        extra["speedup_status"] = speedUpStatus.toString()
        extra["pk_automatch_type"] = (autoMatchConfig?.config?.pkAutoMatchIndex ?: 0).toString()
        extra["action"] = action
        EventTracker.getInstance().sendLog(
            "livesdk_pk_match_banner_click",
            extra,
            com.bytedance.android.livesdkapi.depend.model.live.Room::class.java
        )
    }

    /**
     * Static hook that every PatchProxy.proxy call in this class receives.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
