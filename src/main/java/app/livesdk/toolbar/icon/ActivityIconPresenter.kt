/*
 * Puts an activity icon on the live-room toolbar: getIcon loads the icon bitmap off the main
 * thread, getTitle gives a fixed label, and a click opens the configured schema through
 * ILiveActionHandler. onLoad must run before onCommand or a click, because it stores the view and
 * DataCenter they read; onUnload clears them and disposes every subscription kept in disposables.
 * A StartAnimationEvent keyed "vote_icon" places a 66 dp HSImageView behind the icon, and
 * IconImageListener with IconAnimationListener plays it once, blanking the container background
 * meanwhile. Each method first offers the call to PatchProxy and returns early when PatchProxy
 * reports it as handled.
 */
package app.livesdk.toolbar.icon

import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.chat.event.StartAnimationEvent
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.setLayoutGravity
import app.core.ServiceLocator
import app.events.EventBus
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.broadcast.toolbar.ToolbarBubble
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.interaction.DebouncedClickListener
import app.live.model.state.IconBubbleCommand
import app.live.room.LiveRoomViewModel
import live.search.params.EventParams
import app.live.stats.EventTracker
import app.net.url.UrlBuilder
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import live.util2.LiveUtils

/**
 * Only iconType 1 and 2 are blocked while recording, and only type 2 reacts to the vote animation
 * event.
 */
