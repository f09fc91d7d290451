/*
 * Decides when the cast-screen toolbar button is visible, labels and decorates it, and opens the
 * device-picker dialog on click. onLoad sets the label from the vertical-video flag, refreshes
 * device support, then subscribes to the cast-mode and paid-right streams, and both call
 * updateCastScreenButton to show or hide the button in the main and more toolbars. Every
 * subscription, including the off-main-thread icon bitmap load, goes into the shared disposables,
 * which onUnload disposes and replaces so a later onLoad starts clean. A tip popup may also be
 * built and posted 500 ms after load for listed owner ids. Most methods first ask PatchProxy
 * whether to skip their body.
 */
package app.live.interact.popup

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.anim.bezier.BasePopup
import app.live.stats.EventTracker
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.common
import app.common.util.isAnchor
import app.common.util.room
import app.common.util.vsCompatRoomSafety
import app.common.util.rx.RxUtils
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarManager3
import cast.lebo.LeboControllerHolder
import app.live.castscreen.CastScreenDeviceListDialog
import app.live.castscreen.CastScreenViewModel
import app.live.room.VsPlayerContext
import app.live.vsplayer.util.EpisodeAccess
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.reddot.DotInfo
import app.ui.util.DisplayUtils
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import live.util2.LiveUtils

/**
 * Toolbar entry for the cast-screen button.
 */
