/*
 * Shows the gift panel as a dialog fragment, with its look chosen by the DataCenter's
 * "data_is_portrait" flag: portrait is treated as cancelable-outside and bottom-anchored,
 * landscape as end-anchored. onCreate picks the style, gets the activity-scoped
 * GiftPanelViewModel, starts guest loading and subscribes to recharge success events.
 * onViewCreated then loads the top, list and bottom widgets and posts tab and locate events, and
 * onActivityCreated sets the window flags, gravity and back-press handling. Subscriptions made on
 * resume and for the background image share one CompositeDisposable that is cleared when the view
 * is destroyed. Dismissal reports a time recorded in showSafely.
 */
package gift.vs.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.accessibility.widget.CommonDialogFragment
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.ScreenUtils3
import app.common.util.rx.AutoDisposeHelper
import app.common.util.vsCompatRoomSafety
import app.live.feature.LiveFeatureFlags
import app.event.RechargeDialogPaySuccessEvent
import app.events.EventBus
import app.feature.pageselect.rules.GiftPanelState
import app.feature.pageselect.rules.RoomGiftViewModel
import app.gift.helper.GiftViewModels
import app.gift.message3.GiftReporter
import app.gift.message3.RoomUtils
import app.live.room.VsPlayerContext
import app.live.ui2.LiveBottomSheetDialog
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.chatroom.event.LocateGiftInfo
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftBottomWidget
import com.bytedance.android.livesdk.gift.vs.panel.view.VSGiftListWidget
import com.bytedance.android.livesdk.gift.vs.panel.view.VSGiftTopWidget
import com.bytedance.android.livesdk.widget.EdgeTransparentConstraintLayout
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.WidgetManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import live.gift.panel.viewmodel.GiftPanelViewModel
import app.common.util.dpToPx

/**
 * Setup needs activityContext to be a FragmentActivity; with any other value the view-model work
 * in onCreate is skipped and onViewCreated dismisses at once.
 */
class VSGiftPanelDialog : CommonDialogFragment() {

    companion object {
        // Shared across dialog instances; the previous subscription is disposed when a new one is made.
        @JvmStatic
        var rechargeDisposable: Disposable? = null
    }

    /**
     * Read in onCreate, so it must be set before the dialog is shown; when null the dialog
     * defaults to portrait and skips guest loading and the recharge subscription.
     */
    var dataCenter: DataCenter? = null
    var activityContext: Context? = null
    /**
     * Only matters in portrait, where it forces the status-bar style and clears the fullscreen
     * window flag.
     */
    var fullScreen = false
    var giftDataModel: RoomGiftViewModel? = null
    private var giftViewModel: GiftPanelViewModel? = null
    /**
     * Stays 0 if the dialog is shown without showSafely, and that 0 is then what logTabLeave
     * receives.
     */
    private var showTimeMillis = 0L
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from the composite so onResume can remove, and thereby dispose, the previous hide
     * subscription before adding a new one.
     */
    private var hideDisposable: Disposable? = null
    /**
     * Its targetPageType picks the first tab; when it is non-null, a locate event is also queued.
     */
    var locateGiftInfo: LocateGiftInfo? = null
    /**
     * Stays null until the end of onViewCreated, so loadingFlag changes that arrive before then
     * have no visible effect.
     */
    private var contentContainer: EdgeTransparentConstraintLayout? = null
    var withStatusBar: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing key or a null dataCenter both yield true, so portrait is the default.
        cancelableOutside = dataCenter?.get("data_is_portrait", true) ?: true
        // ShowWith is only asked when fullScreen is false, and landscape never gets the status-bar
        // style.
        withStatusBar = cancelableOutside && (fullScreen || ShowWith(context, cancelableOutside, fullScreen))

        if (cancelableOutside) {
            setStyle(1, if (withStatusBar) R.style.garvinia_gift_dialog_with_status_bar else R.style.garvinia_gift_dialog)
        } else {
            setStyle(1, R.style.garvinia_gift_dialog_landscape)
        }

