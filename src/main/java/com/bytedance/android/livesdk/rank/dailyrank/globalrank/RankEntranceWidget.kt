/*
 * Shows a rank entrance in a live room and keeps it hidden until the rank repository's live data
 * sends an action. Each action then shows either a static icon and text, or a fade-in followed by
 * a two-view switch animation run by SwitchAnimController. onBind wires up the repository,
 * tracker, controller, click handler and an RxBus subscription; onRankAction dispatches each
 * action, and the AnimListener callbacks report exposure and resize the container to the next
 * text. onReleaseData cancels the animations and subscriptions and resets the repository. Every
 * method first passes its arguments to PatchProxy and returns early, with the proxied result where
 * it has one, when that result is supported.
 */
package com.bytedance.android.livesdk.rank.dailyrank.globalrank

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liverankimpl.R
import com.bytedance.android.live.rowcontract.RowRecyclableWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.rank.IRankService
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer

import app.core.ServiceManager
import app.common.util.isAnchor
import app.common.util.room
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.logging.LogUtils
import app.live.bus.RxBus
import g.a.a.a.anchorrank.RankSettingEntrance
import g.a.a.a.anchorrank.RankJumpListener
import g.a.a.a.anchorrank.RankWidgetHost
import rank.entrance.RankEntranceHideAction
import rank.entrance.RankEntranceShowAction
import rank.entrance.RankAnimUpdateListener
import rank.entrance.RankAnimationListener
import rank.entrance.RankEntranceRepository
import rank.entrance.switcher.AnimListener
import rank.entrance.switcher.SwitchAnimController
import g.a.a.a.u3.o.i.rankentrance.RankEntranceTracker
import app.rank.anim.AnimData
import app.rank.anim.RankEntranceAction
import app.rank.anim.RankEntranceData
import g.a.a.a.u3.o.i.rankview.RankEntranceView
import app.live.room.LiveRoomViewModel
import app.live.events.GiftLocateParams
import app.common.image.ImageLoader

/**
 * Acts as the switch controller's AnimListener, receives keyboard KVData changes through
 * onChanged, and serves as the RankWidgetHost handed to the dialog callback objects.
 */
