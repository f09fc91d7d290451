/*
 * Binds toolbar button views to title and icon streams that come from the listeners of the
 * unfolded toolbar manager, and forwards collection-status JS events to the host. onBind must run
 * first. It resets the counters and subscriptions, sets the lateinit manager and copies the room's
 * auth status and toolbar list into static fields on VsToolbarManager. onReleaseData later clears
 * those fields. Subscriptions made by bindButton live in disposables. Subscriptions made by
 * onResult live in resultDisposables, so a new episode result can replace them without touching
 * the bound buttons. The toolbar is reported as shown to MetricsTracker when the last pending icon
 * arrives.
 */
package com.bytedance.android.livesdk.chatroom.vs.toolbar.widget

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.android.live.browser.IBrowserService
import app.chat.event.StartAnimationEvent
import app.chat.event.SubscriberJsEvent
import com.bytedance.android.live.core.gift.IGiftCoreService
import app.common.util.LocalTestUtils
import app.common.util.rx.AutoDisposeHelper
import app.common.util.vsCompatRoomSafety
import app.core.ServiceLocator
import com.bytedance.android.livehostapi.platform.IHostAction
import app.events.EventBus
import app.live.room.VsPlayerContext
import app.live.broadcast.toolbar.ToolbarManager3
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import app.episode.model.ToolbarItem
import app.live.broadcast.toolbar.ToolbarManager
import app.live.broadcast.toolbar.ToolbarManager2
import com.bytedance.android.livesdk.chatroom.vs.R
import vs.metrics.MetricsTracker
import vs.metrics.UiArea
import vs.metrics.UiShowData
import app.live.vs.toolbar.manager.ToolbarManager as VsToolbarManager
import app.live.broadcast.toolbar.ToolbarItem2
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import app.ui.util.SharedPrefsHolder
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import live.vs.room.task.TaskCallback
import com.bytedance.common.utility.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.EnumMap

abstract class VSABSToolbarWidget : RoomRecyclableWidget(), TaskCallback {

    /**
     * Assigned in onBind; calling bindButton or onResult before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUnfoldedToolbarManager: ToolbarManager
    lateinit var mViewMap: MutableMap<ToolbarItem2, View>
    // icons still loading; the toolbar UI is reported as shown once this reaches zero
    var pendingCount = 0
    /**
     * Not reset by onBind, so once the swipe hint has been posted it is not posted again by this
     * widget instance.
     */
    var swipeHintShown = false
    /**
     * Holds the title and icon subscriptions made by bindButton; cleared on every bind and
     * release.
     */
    val disposables = CompositeDisposable()
    /**
     * Holds only subscriptions made by onResult, cleared whenever a new toolbar list arrives, so
     * icons from an older result cannot overwrite newer ones.
     */
    private val resultDisposables = CompositeDisposable()
    val toolbarViews = EnumMap<ToolbarButton, View>(ToolbarButton::class.java)
    /**
     * When false, onResult ignores every model.
     */
    var enabled = true
    abstract override fun isPortrait(): Boolean

    override fun onBind(objects: Array<Any?>?) {
        // bindButton increments this counter, so a stale value from an earlier binding would stop
        // it from reaching zero and the toolbar metric would never be reported.
        pendingCount = 0
        disposables.clear()
        resultDisposables.clear()
        // The cast throws ClassCastException if the ToolbarManager2 singleton is not a
        // ToolbarManager.
        mUnfoldedToolbarManager = ToolbarManager2.getInstance() as ToolbarManager
        mViewMap = mUnfoldedToolbarManager.viewMap
        // If either dataCenter or the safety lookup is null, only a local-test log is written, and
        // the static fields keep whatever values they had before.
        dataCenter?.vsCompatRoomSafety()?.run {
            VsToolbarManager.authStatus = this.roomAuthStatus
            VsToolbarManager.operations = this.getToolbarList()
        } ?: run {
            if (LocalTestUtils.isLocalTest()) {
                Logger.i("VS_TOOLBAR", "null activity data")
            }
        }

        // This subscription is tied to the widget through AutoDisposeHelper rather than to
        // disposables, so the clears in onBind and onReleaseData do not end it.
        ServiceLocator.getService(IBrowserService::class.java)
            .registerJsEventSubscriber("updateCollectionStatus")
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe(CollectStateConsumer("updateCollectionStatus"))
    }

