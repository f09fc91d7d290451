/*
 * Drives a playback-speed toolbar button: it shows the current speed on the button, opens an
 * action sheet of six speeds on tap, applies the chosen one and shows a short-lived tip. onLoad
 * must run before onClick, since it sets the lateinit context and dataCenter, finds the label and
 * icon views, and takes speedValue from the VsPlayerContext tied to the DataCenter. Cast-screen
 * state is watched through subscriptions held in disposables. Outside video play mode they enable
 * or reset a shared toolbar button, and inside it they dim this button. onUnload hides the tip and
 * disposes every subscription, including a pending tip-hide timer. Most methods first let
 * PatchProxy take the call and return early when it does.
 */
package app.live.interact.popup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.accessibility.widget.WindowUtils
import app.live.stats.EventTracker
import app.banner.SizeProvider
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.isVideoPlayMode
import app.common.util.rx.RxTransformers
import app.common.util.rx.RxUtils
import app.core.ServiceLocator
import com.bytedance.live.datacontext.IMutableNonNull
import app.live.actionsheet.ActionSheet
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.castscreen.CastScreenViewModel
import app.live.room.VsPlayerContext
import app.live.vsplayer.util.PlaybackSpeedController
import live.util2.LiveUtils
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class PlaybackSpeedControl : ToolbarManager3.ToolbarListener {

    private lateinit var context: Context

    private lateinit var dataCenter: DataCenter

    private var speedText: TextView? = null

    private var iconView: View? = null

    /**
     * Speed value from the player context; it stays null when no VsPlayerContext is found, and
     * then the label and the tracked values fall back to 1.0f and "1".
     */
    var speedValue: IMutableNonNull<Float>? = null

    /**
     * Timer that hides the speed tip; it is replaced on each speed change and cancelled on reload
     * or unload.
     */
    private var tipDisposable: Disposable? = null

    /**
     * List order fixes each item's index, which becomes ActionSheet.Item.type and is used to read
     * the speed back on click. The floats are exact binary values, so the == checks against
     * speedValue match without rounding, e.g. 1.25f marks the third item (index 2) as selected.
     */
    private val speedOptions = listOf(
        Pair("2.0 x", 2.0f),
        Pair("1.5 x", 1.5f),
        Pair("1.25 x", 1.25f),
        Pair("1 x · 正常", 1.0f),
        Pair("0.75 x", 0.75f),
        Pair("0.5 x", 0.5f)
    )

    // Text shown on the toolbar button for each speed
    private val speedLabels = mapOf(
        2.0f to "2.0X",
        1.5f to "1.5X",
        1.25f to "1.25X",
        1.0f to "倍速",
        0.75f to "0.75X",
        0.5f to "0.5X"
    )

    /**
     * Recreated in onLoad because onUnload disposes it, and a disposed CompositeDisposable would
     * dispose anything added to it at once.
     */
    private var disposables = CompositeDisposable()

    /**
     * A single shared object, so every instance drives the same VS_FAST_PLAY button on the
     * ToolbarManager2 singleton: enabled while casting, reset otherwise. It casts each emitted
     * value to Boolean.
     */
    private object FastPlayToolbarConsumer : Consumer<Any?> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(o: Any?) {
            if (PatchProxy.proxy(
                    arrayOf(o),
                    this,
                    changeQuickRedirect,
                    false,
                    53872
                ).isSupported
            ) {
                return
            }

            val inScreen = o as Boolean
            if (inScreen) {
                ToolbarManager2.getInstance().enableButton(ToolbarButton.VS_FAST_PLAY.extended(), null)
            } else {
                ToolbarManager2.getInstance().resetButton(ToolbarButton.VS_FAST_PLAY.extended())
            }

        }

    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(
                arrayOf(view, dataCenter),
                this,
                changeQuickRedirect,
                false,
                53884
            ).isSupported
        ) {
            return
        }

        disposables = CompositeDisposable()
        // Cancels a tip-hide timer still pending from an earlier load.
        tipDisposable?.dispose()

        this.context = view.context
        this.dataCenter = dataCenter

        val logger = dataCenter.get(
            "video_watch_record_logger_key",
            null as SizeProvider?
        )

        // Video play mode uses a layout with a name label and a separate icon; the other layout
        // only has tv_content, so iconView is not looked up there and the icon and alpha changes
        // below only reach an icon found in video play mode.
        if (!dataCenter.isVideoPlayMode()) {
            val textView = view.findViewById<TextView>(R.id.tv_content)
            this.speedText = textView
        } else {
            val textView = view.findViewById<TextView>(R.id.name)
            this.speedText = textView
            val imageView = view.findViewById<View>(R.id.icon)
            this.iconView = imageView
        }

        val playerContext = VsPlayerContext.findByCenter(dataCenter)

        val videoSpeed = playerContext?.videoSpeed
        speedValue = videoSpeed

        // The logger observer is attached only when PatchProxy does not claim this step; unlike
        // the other checks, this one skips a block instead of returning, so the rest of onLoad
        // still runs.
        if (!PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                53880
            ).isSupported
        ) {
            VsPlayerContext.findByCenter(this.dataCenter)?.loggerHelper?.observe(
                PlaySpeedLogAction(
                    this
                )
            )
        }


            if (!dataCenter.isVideoPlayMode()) {
                val castScreenMode =
                    CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode
                // The current mode is applied once up front, then the subscription below follows
                // later changes.
                if (castScreenMode?.value == true) {
                    ToolbarManager2.getInstance().enableButton(ToolbarButton.VS_FAST_PLAY.extended(), null)
                }
                val it = CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode
                    ?.asObservable()
                    ?.subscribe(FastPlayToolbarConsumer)
                if (it != null) {
                    RxUtils.addTo(it, disposables)
                }

            } else {

                val castScreenMode =
                    CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode
                if (castScreenMode?.value == true) {
                    // Alpha 0.3 marks the button as unavailable while casting; onClick also
                    // refuses to open the sheet in this state.
                    this.speedText?.alpha = 0.3f
                    this.iconView?.alpha = 0.3f
                }

                val it = CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode
                    ?.asObservable()
                    ?.subscribe(object : Consumer<Any?> {
                        override fun accept(o: Any?) {
                            if (PatchProxy.proxy(
                                    arrayOf(o),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    53873
                                ).isSupported
                            ) {
                                return
                            }

                            val inScreen = o as Boolean
                            if (inScreen) {
                                speedText?.alpha = 0.3f
                                iconView?.alpha = 0.3f
                            } else {
                                speedText?.alpha = 1f
                                iconView?.alpha = 1f
                            }
                        }
                    })
                if (it != null) {
                    RxUtils.addTo(it, disposables)
                }
            }

        // Sets the label and icon from the speed read above, after the views have been assigned.
        updateSpeedView()
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                53878
            ).isSupported
        ) {
            return
        }

        if (!PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                53889
            ).isSupported
        ) {

            // Tracks the speed at the moment of the tap, e.g. 1.5f is sent as "1.5"; with no speed
            // known it sends "1".
            val value = this.speedValue?.value?.toString()
                ?: "1"

            EventTracker.of(this.dataCenter).track(
                "play_speed_icon_click",
                LiveUtils.singletonMap(
                    "vs_play_speed_type",
                    value
                ) as Map<String, String>
            )
        }
        // Only video play mode blocks the sheet during casting; it shows a toast and returns, so
        // no sheet opens and no show event is tracked.
        if (dataCenter.isVideoPlayMode()) {
            if (CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value == true) {
                ToastUtils.showResToast(R.string.garvinia_cast_screen_can_not_speed)
                return
            }
        }

        val actionSheet = ActionSheet().apply {
            this.dataCenter = this@PlaybackSpeedControl.dataCenter
            cancelableOutside = this@PlaybackSpeedControl.dataCenter.isVideoPlayMode()
            // If PatchProxy supplies a result, that list becomes the items; otherwise one item is
            // built per speedOptions entry, with type set to its index and selected on the entry
            // equal to the current speed.
            val itemsResult = PatchProxy.proxy(
                arrayOf(),
                this@PlaybackSpeedControl,
                changeQuickRedirect,
                false,
                53875
            )
            items = (if (itemsResult.isSupported) itemsResult.result as List<ActionSheet.Item> else speedOptions.mapIndexed { index, (label, value) ->
                ActionSheet.Item().apply {
                    this.text = label
                    this.type = index
                    this.selected = value == speedValue?.value
                }
            }).toMutableList()
            itemClickListener = object : ActionSheet.ItemClickListener {
                override fun onItemClick(item: ActionSheet.Item) {
                    if (PatchProxy.proxy(
                            arrayOf(item),
                            this,
                            changeQuickRedirect,
                            false,
                            53871
                        ).isSupported
                    ) {
                        return
                    }

                    // item.type maps back through speedOptions, so it must be a valid index into
                    // that list. Picking the speed already in effect does nothing: no apply, no
                    // tracking, no tip.
                    val value = speedOptions[item.type].second
                    if (this@PlaybackSpeedControl.speedValue?.value == value) {
                        return
                    }

                    PlaybackSpeedController.applyPlaybackSpeed(
                        this@PlaybackSpeedControl.context,
                        this@PlaybackSpeedControl.dataCenter,
                        value,
                        1
                    )

                    // This block reads speedValue after applyPlaybackSpeed has been called, not
                    // the picked value held above.
                    if (!PatchProxy.proxy(
                            arrayOf(),
                            this@PlaybackSpeedControl,
                            changeQuickRedirect,
                            false,
                            53879
                        ).isSupported
                    ) {

                        val value = this@PlaybackSpeedControl.speedValue?.value?.toString()
                            ?: "1"


                        EventTracker.of(this@PlaybackSpeedControl.dataCenter).track(
                            "play_speed_option_click",
                            LiveUtils.singletonMap("vs_play_speed_type", value) as Map<String, String>
                        )

                    }

                    // The label refresh and the tip follow the apply step; showSpeedTip gets the
                    // picked float, not the string tracked above.
                    updateSpeedView()
                    showSpeedTip(value)
                }
            }
        }
        // The sheet needs a FragmentActivity from the view's context to get its fragment manager.
        actionSheet.showSafely((WindowUtils.getActivity(context) as? FragmentActivity)?.supportFragmentManager!!, "ActionSheet")
        if (!PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                53876
            ).isSupported
        ) {
            // The show event is tracked only after showSafely has been called, and only when
            // PatchProxy does not claim it.
            EventTracker.of(this.dataCenter).track("play_speed_option_show", null)
        }
    }

    override fun onUnload(view: View, center: DataCenter) {
        if (PatchProxy.proxy(
                arrayOf(view, center),
                this,
                changeQuickRedirect,
                false,
                53877
            ).isSupported
        ) {
            return
        }

        // Hides any visible speed tip for this DataCenter; when no tip service is provided,
        // nothing is hidden.
        ServiceLocator.getService(IVSPlayerService::class.java).provideVSPlayerTipService(center)
            ?.hideTip(TIP_KEY)
        // Adding the pending timer to disposables lets the single dispose call below cancel it as
        // well.
        tipDisposable?.let {
            RxUtils.addTo(it, disposables)
        }
        disposables.dispose()
        Handler(Looper.getMainLooper()).removeCallbacksAndMessages(null)
    }

    /**
     * Label text comes from speedLabels, using 1.0f when no speed is known; a speed missing from
     * the map yields a null text. Exactly 1.0f picks the normal icon and, in video play mode, the
     * plain text color. Any other value, e.g. 0.75f, picks the selected icon and the highlight
     * color.
     */
    private fun updateSpeedView() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                53882
            ).isSupported
        ) {
            return
        }

        speedText?.let {
            it.text = speedLabels[speedValue?.value ?: 1.0f]
        }

        if (speedValue?.value == 1.0f) {
            this.iconView?.setBackgroundResource(R.drawable.garvinia_vs_fast_play)
            if (dataCenter.isVideoPlayMode()) {
                speedText?.setTextColor(
                    ScreenUtils2.getColor3(R.color.garvinia_std_text_white_3)
                )
            }
        } else {
            this.iconView?.setBackgroundResource(R.drawable.garvinia_vs_fast_play_selected)
            if (dataCenter.isVideoPlayMode()) {

                speedText?.setTextColor(
                    ScreenUtils2.getColor3(
                        R.color.garvinia_vs_action_sheet_item_selected
                    )
                )
            }
        }
    }

    /**
     * Replaces any shown tip by hiding the old one and cancelling its timer first, so rapid
     * changes each get a full five seconds instead of being hidden early by an older timer. 1.0f
     * shows the normal-speed text; other values, e.g. 2.0f, are filled into a format string.
     */
    private fun showSpeedTip(value: Float) {

        if (PatchProxy.proxy(
                arrayOf(value),
                this,
                changeQuickRedirect,
                false,
                53886
            ).isSupported
        ) {
            return
        }


        val tipService =
            ServiceLocator.getService(IVSPlayerService::class.java).provideVSPlayerTipService(
                dataCenter
            )
        // Inside apply, this is the tip service, so that is what SpeedTipHideConsumer receives;
        // with no tip service nothing is shown or scheduled.
        tipService?.apply {
            hideTip(TIP_KEY)
            tipDisposable?.dispose()
            showTipText(
                TIP_KEY,
                if (value == 1.0f) {
                    ScreenUtils2.getString(R.string.garvinia_vs_video_speed_normal)
                } else {
                    ScreenUtils2.getFormattedString(
                        R.string.garvinia_vs_video_speed_change,
                        value
                    )
                }
            )
            // Hide the tip again after five seconds
            tipDisposable = Observable.timer(
                5000,
                TimeUnit.MILLISECONDS
            )
                .compose(RxTransformers.applySchedulers())
                .subscribe(SpeedTipHideConsumer(this))
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Key shared by showTipText and hideTip; SpeedTipHideConsumer hides by the same literal,
         * so the two must stay equal.
         */
        private const val TIP_KEY = "speed_up"
    }

}
