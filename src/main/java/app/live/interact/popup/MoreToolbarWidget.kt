/*
 * Provides the landscape player's "more" toolbar button. It swaps in a remotely loaded icon, shows
 * a timed apply tip when asked through data center keys, and opens a more-actions dialog on click.
 * onLoad sets the default icon, registers the observers and starts the icon load, and onChanged
 * then handles the three observed keys. The tip popup and its auto-hide timer live in
 * loadingViewContainer and popupTimer, which dismissApplyPopup and onUnload tear down. Showing the
 * tip adds this class to the bubble manager's lock holders, and dismissing it reports a result
 * back through PopupRemover.
 */
package app.live.interact.popup

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.image.ClearScreenHelper
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.live.popup.CountDownFactory
import app.live.broadcast.toolbar.BubbleManager
import app.live.broadcast.toolbar.CommandBus
import app.live.broadcast.toolbar.ToolbarEvent
import live.vs.dialog.MoreDialog
import app.live.model.state.FlagState
import app.live.model.state.IconBubbleCommand
import app.live.room.VsPlayerContext
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.ui.toast2.Toaster
import app.ui.util.DataCenterAware
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.vs.R as VsR
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.android.common.util.NetworkUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit

class MoreToolbarWidget(
    context: Context,
    dataCenter: DataCenter,
    val clickListener: View.OnClickListener?
) : ToolbarMorePresenter(context, dataCenter, false) {

    /**
     * Null until a "cmd_apply_tips" passes the view and clear-screen checks; dismissApplyPopup
     * acts only while it is showing.
     */
    var loadingViewContainer: CountDownFactory? = null
    var backgroundView: View? = null
    var backgroundCoverView: ImageView? = null
    /**
     * Each tip command disposes the previous timer and starts a new one, so only the latest
     * five-second countdown can fire.
     */
    var popupTimer: Disposable? = null

    override fun onCommand(command: ToolbarEvent) {
        super.onCommand(command)
        // Only FlagState commands refresh the red dot; every command still reaches super first.
        if (command is FlagState) {
            updateRedDotVisibility()
        }
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        super.onLoad(view, dataCenter)
        backgroundView = view
        // The default icon is set up front, so it stays visible when moreIcon is null or the
        // bitmap load fails.
        backgroundCoverView = view.findViewById<ImageView>(R.id.more_toolbar_icon)?.apply {
            setImageResource(R.drawable.garvinia_vs_landscape_more_no_bg)
        }
        // These three keys are the ones handled in onChanged; onUnload removes the observer again.
        this.dataCenter.observe("cmd_apply_tips", this)
        this.dataCenter.observe("cmd_dismiss_apply_popup", this)
        this.dataCenter.observe("data_more_dialog_is_show_interact_more", this)
        // The bitmap is fetched on the io scheduler and applied on the main thread, and the
        // subscription joins the inherited disposables.
        moreIcon?.run {
            ImageLoader
                .loadBitmap(moreIcon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bitmap: Bitmap? ->
                    // Show the loaded icon without the default background
                    if (bitmap != null && !bitmap.isRecycled) {
                        // The loaded bitmap replaces the icon, and the backgrounds of both the
                        // cover view and the root view are cleared.
                        backgroundCoverView?.run {
                            setImageDrawable(BitmapDrawable(ScreenUtils2.getResources2(), bitmap))
                            setBackgroundResource(0)
                        }
                        view.setBackgroundResource(0)
                    }
                }, ErrorIgnorer).let { disposables.add(it) }
        }
    }

    override fun onChanged(data: KVData?) {
        super.onChanged(data)
        // Null data is dropped only after super has already seen it.
        data ?: return
        when (data.key) {
            "cmd_apply_tips" -> {
                if (backgroundView != null && !ClearScreenHelper.isClearScreen()) {
                    EventTracker.getInstance().sendLog("livesdk_guest_connection_guide_show", HashMap<String, String>(), EventParams::class.java, Room::class.java)
                    // Any tip that is already open is closed before a new one is built, so at most
                    // one is showing.
                    dismissApplyPopup()
                    loadingViewContainer = CountDownFactory.create(backgroundCoverView!!.context)
                        .setView(
                            LayoutInflater.from(backgroundCoverView!!.context).inflate(R.layout.garvinia_view_popup_interact_apply, null).apply { findViewById<TextView>(R.id.apply_tv).setOnClickListener(ApplyTipsClickListener(this@MoreToolbarWidget)) }
                        )
                        .setFocusable(true)
                        .build()
                    // Showing is deferred to a posted PopupShowTask rather than done inline.
                    backgroundView!!.post(PopupShowTask(this))
                    dataCenter.put("cmd_send_show_apply_popup_success", true)
                    // While the tip is up, this class is a lock holder of the bubble manager.
                    LiveRoomViewModel.getOrCreate(dataCenter, 0L)?.toolbarBubbleManager?.observe(ApplyPopupShownAction)
                }
                // Hide the apply tip again after five seconds
                popupTimer?.dispose()
                // The timer starts even if no popup was built; dismissApplyPopup is then a no-op.
                // For example, tips at 0s and 3s close at 8s.
                popupTimer = Single.timer(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    dismissApplyPopup()
                }, ErrorLogger)
            }
            "cmd_dismiss_apply_popup" -> dismissApplyPopup()
            "data_more_dialog_is_show_interact_more" -> {
                // The loaded bitmap is replaced by the default icon with no background.
                backgroundCoverView?.run {
                    setBackgroundResource(0)
                    setImageResource(R.drawable.garvinia_vs_landscape_more_no_bg)
                }
            }
        }
    }

    /**
     * Runs on dismissal and reports a result for this class to the command bus.
     */
    private object PopupRemover : Function1<CommandBus<IconBubbleCommand>, Unit> {
        override fun invoke(manager: CommandBus<IconBubbleCommand>) {
            manager.onResult(MoreToolbarWidget::class.java)
        }
    }

    /**
     * Runs when the tip is shown and registers this class as a lock holder.
     */
    private object ApplyPopupShownAction : Function1<BubbleManager<IconBubbleCommand>, Unit> {
        override fun invoke(manager: BubbleManager<IconBubbleCommand>) {
            manager.lockHolders.add(MoreToolbarWidget::class.java)
        }
    }

    fun dismissApplyPopup() {
        // Calling this repeatedly, or before any tip was built, does nothing.
        if (loadingViewContainer != null && loadingViewContainer!!.isShowing) {
            loadingViewContainer!!.dismiss()
            LiveRoomViewModel.getOrCreate(dataCenter, 0L)?.toolbarBubbleManager?.observe(PopupRemover)
        }
    }

    override fun onClick(view: View) {
        // On a cached stream with no network, only a toast is shown and no dialog is created. The
        // elvis treats an unknown cache state as false.
        if (VsPlayerContext.findByCenter(dataCenter)?.isFromCache?.value ?: false && !NetworkUtils.isNetworkAvailable(context)) {
            Toaster.showStringResource(context, VsR.string.garvinia_vs_from_cache_net_error)
        } else {
            clickListener?.onClick(view)
            // A fresh dialog is built on each click and assigned before super.onClick runs.
            moreDialog = MoreDialog(
                context, toolbarButtons, dataCenter, 4, 1, R.layout.garvinia_vs_view_landscape_more_action_item
            )
            moreDialog!!.setOnDismissListener(ShareDismissListener)
            (moreDialog as DataCenterAware).setDataCenter(dataCenter)
            super.onClick(view)
        }
    }

    /**
     * The popup is closed, observation stops, and any pending auto-hide timer is disposed.
     */
    override fun onUnload(view: View, dataCenter: DataCenter) {
        super.onUnload(view, dataCenter)
        dismissApplyPopup()
        this.dataCenter.removeObserver(this)
        popupTimer?.run { if (!isDisposed) dispose() }
    }

    /**
     * A failed icon load leaves the default icon in place.
     */
    private object ErrorIgnorer : Consumer<Throwable?> {
        override fun accept(t: Throwable?) = Unit
    }

    /**
     * A timer failure is only printed, and the tip stays until another dismissal.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(obj: Throwable) {
            obj.printStackTrace()
        }
    }
}
