/*
 * Shows a cast-screen entry icon and opens a device list dialog when it is tapped. On bind, replay
 * mode hides the icon for good. Otherwise its visibility is set and then kept in sync by several
 * sources: device cast support, whether casting is already on, episode access and the paid-video
 * right. The Rx subscriptions go into a fresh CompositeDisposable that onReleaseData disposes. The
 * icon image comes from the episode's panel icon, either straight away or once interaction data is
 * ready.
 */
package com.bytedance.android.livesdk.chatroom.vs.castscreen.view

import android.app.Activity
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.castscreen.views.ShadowPlayerBottomWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.facebook.drawee.view.SimpleDraweeView
import app.live.interaction.DebouncedClickListener
import app.live.room.VsPlayerContext
import app.live.vsplayer.util.EpisodeAccess
import app.toolbar.registry.KeyPredicate
import app.toolbar.registry.WidgetConfig
import app.live.stats.EventTracker
import cast.lebo.LeboControllerHolder
import app.live.castscreen.CastScreenViewModel
import app.live.castscreen.CastScreenDeviceListDialog
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.rx.RxUtils
import app.common.util.common
import app.common.util.vsCompatRoomSafety
import app.common.image.ImageLoader
import app.live.feature.LiveFeatureFlags
import live.util2.LiveUtils
import io.reactivex.disposables.CompositeDisposable

@WidgetConfig(key = WidgetConfig.WidgetKey.CastScreenEntry,type = WidgetConfig.AttachPosition.TOP, needDynamicControl = true)
class CastScreenEntryWidget : LiveRecyclableWidget(), KeyPredicate {

    private var icon: SimpleDraweeView? = null
    private var disposables: CompositeDisposable? = CompositeDisposable()

    /**
     * Ignores the key; every key is allowed only while pad layout is off.
     */
    override fun isKeyAllowed(key: WidgetConfig.WidgetKey): Boolean {
        return !LiveFeatureFlags.isPadLayoutEnabled()
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_cast_screen_entry
    }

    override fun onInit(vararg args: Any?) {
        icon = findViewById(R.id.garvinia_tv_entry_icon)
    }