    override fun onReleaseData() {
        disposables.clear()
        resultDisposables.clear()
        VsToolbarManager.operations = null
        VsToolbarManager.authStatus = null
    }

    /**
     * Only listeners that are ToolbarManager3.Item are handled; for any other listener type the
     * view is left untouched and pendingCount does not change.
     */
    fun bindButton(button: ToolbarButton, view: View?, portrait: Boolean) {
        when (val behavior = mUnfoldedToolbarManager.getListener(button.extended())) {
            is ToolbarManager3.Item -> {
                val title = behavior.title
                // Counts this button before subscribing. For example, binding three buttons raises
                // the count to 3, and the metric fires when the third icon arrives and the count
                // drops to 0. An icon error runs TitleErrorHideConsumer instead, which hides the
                // view without decrementing.
                ++pendingCount
                disposables.add(
                    title.observeOn(AndroidSchedulers.mainThread()).subscribe(
                        TitleDescriptionConsumer(
                            view
                        )
                    )
                )
                val icon = behavior.icon
                view?.visibility = View.VISIBLE

                disposables.add(icon.observeOn(AndroidSchedulers.mainThread()).subscribe({

                    view?.findViewById<View>(R.id.icon)?.setBackgroundDrawable(it)

                    // The swipe hint is considered only for the portrait operation button while in
                    // portrait and only if it has not been posted yet.
                    if (button == ToolbarButton.VS_PORTRAIT_OPERATION && isPortrait() && !swipeHintShown) {
                        val key =
                            VsPlayerContext.findByCenter(dataCenter)?.episode?.value?.idStr
                        // The preference key is the episode id string. The hint is posted unless a
                        // true flag is stored under that id.
                        if (!SharedPrefsHolder.getPreferences().getBoolean(key, false)) {
                            val event = StartAnimationEvent("swipe_icon")
                            swipeHintShown = true
                            EventBus.getInstance().post(event)
                        }
                    }
                    if (--pendingCount == 0) {
                        MetricsTracker.MAIN_UI.countDown(
                            UiShowData(
                                UiArea.TOOLBAR,
                                System.currentTimeMillis()
                            ),
                            this.dataCenter
                        )
                    }
                }, TitleErrorHideConsumer(view)))
            }
        }
    }

