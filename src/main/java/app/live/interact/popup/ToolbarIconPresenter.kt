/*
 * A toolbar item for a live-room activity icon loads its bitmap asynchronously and routes bubble
 * commands to the room's bubble manager. On a debounced click it opens the item's schema URL, and
 * it reports show and click events by toolbarType. onLoad must run first, since it stores the
 * DataCenter, views and reporter, and it subscribes to StartAnimationEvent to play a vote overlay
 * or a swipe effect. Subscriptions collect in disposables and are disposed in onUnload, which also
 * drops the DataCenter and root view.
 */
package app.live.interact.popup

import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.chat.event.StartAnimationEvent
import app.common.image.ImageLoader
import live.util2.LiveUtils
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.setLayoutGravity
import app.core.ServiceLocator
import app.events.EventBus
import app.live.broadcast.toolbar.ToolbarBubble
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.interaction.DebouncedClickListener
import app.live.model.state.IconBubbleCommand
import app.live.room.LiveRoomViewModel
import app.live.room.OrientationEventReporter
import app.live.room.VsPlayerContext
import app.net.url.UrlBuilder
import app.reddot.DotInfo
import app.ui.util.SharedPrefsHolder
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.backends.pipeline.Fresco
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ToolbarIconPresenter(
        val schemaUrl:String?,
        val iconImage:ImageModel?,
        val toolbarType: Int?,
        val voteImage:ImageModel?
):DebouncedClickListener(500L), app.live.broadcast.toolbar.ToolbarManager3.Item {

    /**
     * Set in onLoad and cleared in onUnload; onCommand returns early while this or rootView is
     * null.
     */
    var dataCenter:DataCenter? = null
    var rootView:View? = null

    /**
     * Collects the icon-load subscriptions and the event-bus subscription so that onUnload can
     * dispose all of them.
     */
    val disposables = mutableListOf<Disposable>()

    var eventReporter: OrientationEventReporter? = null

    var swipeAnimView:HSImageView? = null

    /**
     * The icon container; when it is a FrameLayout, the vote animation is layered into its first
     * child slot.
     */
    var iconView:View? = null

    /**
     * The icon container's background, captured before the first vote animation so it can be put
     * back after the animation clears it.
     */
    var originalBackground: Drawable? = null

    /**
     * The load starts only when the Maybe is subscribed: decoding runs on the io scheduler and the
     * result arrives on the main thread, where IconBitmapConsumer turns it into a Drawable or an
     * error.
     */
    override fun getIcon(): Maybe<Drawable> {
        return Maybe.create { emitter ->
            val disposable = ImageLoader.loadBitmap(iconImage).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(IconBitmapConsumer(emitter), IconErrorConsumer(emitter))
            // Stored so that onUnload disposes the load even while the caller's own subscription
            // is still open.
            disposables.add(disposable)
        }
    }

    override fun getTitle(): Maybe<String> {
        return Maybe.just("活动")
    }

    /**
     * Only IconBubbleCommand events are handled, and only after onLoad; the bubble's tap calls
     * onClick, so it is debounced and reported like a tap on the icon.
     */
    override fun onCommand(command: ToolbarEvent) {
        val dc = dataCenter ?: return
        val view = rootView ?: return
        val display = command as? IconBubbleCommand ?: return
        // Gives up when the room view model or its bubble manager is not available.
        val bubbleManager =
                LiveRoomViewModel.getOrCreate(dc)?.toolbarBubbleManager?.value ?: return
        bubbleManager.dispatch(display, ToolbarBubble(view.context, view)
        ) { onClick(view) }
    }
    override fun onDebouncedClick(v: View) {
        // Types 1 and 2 are blocked while recording and only show a toast; the schema is not
        // opened and nothing is reported.
        if ((toolbarType == 1 || toolbarType == 2) && LiveUtils.isRecording()) {
            ToastUtils.showResToast(R.string.garvinia_record_ban_toolbar_click_tip)
            return
        }
        val uri = UrlBuilder(schemaUrl).build()
        val url = Uri.parse(uri)

        // The action handler service handles the parsed URI with the clicked view's context.
        ServiceLocator.getService(ILiveActionHandler::class.java).handle(v.context, url);
        // Both branches report the same names: type 1 gives challenge, 2 gives vote, 7 gives ogc,
        // and any other type reports nothing.
        if (VsPlayerContext.findByCenter(dataCenter)?.isPortrait?.value == true) {
            if (toolbarType == 1) {
                eventReporter?.reportOnce("challenge_icon_click",null)
            }else if(toolbarType == 2){
                eventReporter?.reportOnce("vote_icon_click",null)
            }else if (toolbarType == 7) {
                eventReporter?.reportOnce("ogc_icon_click", null)
            }
        } else {
            if (toolbarType == 1) {
                eventReporter?.reportOnce("challenge_icon_click",null)
            }else if(toolbarType == 2){
                eventReporter?.reportOnce("vote_icon_click",null)
            }else if (toolbarType == 7) {
                eventReporter?.reportOnce("ogc_icon_click", null)
            }
        }
    }

    /**
     * The explicit super qualifier picks DebouncedClickListener's onClick, so taps within the 500L
     * interval from the constructor are dropped before onDebouncedClick.
     */
    override fun onClick(v: View) = super<DebouncedClickListener>.onClick(v)

    /**
     * Always false, whatever data the item holds.
     */
    override fun shouldShow(): Boolean {
        return false
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
        rootView = view
        iconView = view.findViewById(R.id.icon)
        swipeAnimView = view.findViewById(R.id.siv_opt_anim)
        val playerContext = VsPlayerContext.findByCenter(dataCenter)
        // The cast accepts null, but a non-null logger of another type throws ClassCastException
        // here.
        eventReporter = playerContext?.loggerHelper?.value as OrientationEventReporter?
        if (VsPlayerContext.findByCenter(this.dataCenter)?.isPortrait?.value == true) {
            if (toolbarType == 1) {
                eventReporter?.reportOnce("challenge_icon_show",null)
            } else if (toolbarType == 2) {
                eventReporter?.reportOnce("vote_icon_show",null)
            } else if (toolbarType == 7) {
                eventReporter?.reportOnce("ogc_icon_show", null)
            }
        } else {
            if (toolbarType == 1) {
                eventReporter?.reportOnce("challenge_icon_show",null)
            } else if (toolbarType == 2) {
                eventReporter?.reportOnce("vote_icon_show",null)
            } else if (toolbarType == 7) {
                eventReporter?.reportOnce("ogc_icon_show", null)
            }
        }
        // One event-bus subscription per onLoad, delivered on the main thread because the handler
        // changes views.
        val dispose = EventBus.getInstance().observeMain(StartAnimationEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                when (event?.key) {
                    "vote_icon" -> {
                        if (iconView == null) {
                            return@subscribe
                        }
                        // Only the first URL of voteImage is used; with no URL the event is
                        // ignored.
                        val imgUrl = voteImage?.urls?.firstOrNull()
                        if (!TextUtils.isEmpty(imgUrl)) {
                            // Reuse the animation view already placed in the icon container, or add one
                            val imageView = (iconView as? FrameLayout)?.getChildAt(0) as? HSImageView ?: HSImageView(iconView?.context).apply {
                                (iconView as? FrameLayout)?.addView(this, 0)
                                // Sized to 66 dp square and centred; added at index 0, so
                                // getChildAt(0) finds the same view on the next event.
                                layoutParams = layoutParams.apply {
                                    height = ScreenUtils2.dpToPxInt(66f)
                                    width = ScreenUtils2.dpToPxInt(66f)
                                }
                                this.setLayoutGravity(Gravity.CENTER)
                            }
                            // Captured only once, so a later animation does not record the
                            // already-cleared background as the original.
                            if (originalBackground == null) {
                                originalBackground = iconView?.background
                            }
                            imageView?.visibility = View.VISIBLE
                            // Autoplay is off, so the animation starts only if the listener given
                            // here starts it.
                            imageView?.controller = Fresco.newDraweeControllerBuilder()
                                .setUri(imgUrl)
                                .setAutoPlayAnimations(false)
                                .setControllerListener(AvatarImageListener(this, imageView))
                                .build()
                        }
                    }
                    "swipe_icon" -> {
                        // The swipe effect plays only when the setting is at least 2 and the
                        // layout has the siv_opt_anim view.
                        if (LiveSettingKeys.VS_TOOLBAR_OPERATION_SWIPE_ANIM.getValue() >= 2) {
                            swipeAnimView?.let {
                                eventReporter?.reportOnce("ogc_icon_effect_show",null)
                                val episodeId = VsPlayerContext.findByCenter(this.dataCenter)?.episode?.value?.idStr
                                // Marks this episode as having shown the effect, with the episode
                                // id string as the preference key.
                                SharedPrefsHolder.getPreferences().edit().putBoolean(episodeId, true).apply()
                                swipeAnimView?.visibility = View.VISIBLE
                                (swipeAnimView?.hierarchy as com.facebook.drawee.generic.GenericDraweeHierarchy?)
                                        ?.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_XY)
                                // FIT_XY stretches the effect to the view bounds; it autoplays and
                                // AnimatedImageListener gets the controller events.
                                swipeAnimView?.controller = Fresco.newDraweeControllerBuilder()
                                    .setUri("https://cdn.example/obj/live-android/garvinia_toolbar_opt_swipes80.webp")
                                    .setAutoPlayAnimations(true)
                                    .setControllerListener(AnimatedImageListener(this))
                                    .build()
                            }
                        }
                    }
                }
        }
        // Kept so that onUnload stops animation event handling along with the icon loads.
        disposables.add(dispose)
    }

    /**
     * iconView, swipeAnimView and eventReporter stay set until the next onLoad; only the
     * DataCenter and root view are cleared.
     */
    override fun onUnload(view: View, dataCenter: DataCenter) {
        this.dataCenter = null
        this.rootView = null
        disposables.forEach { it.dispose() }
    }

    /**
     * Returns the Item default unchanged.
     */
    override fun getDotInfo(): DotInfo? {
        return super.getDotInfo()
    }
}