class CastScreenIconPresenter(
    val pageName: String,
    val dataCenter: DataCenter?
) :
    ToolbarManager3.ToolbarListener {

    /**
     * Built by showCastScreenPop just before the delayed show is posted, and set to null in
     * onUnload.
     */
    var popup: BasePopup? = null
    /**
     * Kept as var so onUnload can swap in a fresh container, because a disposed
     * CompositeDisposable immediately disposes anything added to it later.
     */
    var disposables = CompositeDisposable()

    /**
     * Showing is not symmetric with hiding. With episode access, true shows the button in both
     * toolbars, but false hides it only in the main toolbar and leaves the more-toolbar entry as
     * it was. Without access, true shows it only in the main toolbar, and false hides it in both.
     */
    private fun updateCastScreenButton(cast: Boolean) {
        // When PatchProxy reports the call as supported, the body is skipped.
        if (PatchProxy.proxy(arrayOf(cast), this, CastScreenIconPresenter.changeQuickRedirect, false, 53780)
            .isSupported
        ) {
            return
        }
        if (cast) {
            ToolbarManager2.getInstance().show(ToolbarButton.VS_CAST_SCREEN.extended())
            if (app.live.vsplayer.util.EpisodeAccess.hasCurrentEpisodeAccess(dataCenter)) {
                ToolbarManager2.moreToolbar()
                    .show(ToolbarButton.VS_CAST_SCREEN.extended())
            }
        } else {
            ToolbarManager2.getInstance().hide(ToolbarButton.VS_CAST_SCREEN.extended())
            if (!app.live.vsplayer.util.EpisodeAccess.hasCurrentEpisodeAccess(dataCenter)) {
                ToolbarManager2.moreToolbar()
                    .hide(ToolbarButton.VS_CAST_SCREEN.extended())
            }
        }
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf(view, dataCenter), this, CastScreenIconPresenter.changeQuickRedirect, false, 53778)
            .isSupported
        ) {
            return
        }
        val iconView = view.findViewById<View>(R.id.icon)
        val nameView = view.findViewById<TextView>(R.id.name)
        val vm = VsPlayerContext.findByCenter(dataCenter)
        if (vm?.isVerticalVideo?.value == true) {
            nameView?.setText(R.string.garvinia_vs_vertical_projection_screen)
        } else {
            nameView?.setText(R.string.garvinia_vs_projection_screen)
        }
        val playerContext = VsPlayerContext.findByCenter(dataCenter)

        // Without device support or episode access the button is hidden. With both, only a show
        // event is logged through the player's loggerHelper, and the button is not shown here.
        LeboControllerHolder.instance.refreshSupport()
        if (LeboControllerHolder.supportState.value == true && app.live.vsplayer.util.EpisodeAccess.hasCurrentEpisodeAccess(
                dataCenter
            )
        ) {
            if (!PatchProxy.proxy(arrayOf(), this, CastScreenIconPresenter.changeQuickRedirect, false, 53777)
                    .isSupported
            ) {
                VsPlayerContext.findByCenter(this.dataCenter)?.loggerHelper?.observe(CastIconShowAction)
            }
        } else {
            updateCastScreenButton(false)
        }
        // This runs even after support passed, so an active cast session or missing episode access
        // still hides the button.
        if ((CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode
                ?.value == true) || (!app.live.vsplayer.util.EpisodeAccess.hasCurrentEpisodeAccess(dataCenter))
        ) {
            updateCastScreenButton(false)
        }
        // While casting (true) the button is hidden. When casting ends (false) it is shown again
        // only if the current episode is accessible, so it stays as it was otherwise.
        CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.asObservable()?.subscribe {
            if (!PatchProxy.proxy(arrayOf(it), this, CastScreenIconPresenter.changeQuickRedirect, false, 53774)
                    .isSupported
            ) {

                if (it) {
                    updateCastScreenButton(false)
                } else {
                    if (app.live.vsplayer.util.EpisodeAccess.hasCurrentEpisodeAccess(
                            dataCenter
                        )
                    ) {
                        updateCastScreenButton(true)
                    }
                }
            }
        }?.let {
            RxUtils.addTo(it, disposables)
        }
        // A granted paid right shows the button and returns, unless casting is active. Example:
        // paid=true while casting falls through to the access check, and with access nothing
        // changes. When access is missing, the button is hidden.
        playerContext?.hasPaidVideoRight?.asObservable()?.subscribe {
            if (!PatchProxy.proxy(arrayOf(it), this, CastScreenIconPresenter.changeQuickRedirect, false, 53775)
                    .isSupported
            ) {

                if (it) {
                    if (CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value != true) {
                        updateCastScreenButton(true)
                        return@subscribe
                    }
                }
                if (!app.live.vsplayer.util.EpisodeAccess.hasCurrentEpisodeAccess(
                        dataCenter
                    )
                ) {
                    updateCastScreenButton(false)
                }
            }
        }?.let {
            RxUtils.addTo(it, disposables)
        }


        // The bitmap is loaded on the io scheduler and applied on the main thread. Its disposable
        // joins the shared container, so onUnload cancels a load that is still pending.
        getEpisodeIcon()?.let {
            ImageLoader.loadBitmap(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    BitmapBackgroundConsumer(iconView),
                    NoOpErrorConsumer
                ).let { d -> RxUtils.addTo(d, disposables) }
        }

        showCastScreenPop(view)
    }

    /**
     * Returns the patched result when PatchProxy supports the call. Otherwise it picks
     * spVerticalIcon in portrait and spLandscapeIcon in landscape, and gives null when dataCenter,
     * the room, the episode detail or its panelIcon is missing.
     */
    private fun getEpisodeIcon(): ImageModel? {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            CastScreenIconPresenter.changeQuickRedirect,
            false,
            53782
        )
        if (result.isSupported) {
            return result.result as ImageModel?
        }
        return dataCenter?.let {
            it.vsCompatRoomSafety()?.getEpisodeDetail()?.let { detail ->
                if (common(it).isPortrait) detail.panelIcon?.spVerticalIcon else detail.panelIcon?.spLandscapeIcon
            }
        }
    }

    private fun showCastScreenPop(btnView: View) {
        if (PatchProxy.proxy(arrayOf(btnView), this, CastScreenIconPresenter.changeQuickRedirect, false, 53783)
            .isSupported
        ) {
            return
        }
        // The tip is shown only when every gate passes: the room is VS live, targetUids is
        // configured, the room owner is listed, the viewer is not the anchor, and the shown
        // setting is not true.
        val playerContext = VsPlayerContext.findByCenter(dataCenter)
        val list = LiveConfigSettingKeys.VS_CAST_SCREEN_CONFIG.value.targetUids
        if (playerContext?.isVSLive?.value != true || list == null) {
            return
        }

        // A missing room or owner id is checked as 0L against the list.
        if ((this.dataCenter?.room()?.ownerUserId ?: 0L) !in list) {
            return
        }
        dataCenter?.let {
            if (it.isAnchor()) return
        }
        if (LiveSettingKeys2.VS_CAST_SCREEN_POP_SHOWN.value == true) return
        val popUpBuilder = BasePopup.BasePopupBuilder(btnView.context)
            .withText(ResUtil.getString(R.string.garvinia_cast_screen_pop_over_text))


        // How long the popup stays is read from the same remote config that lists the target uids.
        popUpBuilder.popUpTime =
            LiveConfigSettingKeys.VS_CAST_SCREEN_CONFIG.value.popUpTime


        popUpBuilder.offsetX = ResUtil.dpToPx(60f)
        popUpBuilder.offsetY = -ResUtil.dpToPxInt(125f)
        popUpBuilder.arrowOffsetY = -ResUtil.dpToPxInt(5f)
        popUpBuilder.gravity = Gravity.BOTTOM
        popup = popUpBuilder.build()
        // The show is posted on the button view 500 ms later, so it runs on that view's
        // main-thread handler after the current layout pass.
        btnView.postDelayed(ShowPopupRunnable(this, btnView), 500L)
    }


    /**
     * Order matters here: the click is reported before the recording check, so blocked clicks are
     * still counted once.
     */
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, CastScreenIconPresenter.changeQuickRedirect, false, 53781)
            .isSupported
        ) {
            return
        }
        // reportOnce is used, so repeated clicks do not log repeated events under the same
        // tracker.
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53784).isSupported) {
            this@CastScreenIconPresenter.dataCenter?.let {
                EventTracker.of(it).reportOnce("cast_screen_icon_click", null)
            }
        }
        // While recording, the dialog is not opened and a toast explains why.
        if (LiveUtils.isRecording()) {
            ToastUtils.showResToast(R.string.garvinia_record_ban_toolbar_click_tip)
            return
        }
        val isVertical =
                VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true
        // For vertical video the dialog gets 494 dp converted to pixels as its last argument. The
        // other branch passes 0.
        val dialog = if (isVertical && view != null)
        {
            CastScreenDeviceListDialog(
                view.context,
                dataCenter,
                null,
                DisplayUtils.dpToPx(view.context, 494f).toInt()
            )
        }else{

            CastScreenDeviceListDialog(view!!.context, dataCenter, null, 0)
        }
        dialog.show()
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        // The whole cleanup sits inside the PatchProxy check. dispose cancels both stream
        // subscriptions and any pending icon load, and the new container is ready for the next
        // onLoad.
        if (!PatchProxy.proxy(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 53779).isSupported) {
            popup = null
            disposables.dispose()
            disposables = CompositeDisposable()
        }
    }
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
    /**
     * Sets the loaded bitmap as the icon view's background. A null view makes this a no-op.
     */
    class BitmapBackgroundConsumer(val view: View?) : Consumer<Bitmap>{
        override fun accept(bitmap: Bitmap?) {
            // Null or recycled bitmaps are ignored, because drawing a recycled bitmap throws.
            if (PatchProxy.proxy(arrayOf<Any?>(bitmap), this, changeQuickRedirect, false, 53773).isSupported || bitmap == null || bitmap.isRecycled) {
                return

            }

            this.view?.let {
                // Wrapping with app resources lets BitmapDrawable use the display density when
                // scaling the bitmap.
                it.background = BitmapDrawable(ResUtil.resources, bitmap)
            }

        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
    /**
     * Errors from the icon load are swallowed, so a failed load leaves the view's existing
     * background and avoids RxJava's unhandled-error path.
     */
    object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }
    /**
     * This and the next two overrides only delegate to the ToolbarListener defaults.
     */
    override fun shouldShow(): Boolean {
        return super.shouldShow()
    }

    override fun getDotInfo(): DotInfo? {
        return super.getDotInfo()
    }

    override fun onCommand(event: ToolbarEvent) {
        super.onCommand(event)
    }

}