class RankEntranceWidget : RowRecyclableWidget(), AnimListener, Observer<KVData>, RankWidgetHost {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Lets the rank dialog callbacks open the native dialog.
        @JvmStatic
        fun showDailyRankDialog(widget: RankEntranceWidget, rankType: Int, displayKtv: Boolean, enterTime: Long) {
            widget.showNativeRankDialog(rankType, displayKtv, enterTime)
        }
    }

    /**
     * Obtained from the room view model's rank context in onBind; it stays null when that context
     * is not a RankSettingEntrance, and every later use is null-safe.
     */
    var rankEntranceRepository: RankEntranceRepository? = null
    var roomViewModel: LiveRoomViewModel? = null
    var rankTracker: RankEntranceTracker? = null
    /**
     * The two views are created by initAnimationViews for each switch run; view A's text paint is
     * also used to measure the next text's width.
     */
    var animationViewA: RankEntranceView? = null
    var animationViewB: RankEntranceView? = null
    var switchAnimController: SwitchAnimController? = null
    /**
     * Fade-in animator of the whole entrance; it is replaced on each switch run and stopped in
     * resetAnimation and onReleaseData.
     */
    var showAnimator: Animator? = null
    var widthAnimator: Animator? = null
    var lynxRankDialog: DialogFragment? = null
    /**
     * Each view lookup runs once on first access and is cached afterwards, so the getters below
     * are cheap after the first call.
     */
    private val rankIconLazy = lazy { findViewById(R.id.rank_entrance_icon) as HSImageView }
    private val rankTextLazy = lazy { findViewById(R.id.rank_entrance_text) as TextView }
    private val rankAnimContainerLazy = lazy { findViewById(R.id.rank_animation_container) as FrameLayout }
    /**
     * Both start as already-disposed placeholders, so calling dispose in onReleaseData is harmless
     * even when nothing was subscribed.
     */
    var rankDisposable: Disposable = Disposables.disposed()
    var rxBusDisposable: Disposable = Disposables.disposed()

    val mRankAnimContainer: FrameLayout
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 83851)
            return (if (result.isSupported) result.result else rankAnimContainerLazy.value) as FrameLayout
        }

    val mRankIcon: HSImageView
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 83844)
            return (if (result.isSupported) result.result else rankIconLazy.value) as HSImageView
        }

    val mRankText: TextView
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 83854)
            return (if (result.isSupported) result.result else rankTextLazy.value) as TextView
        }

    override fun onShow(animData: AnimData) {
        if (PatchProxy.proxy(arrayOf<Any?>(animData), this, changeQuickRedirect, false, 83861).isSupported) {
            return
        }
        // Reports exposure of the rank that is about to be displayed, using the next data's type
        // and position.
        rankTracker?.reportEntranceShow(animData.nextData.rankType, animData.nextData.position, false)
    }

    override fun onHide(animData: AnimData) {
        if (PatchProxy.proxy(arrayOf<Any?>(animData), this, changeQuickRedirect, false, 83867).isSupported) {
            return
        }
        // Starts resizing the container while the old text leaves, so the width matches the
        // incoming text.
        animateContainerWidth(animData)
    }

    // Animates the container from its current width to the width of the next rank text
    private fun animateContainerWidth(animData: AnimData) {
        if (PatchProxy.proxy(arrayOf<Any?>(animData), this, changeQuickRedirect, false, 83866).isSupported) {
            return
        }
        val layoutParams = mRankAnimContainer.layoutParams
        val measuredWidth = mRankAnimContainer.measuredWidth
        // A measured width of 0 means the container has not been laid out yet, so no width
        // animation runs and the container keeps wrap-content sizing.
        if (measuredWidth != 0) {
            val endWidth = measureTextWidth(animData)
            if (layoutParams != null) {
                val animator = ValueAnimator.ofInt(measuredWidth, endWidth)
                // The update listener gets the start and end widths and the container's layout
                // params, so it can write each animated width back to the container.
                animator.addUpdateListener(RankAnimUpdateListener(this, measuredWidth, endWidth, layoutParams))
                widthAnimator = animator
                // Control points (0, 0, 0.58, 1) give an ease-out curve that starts fast and
                // settles into the new width over 300 ms.
                animator.setInterpolator(PathInterpolator(0.0f, 0.0f, 0.58f, 1.0f))
                widthAnimator?.setDuration(300L)
                widthAnimator?.start()
            }
        }
    }

    private fun measureTextWidth(animData: AnimData): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(animData), this, changeQuickRedirect, false, 83858)
        if (result.isSupported) {
            return result.result as Int
        }
        val view = animationViewA
        // The width is the rendered width of the next content in view A's text paint, truncated to
        // an int; it is 0 when the animation views do not exist yet.
        return if (view != null) view.textView.paint.measureText(animData.nextData.content).toInt() else 0
    }

    override fun onBind(args: Array<Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 83848).isSupported) {
            return
        }
        // Kept hidden until the repository sends a visible action.
        contentView.setVisibilityGone()
        val viewModel = LiveRoomViewModel.getOrCreate(dataCenter)
        roomViewModel = viewModel
        val rankContext = viewModel?.rankContext?.value as? RankSettingEntrance
        val repository = rankContext?.globalRankEntranceRepo?.value
        rankEntranceRepository = repository
        repository?.subscribeRankData()
        // Observed with this widget as the lifecycle owner, so actions stop arriving when the
        // widget's lifecycle ends.
        rankEntranceRepository?.liveData?.observe(this, Observer<RankEntranceAction> { action ->
            onRankAction(action)
        })
        switchAnimController = SwitchAnimController(this)
        rankTracker = RankEntranceTracker(roomViewModel)
        contentView.setOnClickListener { onEntranceClick() }
        // Any GiftLocateParams event on the bus dismisses an open Lynx rank dialog, without
        // checking state loss.
        rxBusDisposable = RxBus.getInstance().register(GiftLocateParams::class.java).subscribe(Consumer {
            lynxRankDialog?.dismissAllowingStateLoss()
        })
    }

    private fun onRankAction(action: RankEntranceAction?) {
        if (PatchProxy.proxy(arrayOf<Any?>(action), this, changeQuickRedirect, false, 83845).isSupported || action == null) {
            return
        }
        Logger.d("RankEntranceWidget", "onAction, $action")
        val state = action.data
        // The entrance shows only when the data is not hidden and has a first page; a hidden flag
        // or a null first page hides it instead.
        if (!state.hidden && state.firstPage != null) {
            contentView.setVisibilityVisible()
            setVisible(true)
            val tracker = rankTracker
            if (tracker != null) {
                // Exposure is reported on every visible action of every kind, with type and
                // position falling back to 0 when the first page has none.
                val rankType = action.data.firstPage?.rankType ?: 0
                tracker.reportEntranceShow(rankType, action.data.firstPage?.position ?: 0, false)
            }
            // Ordinal 0 shows a static rank, 1 starts a switch animation, 2 only rebinds the text
            // and 3 only updates the switch data; any other ordinal does nothing beyond showing
            // the entrance.
            when (action.action.ordinal) {
                0 -> showStaticRank(action.data)
                1 -> startSwitchAnimation(action.data)
                2 -> bindRankText(action.data)
                3 -> updateSwitchAnimation(action.data)
            }
        } else {
            contentView.setVisibilityGone()
            setVisible(false)
        }
    }

    private fun showStaticRank(state: RankEntranceData) {
        if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 83857).isSupported) {
            return
        }
        // Clears any running switch animation and its views before the static icon and text take
        // over.
        resetAnimation()
        ImageLoader.showModelHS(mRankIcon, state.icon)
        mRankText.setVisibilityVisible()
        bindRankText(state)
    }

    private fun resetAnimation() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 83860).isSupported) {
            return
        }
        // Listeners are removed before end() because end() runs onAnimationEnd callbacks, which
        // would otherwise react to an animation that is being discarded.
        switchAnimController?.cancelAll()
        showAnimator?.removeAllListeners()
        showAnimator?.end()
        widthAnimator?.removeAllListeners()
        widthAnimator?.end()
        mRankAnimContainer.removeAllViews()
        // Resets the container to wrap-content, undoing any width set by the width animation.
        resetContainerWidth()
    }

    private fun startSwitchAnimation(state: RankEntranceData) {
        if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 83852).isSupported) {
            return
        }
        // The static text is hidden because the animation views in the container display the
        // content during switching.
        mRankText?.setVisibilityGone()
        // The data must be set before the views are created and the fade starts, so the controller
        // has content to show.
        switchAnimController?.setAnimData(state)
        initAnimationViews()
        playAppearAnimation(state)
    }

    private fun initAnimationViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 83863).isSupported) {
            return
        }
        // Removes the views of an earlier run so repeated switch actions do not stack views.
        mRankAnimContainer.removeAllViews()
        animationViewA = RankEntranceView(context)
        animationViewB = RankEntranceView(context)
        mRankAnimContainer.addView(animationViewA)
        mRankAnimContainer.addView(animationViewB)
        val viewA = animationViewA
        val viewB = animationViewB
        if (viewA != null && viewB != null) {
            // Given the two assignments above, both views are non-null here, so the controller
            // always receives the new pair.
            switchAnimController?.setAnimationViews(viewA, viewB)
        }
    }

    // Fades the whole entrance in before the switch animation runs
    private fun playAppearAnimation(state: RankEntranceData) {
        if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 83859).isSupported) {
            return
        }
        // Animates the alpha of the whole content view from 0 to 1 over 300 ms with an ease-in-out
        // curve.
        showAnimator = ObjectAnimator.ofFloat(contentView, "alpha", 0.0f, 1.0f)
        showAnimator?.setDuration(300L)
        showAnimator?.setInterpolator(PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f))
        // The listener is given this widget and the state, so what follows the fade-in is up to
        // that listener.
        showAnimator?.addListener(RankAnimationListener(this, state))
        showAnimator?.start()
    }

    private fun updateSwitchAnimation(state: RankEntranceData) {
        if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 83865).isSupported) {
            return
        }
        // Only replaces the data; the running views and animators are left as they are.
        switchAnimController?.setAnimData(state)
    }

    private fun onEntranceClick() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 83853).isSupported) {
            return
        }
        val animData = switchAnimController?.currentAnimData
        // While switching, the clicked rank is the controller's next data; otherwise it is the
        // repository's first page, or 0 when neither exists.
        val rankType = if (animData == null) {
            rankEntranceRepository?.liveData?.value?.data?.firstPage?.rankType ?: 0
        } else {
            animData.nextData.rankType
        }
        val displayKtv = rankEntranceRepository?.liveData?.value?.data?.displayKtv ?: false
        val logExtra = mapOf("key_rank_entrance_display_ktv" to displayKtv)
        // Position comes only from the animation data, so static clicks always report position 0.
        rankTracker?.reportEntranceClick(rankType, animData?.nextData?.position ?: 0, false)
        val enterTime = System.currentTimeMillis()
        val enableAnnie: Boolean = LiveSettingKeys.LIVE_ENABLE_ANNIE_CONTAINER.value
        // The Annie container is used only when both settings are enabled; otherwise the service
        // is asked for a Lynx dialog.
        if (enableAnnie && LiveSettingKeys.LIVE_ENABLE_HOUR_RANK_ANNIE_CONTAINER.value) {
            ServiceManager.getService(IRankService::class.java).showAnnieHourRankDialog(
                context, dataCenter, rankType, dataCenter.room(),
                dataCenter.isAnchor(), false, enterTime, logExtra,
                RankEntranceShowAction(this, rankType, displayKtv, enterTime)
            )
        } else {
            val dialog = ServiceManager.getService(IRankService::class.java).getLynxRankDialog(
                dataCenter, rankType, dataCenter.room(),
                dataCenter.isAnchor(), false, enterTime, logExtra,
                RankEntranceHideAction(this, rankType, displayKtv, enterTime)
            )
            if (dialog != null) {
                // Any previously shown Lynx dialog is dismissed before the new one replaces it, so
                // the field holds at most one dialog.
                lynxRankDialog?.dismiss()
                lynxRankDialog = dialog
                // This cast requires the widget's context to be a FragmentActivity.
                dialog.show((context as FragmentActivity).supportFragmentManager, "DailyRankLynxDialog")
            } else {
                // Native dialog uses its own numbering for rank types 2..4
                val nativeType = when (rankType) {
                    2 -> 4
                    3 -> 5
                    4 -> 6
                    else -> rankType
                }
                showNativeRankDialog(nativeType, displayKtv, enterTime)
            }
        }
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 83862).isSupported) {
            return
        }
        // Runs before the controller is nulled; later null-safe calls on the controller then do
        // nothing until onBind creates a new one.
        resetContainerWidth()
        rankEntranceRepository?.reset()
        rankDisposable.dispose()
        rxBusDisposable.dispose()
        switchAnimController?.cancelAll()
        showAnimator?.removeAllListeners()
        // cancel() is used here rather than end(), so animations stop where they are instead of
        // jumping to their final values.
        showAnimator?.cancel()
        widthAnimator?.removeAllListeners()
        widthAnimator?.cancel()
        switchAnimController = null
    }

    fun resetContainerWidth() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 83847).isSupported) {
            return
        }
        val layoutParams = mRankAnimContainer.layoutParams
        if (layoutParams != null) {
            // -2 is WRAP_CONTENT, so the container sizes itself to its children again.
            layoutParams.width = -2
            mRankAnimContainer.layoutParams = layoutParams
        }
    }

    fun showNativeRankDialog(rankType: Int, displayKtv: Boolean, enterTime: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(rankType, (if (displayKtv) 1 else 0).toByte(), enterTime), this,
                changeQuickRedirect, false, 83856).isSupported) {
            return
        }
        LogUtils.info("RankEntranceWidget", "showNativeDailyRankDialog!")
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_view_rank_entrance_v3
    }

    fun bindRankText(state: RankEntranceData) {
        if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 83846).isSupported) {
            return
        }
        // Shows the first page's content, or an empty string when there is no first page.
        mRankText.text = state.firstPage?.content ?: ""
    }

    override fun onChanged(kvData: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(kvData), this, changeQuickRedirect, false, 83864).isSupported || !isViewValid() || kvData == null) {
            return
        }
        // Only the keyboard status key is handled: a showing keyboard hides the entrance, and null
        // data counts as not showing.
        if (kvData.key == "data_keyboard_status_douyin") {
            val isKeyboardShowing = kvData.getData<Boolean>()
            setVisible(!(isKeyboardShowing ?: false))
        }
    }

    override fun onDataEvent(listener: RankJumpListener) {
    }

    override fun onInit(args: Array<Any>?) {
    }
}