    /**
     * Acts only on the GIFT button; a missing gift service counts as false, and when the flag is
     * false the view is left as it was.
     */
    fun applyGiftIcon(button: ToolbarButton, view: View?) {
        if (button == ToolbarButton.GIFT) {
            val vsGiftIconShow =
                ServiceLocator.getService(IGiftCoreService::class.java)?.isVSGiftIconShow(dataCenter) ?: false
            if (vsGiftIconShow) {
                view?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.static_icon)?.setBackgroundResource(R.drawable.garvinia_vs_gift_toolbar_vertical_icon)
            }
        }
    }

    /**
     * Overrides the icon per orientation from the button's extended property. The label always
     * uses landscapeName. The extra background is applied only in portrait. Each field that is
     * null leaves its part of the view unchanged.
     */
    fun applyExtendProperty(
        button: ToolbarButton,
        view: View?,
        portrait: Boolean
    ) {
        if (view == null) return
        val extendProperty = button.vsToolbarExtendProperty
        if (extendProperty != null) {
            val iv = view.findViewById<View>(R.id.icon)

            if (portrait) {
                extendProperty.portraitIcon?.let {
                    iv?.setBackgroundResource(it)
                }
            } else {
                extendProperty.landscapeIcon?.let {
                    iv?.setBackgroundResource(it)
                }
            }
            val tv = view.findViewById<TextView>(R.id.tv_content)
            extendProperty.landscapeName?.let {
                tv?.setText(it)
            }
            if (portrait) {
                val root = view.findViewById<RelativeLayout>(R.id.toolbar_icon_root)
                extendProperty.extraBgRes?.let {
                    root?.setBackgroundResource(it)
                }
            }
        }
    }

    /**
     * Rebinds the views of buttons named in a new episode's toolbar list. Unlike bindButton, it
     * does not touch pendingCount or the swipe hint.
     */
    override fun onResult(model: Any?) {
        if (!enabled) return
        if (model is Episode) {
            // A null toolbar list leaves the earlier result subscriptions running.
            model.toolbarList?.let { toolbarList ->
                resultDisposables.clear()
                // The shared operations are updated with the new list and the current orientation
                // before the views are rebound.
                VsToolbarManager.updateOperations(
                    dataCenter,
                    toolbarList,
                    isPortrait()
                )
                toolbarList.forEach {
                    val button =
                        VsToolbarManager.instance.getButton(it.toolbarType)
                    // Toolbar types without a button, buttons whose listener is not an Item, and
                    // buttons without a view in viewMap are all skipped.
                    if (button != null) {
                        val behavior = mUnfoldedToolbarManager.getListener(button.extended())
                        val view =
                            mUnfoldedToolbarManager.viewMap[ToolbarItem2.getOrCreate(button)]
                        if (behavior is ToolbarManager3.Item && view != null) {
                            val title = behavior.title
                            resultDisposables.add(title.observeOn(AndroidSchedulers.mainThread())
                                .subscribe(TitleDescriptionOnlyConsumer(view)))
                            val icon = behavior.icon
                            view.visibility = View.VISIBLE
                            resultDisposables.add(
                                icon.observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        IconBackgroundConsumer(
                                            view
                                        ), IconErrorHideConsumer(view)
                                    )
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * The cast throws ClassCastException if the title stream emits anything other than a String or
     * null.
     */
    private class TitleDescriptionConsumer(private val view: View?) : Consumer<Any?> {
        override fun accept(title: Any?) {
            view?.contentDescription = title as String?
        }
    }

    /**
     * Hides the button when its icon stream fails; the stack trace is printed only in local tests.
     */
    private class TitleErrorHideConsumer(private val internalView: View?) : Consumer<Any?> {
        @Throws(Exception::class)
        override fun accept(throwable: Any?) {
            if (LocalTestUtils.isLocalTest()) {
                (throwable as Throwable).printStackTrace()
            }
            internalView?.visibility = View.GONE
        }
    }

    private class IconErrorHideConsumer(val internalView: View) : Consumer<Any?> {
        @Throws(Exception::class)
        override fun accept(throwable: Any?) {
            if (LocalTestUtils.isLocalTest()) {
                (throwable as Throwable).printStackTrace()
            }
            internalView.visibility = View.GONE
        }
    }

    private class TitleDescriptionOnlyConsumer(val internalView: View) : Consumer<Any?> {
        @Throws(Exception::class)
        override fun accept(title: Any?) {
            internalView.contentDescription = title as String?
        }
    }

    private class IconBackgroundConsumer(val internalView: View) : Consumer<Any?> {
        @Throws(Exception::class)
        override fun accept(drawable: Any?) {
            // Sets the emitted drawable as the background of the icon child; emissions that are
            // not Drawables throw on the cast.
            internalView.findViewById<View>(R.id.icon)?.setBackgroundDrawable(drawable as Drawable?)
        }
    }


    /**
     * Reacts only to events whose name matches the one it was created with and that carry params.
     * It then passes the parsed ids and flag to the host's collect-state callback.
     */
    private class CollectStateConsumer(private val eventName: String) : Consumer<Any?> {
        override fun accept(subscriberJsEvent: Any?) {
            val jsEvent = subscriberJsEvent as SubscriberJsEvent
            val eventName = jsEvent.eventName
            val params = jsEvent.params
            if (TextUtils.equals(eventName, this.eventName) && params != null) {
                val episodeIdStr = params.get("episodeIdStr") as? String
                // A missing or unparseable id becomes 0; for example "12" gives 12, while "abc"
                // gives 0.
                val episodeId = episodeIdStr?.toLongOrNull() ?: 0L

                val seasonIdStr = params.get("seasonIdStr") as? String

                val seasonId = seasonIdStr?.toLongOrNull() ?: 0L

                // A missing or non-Boolean isCollected value is treated as false.
                val isCollected = params["isCollected"] as? Boolean ?: false
                ServiceLocator.getService(IHostAction::class.java).onVsCollectStateChange(
                    episodeId,
                    seasonId,
                    isCollected
                )
            }
        }
    }

}
