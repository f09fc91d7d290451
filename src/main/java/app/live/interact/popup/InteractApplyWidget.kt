/*
 * Drives a toolbar "more" button and a short-lived apply-tip popup anchored to it. onLoad builds
 * the more dialog, sets the icon background and subscribes this widget to three data-center keys,
 * which onChanged then handles. A "cmd_apply_tips" command shows the popup and starts a 5-second
 * timer that dismisses it, while "cmd_dismiss_apply_popup" closes it at once. The icon image loads
 * right away if interaction data is already prepared, or else on each later emission. onUnload
 * undoes this in turn: it dismisses the popup, removes the observer and disposes the timer and the
 * pending subscription.
 */
package app.live.interact.popup

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import app.common.image.ClearScreenHelper
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.live.player.state2.LinkPlayerState
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.model.InteractApplyBubble
import app.live.model.state.BooleanCommand
import app.live.room.LiveRoomViewModel
import app.live.room.VsPlayerContext
import app.live.skin.ActivityRoomSkinHelper
import app.live.vs.dialog.VsMoreDialog
import app.live.popup.CountDownFactory
import app.live.room.callback.PublishRecorder.RecordStatusListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import k.o.y_2
import java.util.concurrent.TimeUnit

class InteractApplyWidget(context: Context, dataCenter: DataCenter) :
    ToolbarMorePresenter(
        context,
        dataCenter,
        true
    ), ToolbarListener, y_2<KVData>, RecordStatusListener {
    /**
     * Set only in onLoad; while it is null, an apply-tips command builds no popup.
     */
    var rootView: View?
    var iconContainer: ViewGroup?
    var popup: CountDownFactory?
    var applyTimer: Disposable?
    var moreDialogSubscription: Disposable?

    init {
        this.rootView = null
        this.iconContainer = null
        this.popup = null
        this.applyTimer = null
        this.moreDialogSubscription = null
    }

    override fun onCommand(command: ToolbarEvent) {
        super<ToolbarMorePresenter>.onCommand(command)
        // Only a BooleanCommand, and only after redDotView exists, refreshes the red dot.
        if ((command is BooleanCommand) && (redDotView != null)) {
            updateRedDotVisibility()
        }
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        super<ToolbarMorePresenter>.onLoad(view, dataCenter)
        val dialog = VsMoreDialog(context, toolbarButtons, ScreenUtils2.getString(R.string.garvinia_broadcast_more_dialog_title))
        this.moreDialog = dialog
        dialog.setDataCenter(this.dataCenter)
        this.rootView = view
        iconContainer = view.findViewById(R.id.icon)
        if (ActivityRoomSkinHelper.hasSkinImage(room, 8)) {
            ActivityRoomSkinHelper.preloadRoomSkin(8, room, this.rootView)
        }
        iconContainer?.setBackgroundResource(R.drawable.garvinia_vs_more_icon_new_style)
        // These three keys are exactly the cases that onChanged dispatches on.
        this.dataCenter.observe("cmd_apply_tips", this)
        this.dataCenter.observe("cmd_dismiss_apply_popup", this)
        this.dataCenter.observe("data_more_dialog_is_show_interact_more", this)
        val playerContext = VsPlayerContext.findByCenter(dataCenter)
        val vsInteractionDataPrepared = playerContext?.vsInteractionDataPrepared?.value
        // Any non-null prepared value loads the icon now; otherwise every later emission reloads
        // it.
        if (vsInteractionDataPrepared != null) {
            updateIconBackground()
        } else {
            // wait until the interaction data is ready before loading the icon
            this.moreDialogSubscription = playerContext?.vsInteractionDataPrepared?.asObservable()?.subscribe {
                updateIconBackground()
            }
        }
    }

    override fun onChanged(kvData: KVData?) {
        super.onChanged(kvData)
        if (kvData == null) {
            return
        }
        when (kvData.getKey()) {
            "cmd_apply_tips" -> {
                // The popup is built only with a root view and while the screen is not cleared,
                // but the timer below restarts either way.
                if ((rootView != null) && !ClearScreenHelper.instance.isClearScreen()) {
                    // Closes any popup that is still showing before the popup field is replaced.
                    dismissApplyPopup()
                    val content = LayoutInflater.from(context).inflate(R.layout.garvinia_view_popup_interact_apply, null as ViewGroup?)
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
                    val params = ViewGroup.LayoutParams(-2, -2)
                    content.setLayoutParams(params)
                    content.findViewById<TextView>(R.id.apply_tv).setOnClickListener(
                        ApplyTipClickListener(this@InteractApplyWidget)
                    )
                    popup = CountDownFactory.create(context).setView(content).setCancelable(true).build()
                    // Showing is posted to the root view's queue, so it runs after the current
                    // UI-thread work.
                    rootView!!.post(PopupShowRunnable(this@InteractApplyWidget))
                    dataCenter.put("cmd_send_show_apply_popup_success", true)
                    val lvm = LiveRoomViewModel.getOrCreate(dataCenter, 0L)
                    val manager = lvm?.toolbarBubbleManager
                    manager?.observe(ClearManagerAction)
                }
                // Auto-dismisses after 5 seconds. A repeat command disposes the earlier timer
                // before replacing applyTimer.
                applyTimer?.dispose()
                // Results are observed on the main thread, so the dismiss touches views on the UI
                // thread.
                applyTimer = Single.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                   {
                       onApplyTimeout(this@InteractApplyWidget)
                   }
                )
            }
            "cmd_dismiss_apply_popup" -> {
                dismissApplyPopup()
            }
            "data_more_dialog_is_show_interact_more" -> {
                val i: Int = LinkPlayerState.inst().state
                // Sets the portrait-more background first, then clears it to 0 when a type-8 skin
                // image exists, so the preloaded skin shows instead.
                iconContainer?.setBackgroundResource(R.drawable.garvinia_vs_portrait_more)
                val currentSkinType: Int = 8
                if (ActivityRoomSkinHelper.hasSkinImage(room, currentSkinType)) {
                    iconContainer?.setBackgroundResource(0)
                    ActivityRoomSkinHelper.preloadRoomSkin(currentSkinType, room, rootView)
                }
            }
        }
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        super<ToolbarMorePresenter>.onUnload(view, dataCenter)
        dismissApplyPopup()
        // Removing the observer stops later commands from building a popup after unload.
        this.dataCenter.removeObserver(this)
        // Disposes the timer only if it is still live, so a pending auto-dismiss does not fire
        // after unload.
        this.applyTimer?.takeIf { !it.isDisposed }?.dispose()
        this.moreDialogSubscription?.dispose()
        // onLoad always creates a fresh dialog, so clearing it here is safe across reloads.
        this.moreDialog = null
    }

    /**
     * Does nothing when moreIcon is null. The bitmap loads on the io scheduler and is applied on
     * the main thread, and a null or recycled bitmap is skipped. The subscription joins the shared
     * disposables, and load errors are passed to IgnoreErrorConsumer.
     */
    fun updateIconBackground() {
        moreIcon?.apply {
        ImageLoader.loadBitmap(moreIcon).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            bitmap ->  if ((bitmap == null) || bitmap.isRecycled) return@subscribe
            iconContainer?.background = BitmapDrawable(ScreenUtils2.getResources2(), bitmap)
            }, IgnoreErrorConsumer).let { disposables.add(it) }
        }
    }

    /**
     * No-op unless the popup is showing. After dismissing, it also removes the InteractApplyBubble
     * from the toolbar bubble manager, and the popup field keeps its last value.
     */
    fun dismissApplyPopup() {
        popup?.takeIf { it.isShowing }?.let {
            it.dismiss()
            val lvm = LiveRoomViewModel.getOrCreate(dataCenter, 0L)
            val manager = lvm?.toolbarBubbleManager
            manager?.observe { bubbleManager -> bubbleManager.removeBubble(InteractApplyBubble::class.java) }
        }
    }

    companion object {
        @JvmStatic
        fun onApplyTimeout(widget: InteractApplyWidget) {
            widget.dismissApplyPopup()
        }
        /**
         * Error handler for the icon load, so a failed load leaves the current background
         * unchanged.
         */
        private val IgnoreErrorConsumer: Consumer<Throwable> =
            Consumer {
                // icon load failures are ignored
            }
    }
}