    override fun onBind(vararg args: Any?) {
        var isReplay = false
        VsPlayerContext.findByCenter(dataCenter)?.let {
            isReplay = it.isVSVideoReplay?.value == true
        }
        // Returns before any observer or click listener is attached, so nothing can show the icon
        // again during this bind.
        if (isReplay) {
            contentView.visibility = View.GONE
            return
        }

        if (LiveFeatureFlags.isPadLayoutEnabled()) {
            contentView?.translationY = -ResUtil.dpToPxInt(6f).toFloat()
        }

        // A new composite is needed on each bind: a disposed CompositeDisposable disposes anything
        // added to it later, so reusing the one from onReleaseData would cancel the new
        // subscriptions at once.
        disposables = CompositeDisposable()
        val pkRoomService = VsPlayerContext.findByCenter(dataCenter)

        // Refreshes support before its current value is read, so the first visibility reflects
        // up-to-date support.
        LeboControllerHolder.instance.refreshSupport()
        if (LeboControllerHolder.supportState.value == true) {
            contentView.visibility = View.VISIBLE
            reportShow()
        } else {
            contentView.visibility = View.GONE
        }

        // Observed against this widget's lifecycle. When support turns on, the icon shows only if
        // casting is off and the episode is accessible. When support turns off, the icon always
        // hides.
        LeboControllerHolder.supportState.observe(this, Observer {
            if (it == true) {
                val castScreenViewModel = CastScreenViewModel.getForDataCenter(dataCenter)
                if (castScreenViewModel != null) {
                    if (castScreenViewModel.castScreenMode?.value == true) {
                        return@Observer
                    }
                }
                if (EpisodeAccess.hasCurrentEpisodeAccess(dataCenter)) {
                    contentView.visibility = View.VISIBLE
                    reportShow()
                }
            } else {
                contentView.visibility = View.GONE
            }
        })

        val castScreenViewModel = CastScreenViewModel.getForDataCenter(dataCenter)
        // Overrides the support-based visibility above: the icon stays hidden while casting or
        // without episode access.
        if (castScreenViewModel?.castScreenMode?.value == true || !EpisodeAccess.hasCurrentEpisodeAccess(dataCenter)) {
            contentView.visibility = View.GONE
        }

        // Casting on hides the icon. Casting off shows it only with episode access and does not
        // recheck device support.
        castScreenViewModel?.castScreenMode?.asObservable()?.subscribe {
            if (it) {
                contentView.visibility = View.GONE
            } else if (EpisodeAccess.hasCurrentEpisodeAccess(dataCenter)) {
                contentView.visibility = View.VISIBLE
            }
        }?.let { RxUtils.addTo(it, disposables!!) }

        // With the paid right and casting off, the icon shows and the callback stops. Otherwise,
        // for no right or while casting, it hides only when there is no episode access and is left
        // as it was otherwise.
        pkRoomService?.hasPaidVideoRight?.asObservable()?.subscribe {
            if (it) {
                val castScreenViewModel = CastScreenViewModel.getForDataCenter(dataCenter)
                if (castScreenViewModel?.castScreenMode?.value == true){
                } else {
                    contentView.visibility = View.VISIBLE
                    return@subscribe
                }
            }
            if (!EpisodeAccess.hasCurrentEpisodeAccess(dataCenter)) {
                contentView.visibility = View.GONE
            }
        }?.let { RxUtils.addTo(it, disposables!!) }

        icon?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Tracking comes first, so the click is logged even when recording blocks the
                // dialog.
                trackClick()

                if (LiveUtils.isRecording()) {
                    ToastUtils.showResToast(R.string.garvinia_record_ban_toolbar_click_tip)
                    return
                }
                // getWidgetHeight returns dp, which is converted to px for the dialog.
                val screenHeight = ResUtil.dpToPxInt(getWidgetHeight().toFloat())
                CastScreenDeviceListDialog(context, dataCenter, null, screenHeight).show()
            }
        })

        // If interaction data is already prepared, the icon loads now. Otherwise it waits for the
        // first emission, and that subscription ends through autoDispose rather than through
        // disposables.
        if (pkRoomService?.vsInteractionDataPrepared?.value != null) {
            if (icon != null && getPanelIconModel() != null) {
                ImageLoader.showModel(icon, getPanelIconModel())
            }
        } else {
            pkRoomService?.vsInteractionDataPrepared?.asObservable()?.`as`(autoDispose())
                    ?.subscribe {
                        icon?.let { _ ->
                            getIconImage(this)?.let {
                                ImageLoader.showModel(icon, it)
                            }
                        }
                    }
        }
    }

    private fun getWidgetHeight(): Int {
        var pkRoomService = VsPlayerContext.findByCenter(dataCenter)
        // Vertical video always gets a fixed height of 494 dp.
        if (pkRoomService?.isVerticalVideo?.value == true) {
            return 494
        }

        if (context is Activity) {
            val widgetInfo = getWidgetInfo(ShadowPlayerBottomWidget::class.java)
            val height = widgetInfo?.contentViewHeight ?: 0

            // Uses the bottom player widget's content height in dp plus 1. If that widget's info
            // is missing, this gives 0 + 1 = 1.
            return ResUtil.pxToDp(height).toInt() + 1
        }

        return 0
    }

    /**
     * Only the composite is disposed here; the LiveData observer and the autoDispose subscription
     * are not held in it.
     */
    override fun onReleaseData() {
        disposables?.dispose()
    }

    /**
     * Returns null when there is no data center, no episode detail or no panel icon. Otherwise it
     * picks the portrait or landscape variant from the current orientation.
     */
    private fun getPanelIconModel(): ImageModel? {
        dataCenter?.let {
            it.vsCompatRoomSafety()?.getEpisodeDetail()?.panelIcon?.let { icon ->
                return if (common(dataCenter).isPortrait) icon.spVerticalIcon else icon.spLandscapeIcon
            }
        }
        return null
    }

    private fun trackClick() {
        dataCenter?.let {
            EventTracker.of( it ).track("cast_screen_icon_click", null)
        }
    }

    private fun reportShow() {
        // Runs each time a bind or a support change shows the icon; any limit to a single report
        // rests on reportOnce.
        VsPlayerContext.findByCenter(dataCenter)?.loggerHelper?.observe {
            it.reportOnce("cast_screen_icon_show", null)
        }
    }

    companion object {

        /**
         * Gives the static callers a way to reach the private getPanelIconModel.
         */
        @JvmStatic
        fun getIconImage(widget: CastScreenEntryWidget): ImageModel? {
            return widget.getPanelIconModel()
        }
    }
}