        val activity = activityContext
        if (activity is FragmentActivity) {
            val viewModel = ViewModelProviders.of(activity).get(GiftPanelViewModel::class.java)
            giftViewModel = viewModel

            dataCenter?.let { dc ->
                val vsContext = VsPlayerContext.findByCenter(dc)
                if (vsContext != null && vsContext.isVSVideo?.value == true) {
                    // VS video loads guests with the episode's room id and id and mode 64; a
                    // missing episode turns both ids into 0.
                    viewModel?.loadVsGuests(vsContext.episode.value?.roomId ?: 0, vsContext.episode.value?.getId() ?: 0, 64)
                } else {
                    // Secondary mode wins over tertiary when both are on, so the result is 32,
                    // then 16, otherwise 0.
                    val characterId = when {
                        RoomUtils.isSecondaryModeOn(dc) -> 32
                        RoomUtils.isTertiaryModeOn(dc) -> 16
                        else -> 0
                    }
                    viewModel?.loadVsGuests(RoomUtils.getRoom(dc)?.id ?: 0, 0, characterId)
                }

                rechargeDisposable?.let {
                    if (!it.isDisposed) it.dispose()
                }

                // Bound to the activity's lifecycle and delivered on the main thread; the success
                // handler receives this DataCenter and this dialog.
                rechargeDisposable = EventBus.getInstance().observeMain(RechargeDialogPaySuccessEvent::class.java).`as`(AutoDisposeHelper.bind(activity)).subscribe(RechargeSuccessConsumer<RechargeDialogPaySuccessEvent>(dc, this), DismissErrorConsumer)
            }

            // Tied to this fragment's lifecycle: true adds a 40dp fade on edge 4, false removes
            // the fade, and null is ignored.
            viewModel?.loadingFlag?.observe(this, Observer<Boolean> { isFull ->
                ShowWithAndFullscreen(this, isFull)
            })
        }
    }

    /**
     * True only when a VS context exists and at least one of its video, first-show or live flags
     * is true; a null flag counts as false.
     */
    fun limitLoadingContext(dataCenter: DataCenter?): Boolean {
        val vsContext = VsPlayerContext.findByCenter(dataCenter)
        return vsContext != null &&
                (vsContext.isVSVideo.value == true || vsContext.isVSFirstShow.value == true || vsContext.isVSLive.value == true)
    }

    private fun ShowWithAndFullscreen(dialog: VSGiftPanelDialog, isFullscreen: Boolean?) {
        if (isFullscreen != null) {
            if (isFullscreen) {
                dialog.contentContainer?.setFadeEdge(4, ScreenUtils2.dpToPx(40F))
                dialog.contentContainer?.updateGradient()
            } else {
                dialog.contentContainer?.setFadeEdge(0, 0F)
                dialog.contentContainer?.updateGradient()
            }
        }
    }

    private fun ShowWith(context: Context?, isCancelable: Boolean, isFullscreen: Boolean): Boolean {
        return ScreenUtils3.isImmersive(context, isCancelable, isFullscreen)
    }

    /**
     * The time is taken after super returns, so the duration logged on dismiss starts when showing
     * was requested.
     */
    override fun showSafely(fragmentManager: FragmentManager, tag: String) {
        super.showSafely(fragmentManager, tag)
        showTimeMillis = System.currentTimeMillis()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LiveFeatureFlags.isLiveNavEnabled()
        return inflater.inflate(R.layout.garvinia_vs_gift_dialog_fragment_pad, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activityContext is FragmentActivity) {
            view.findViewById<View>(R.id.close_btn)?.setOnClickListener { dismiss() }
            setupBackground()

            val widgetManager = WidgetManager.of(this, view)
            widgetManager.setDataCenter(dataCenter)
            giftViewModel?.let {
                // The top widget is skipped if onCreate obtained no view model.
                widgetManager.load(R.id.gift_top_widget_container, VSGiftTopWidget(it))
            }
            giftDataModel?.let { model ->
                widgetManager.load(R.id.gift_list_widget_container, VSGiftListWidget(model, giftViewModel))
                val bottomWidget = LiveGiftBottomWidget(model)
                widgetManager.load(R.id.gift_bottom_widget_container, bottomWidget)
            }

            // Without locateGiftInfo this posts tab 0 with the flag true; any non-zero target page
            // posts that tab with the flag false.
            val location = locateGiftInfo?.targetPageType ?: 0
            GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.ChangeTabEvent(location, location == 0))

            locateGiftInfo?.let {
                // The locate event is posted inside a LazyEvent tied to the OnSyncListState class,
                // not posted directly.
                GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.LazyEvent(GiftPanelState.PanelEvent.LocateGiftEvent(it), GiftPanelState.SyncState.OnSyncListState::class.java))
            }

            contentContainer = view.findViewById(R.id.content_container)
        } else {
            dismiss()
        }
    }

    /**
     * Portrait only. A colors list takes priority over the background image; with no colors list,
     * the image is tried.
     */
    private fun setupBackground() {
        if (cancelableOutside) {
            val room = dataCenter?.vsCompatRoomSafety()
            val gradientColors = room?.getEpisodeDetail()?.giftPanel?.colors
            if (gradientColors != null) {
                val parsedColors = mutableListOf<Int>()
                try {
                    // At most the first three colors are parsed, so
                    // ["#FF0000","#00FF00","#0000FF","#FFFFFF"] yields three; any unparseable
                    // entry leaves the background unchanged.
                    gradientColors.subList(0, if (gradientColors.size >= 3) 3 else gradientColors.size).forEach {
                        parsedColors.add(Color.parseColor(it))
                    }
                } catch (e: Exception) {
                    return
                }

                // A single color is not enough for a gradient, so two or three parsed colors are
                // needed to replace the background.
                if (parsedColors.isNotEmpty() && parsedColors.size != 1) {
                    val gradientDrawable = GradientDrawable().apply {
                        colors = parsedColors.toIntArray()
                        // The two top corners are rounded and the bottom corners stay square.
                        cornerRadii = floatArrayOf(
                            8.dpToPx().toFloat(),
                            8.dpToPx().toFloat(),
                            8f, 8f, 0f, 0f, 0f, 0f
                        )
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    }
                    view?.findViewById<View>(R.id.gift_panel_bg)?.background = gradientDrawable
                }
            } else {
                val backgroundImage = room?.getEpisodeDetail()?.giftPanel?.background
                backgroundImage?.let {
                    // The bitmap is decoded on the io scheduler and applied on the main thread;
                    // its disposable joins the composite so it is cleared with the view.
                    ImageLoader.loadBitmap(it)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(BitmapBackgroundConsumer(this), ErrorIgnoringConsumer)
                        .let { d -> disposables.add(d) }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Window features must be requested before super sets the dialog's content view, so this
        // call comes first.
        dialog?.requestWindowFeature(1)
        dialog?.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window

        val shouldShowWithStatusBar = ShowWith(context, cancelableOutside, fullScreen)
        if (window != null) {
            // Same condition as withStatusBar in onCreate, so the status-bar style gets no
            // fullscreen flag while every landscape window gets it.
            if (cancelableOutside && (fullScreen || shouldShowWithStatusBar)) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }

            if (cancelableOutside) {
                window.setGravity(Gravity.BOTTOM)
            } else {
                window.setGravity(Gravity.END)
            }

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            LiveFeatureFlags.isLiveNavEnabled()
            // PRIMARY handling is used when a window exists, FALLBACK when it does not.
            setBackPressProcessor(ModeCallback.PRIMARY)

            if (LiveFeatureFlags.isMockEnabled()) {
                adaptiveLayout()
            }
        } else {
            setBackPressProcessor(ModeCallback.FALLBACK)
        }
    }

    /**
     * Only takes effect on a LiveBottomSheetDialog: the sheet becomes 375dp wide with 22dp bottom
     * padding and a replaced background, and it is pinned to the end with a 24dp margin when its
     * params are CoordinatorLayout ones.
     */
    private fun adaptiveLayout() {
        val bottomSheetDialog = dialog as? LiveBottomSheetDialog
        val bottomSheet = bottomSheetDialog?.bottomSheetLayout
        bottomSheet?.setPadding(0, 0, 0, ScreenUtils2.dpToPxInt(22F))

        val newParams = bottomSheet?.layoutParams
        newParams?.width = ScreenUtils2.dpToPxInt(375F)

        val backgroundView = requireView().findViewById<View>(R.id.gift_panel_bg)
        backgroundView.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_broadcast_more_action_pad)

        if (newParams is CoordinatorLayout.LayoutParams) {
            newParams.gravity = Gravity.END
            newParams.rightMargin = ScreenUtils2.dpToPxInt(24f)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the hideDialog2 subscription made in onResume; each resume replaces the previous one.
        disposables.clear()
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        // Reports how long the panel was open, measured from showTimeMillis.
        GiftReporter.logTabLeave(showTimeMillis, dataCenter)
    }

    override fun onResume() {
        super.onResume()
        hideDisposable?.let { disposables.remove(it) }
        // Any hideDialog2 event dismisses the panel; if no gift view model is available, nothing
        // is subscribed and hideDisposable becomes null.
        hideDisposable = GiftViewModels.getGiftViewModel()?.hideDialog2?.onEvent()?.subscribe {
            dismiss()
        }?.also { disposables.add(it) }
    }
}