class ActivityIconPresenter(
    private val schema: String,
    private val iconModel: ImageModel?,
    private val iconType: Int?,
    private val voteIconModel: ImageModel?
) : DebouncedClickListener(500L),
    ToolbarManager3.Item {
    /**
     * changeQuickRedirect is passed to every PatchProxy.proxy call in this class, including those
     * inside lambdas.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set in onLoad and nulled in onUnload, and onCommand does nothing while it is null.
     */
    private var dataCenter: DataCenter? = null
    private var view: View? = null
    internal var iconContainer: View? = null
    /**
     * Holds the container's original background, so IconAnimationListener can put it back when the
     * animation stops.
     */
    internal var background: Drawable? = null
    /**
     * Collects the event subscription from onLoad and every bitmap load from getIcon, and all of
     * them are disposed in onUnload.
     */
    private val disposables = ArrayList<Disposable>()

    override fun onCommand(command: ToolbarEvent) {
        if (PatchProxy.proxy(arrayOf(command), this, changeQuickRedirect, false, 46675).isSupported) return
        // Ignores commands before onLoad, after onUnload, and any command that is not an
        // IconBubbleCommand.
        if (dataCenter == null || view == null || command !is IconBubbleCommand) return

        val view = this.view ?: return
        val r = LiveRoomViewModel.getOrCreate(dataCenter!!)
        val manager = r?.toolbarBubbleManager

        // The bubble is anchored to the toolbar view, and the callback given to dispatch calls
        // onClick(view), so a bubble click takes the same path as a tap on the icon.
        manager?.value?.dispatch(command, ToolbarBubble(view.context, view)) {
            if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 46662).isSupported) {
                onClick(view)
            }
        }
    }

    /**
     * Routes taps into DebouncedClickListener, which is built with 500L, and the action itself is
     * in onDebouncedClick.
     */
    override fun onClick(v: View) = super<DebouncedClickListener>.onClick(v)

    override fun onDebouncedClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 46678).isSupported) return

        // Types 1 and 2 show a toast and stop while LiveUtils.isRecording() is true, and other
        // types, including null, go on to open the schema.
        if (iconType == 1 || iconType == 2) {
            if (LiveUtils.isRecording()) {
                ToastUtils.showResToast(R.string.garvinia_record_ban_toolbar_click_tip)
                return
            }
        }
        // The schema goes through UrlBuilder before parsing, and the Uri is handled with the
        // clicked view's context, so a null view throws at view!!.
        val builder = UrlBuilder(schema).build()
        val uri = Uri.parse(builder)
        ServiceLocator.getService(ILiveActionHandler::class.java).handle(view!!.context, uri)
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 46668).isSupported) {
            EventTracker.getInstance().sendLog(
                "livesdk_ogc_icon_click",
                null as Map<String, String?>?,
                EventParams::class.java,
                Room::class.java
            )
        }
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 46669)
                .isSupported
        ) return

        this.dataCenter = dataCenter
        this.view = view
        // iconContainer stays null if the layout has no R.id.icon child, and that turns off the
        // vote animation below.
        iconContainer = view.findViewById(R.id.icon)

        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 46673).isSupported) {
            EventTracker.getInstance().sendLog(
                "livesdk_ogc_icon_show", null as Map<String, String?>?,
                EventParams::class.java,
                Room::class.java
            )
        }
        // The handler changes views, so events are observed on the main thread, and the
        // subscription is kept for onUnload to end.
        disposables.add(
            EventBus.getInstance().observeMain(StartAnimationEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<StartAnimationEvent> { kvStartAnimEvent ->
                    if (PatchProxy.proxy(arrayOf(kvStartAnimEvent), this, changeQuickRedirect, false, 46667).isSupported) return@Consumer
                    // These three PatchProxy checks run in turn, and the first one that reports
                    // the call handled skips the rest of the handler.
                    if (PatchProxy.proxy(
                            arrayOf(this, kvStartAnimEvent),
                            null,
                            changeQuickRedirect,
                            true,
                            46676
                        ).isSupported
                    ) return@Consumer
                    if (PatchProxy.proxy(
                            arrayOf(kvStartAnimEvent),
                            this,
                            changeQuickRedirect,
                            false,
                            46674
                        ).isSupported
                    ) return@Consumer

                    if (TextUtils.equals(kvStartAnimEvent?.key, "vote_icon")) {
                        if (iconType == 2 && iconContainer != null) {
                            // A missing model or an empty URL list leaves the icon unchanged.
                            if (voteIconModel == null) return@Consumer
                            val length = voteIconModel.urls?.size ?: 0
                            if (length <= 0) {
                                return@Consumer
                            }
                            val childCount = (iconContainer as? FrameLayout)?.childCount
                                ?: 0
                            var firstChild: View? = null
                            if (childCount > 0) {
                                firstChild = (iconContainer as? FrameLayout)?.getChildAt(0)
                            }
                            // Reuse the image view added by an earlier event, otherwise add one behind the icon
                            val imageView = firstChild as? HSImageView ?: HSImageView(iconContainer?.context)
                                .also {
                                    (iconContainer as? FrameLayout)?.addView(it, 0)
                                    // addView without params gave the child the FrameLayout's
                                    // default layout params, so reading them here yields a value,
                                    // which is then sized to 66 dp square and centered.
                                    val layoutParams = it.layoutParams
                                    layoutParams.height = ResUtil.dpToPxInt(66f)
                                    layoutParams.width = ResUtil.dpToPxInt(66f)
                                    it.layoutParams = layoutParams
                                    it.setLayoutGravity(Gravity.CENTER)
                                }
                            // Captured only once, before any animation blanks it, so a later event
                            // cannot save the blanked background over the original.
                            if (background == null) {
                                background = iconContainer?.background
                            }
                            // 0 is View.VISIBLE, which undoes the GONE set when the previous
                            // playback ended.
                            imageView.visibility = 0
                            val builder = Fresco.newDraweeControllerBuilder().setUri(voteIconModel.urls[0])
                            // Auto-play is off, so IconImageListener starts the animation itself
                            // after it attaches the listener that stops it after one pass.
                            builder.setAutoPlayAnimations(false)
                            builder.setControllerListener(IconImageListener(this, imageView))
                            imageView.controller = builder.build()
                        }

                    }
                })
        )
    }

    override fun getIcon(): Maybe<Drawable> {
        val result: PatchProxyResult = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            46672
        )
        if (result.isSupported) return result.result as Maybe<Drawable>

        // Nothing loads until the Maybe is subscribed, and then the load runs on the io scheduler
        // and reaches the emitter on the main thread through BitmapConsumer or ErrorConsumer.
        return Maybe.create { emitter ->

            if (PatchProxy.proxy(arrayOf(emitter), this, changeQuickRedirect, false, 46661)
                    .isSupported
            ) return@create
            val disposable = ImageLoader.loadBitmap(iconModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BitmapConsumer(emitter), ErrorConsumer(emitter))
            // Tracked so that onUnload can cancel a load that is still running.
            disposables.add(disposable)
        }
    }

    override fun getTitle(): Maybe<String> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 46677)
        if (result.isSupported) return result.result as Maybe<String>

        return Maybe.just("活动")
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 46671)
                .isSupported
        ) return

        this.dataCenter = null
        this.view = null
        // Disposes the event subscription and any tracked bitmap loads.
        for (disposable in disposables) {
            disposable.dispose()
        }
    }


    override fun shouldShow(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 46670)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // With no PatchProxy result this item always reports false.
        return false
    }
}
