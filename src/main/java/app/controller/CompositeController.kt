/*
 * Fans every LivePlayerController lifecycle and setup call out to a fixed list of child
 * controllers, so callers can drive several controllers as one. Each call runs on the children in
 * list order, with the same arguments. Widget-loaded and view-attached events are also timed per
 * child through the shared RoomObserverCostMonitor singleton, keyed by event name and child room
 * id. onDestroy then asks that monitor to report. Most overrides first pass through a PatchProxy
 * check that can skip the whole body.
 */
package app.controller

import android.content.Context
import com.bytedance.android.livesdkapi.depend.live.vs.IVideoEventHub
import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.room.observer.RoomObserverCostMonitor
import live.player.control.LivePlayerController
import live.player.handler.FunctionHandler
import live.player.handler.MessageHandler
import live.player.handler.OptionHandler
import live.player.option.PlayerOptionA
import live.player.option.PlayerOptionB
import live.player.option.PlayerOptionC
import live.room.params.LiveRoomParams

/**
 * The list is read only through forEach and never changed here, so the order given at construction
 * is the order every call reaches the children. With an empty list, each override does nothing,
 * except that onDestroy still calls report. An exception from one child stops the loop, so later
 * children miss that call.
 */
class CompositeController(val controllers: List<LivePlayerController>) :
    LivePlayerController {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun start() {
        // Every guarded method follows this pattern. It passes its arguments boxed in an array,
        // this instance, the shared redirect field, false, and its own integer, which differs for
        // each method in this class. When the result's isSupported is true, the method returns
        // before any child is called.
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84466
            ).isSupported
        ) {
            return
        }
        // Each child's start completes before the next child's start begins.
        controllers.forEach { it.start() }
    }

    override fun stop() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84457
            ).isSupported
        ) {
            return
        }
        controllers.forEach { it.stop() }
    }

    override fun setMessageHandler(messageHandler: MessageHandler) {
        if (PatchProxy.proxy(
                arrayOf(messageHandler),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84465
            ).isSupported
        ) {
            return
        }
        controllers.forEach {
            it.setMessageHandler(
                messageHandler
            )
        }
    }

    override fun onWidgetsLoaded() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84458
            ).isSupported
        ) {
            return
        }
        // Timing wraps only this child's call, so each measurement is the cost of one controller.
        // Start and stop use the same event name and that child's getRoomId, which pairs them in
        // the monitor.
        controllers.forEach {
            RoomObserverCostMonitor.instance
                .startTiming("onWidgetLoadFinished", it.getRoomId())
            // This runs between the two timing calls. If it throws, stopTiming for this child is
            // not reached and the loop ends.
            it.onWidgetsLoaded()
            RoomObserverCostMonitor.instance
                .stopTiming("onWidgetLoadFinished", it.getRoomId())
        }
    }

    override fun onSpecificWidgetLoaded(widgetClassName: String) {
        if (PatchProxy.proxy(
                arrayOf(widgetClassName),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84463
            ).isSupported
        ) {
            return
        }
        // Same per-child timing pattern as onWidgetsLoaded, under its own event name. The widget
        // class name goes unchanged to every child.
        controllers.forEach {
            RoomObserverCostMonitor.instance
                .startTiming("onSpecificWidgetLoadFinished", it.getRoomId())
            it.onSpecificWidgetLoaded(widgetClassName)
            RoomObserverCostMonitor.instance
                .stopTiming("onSpecificWidgetLoadFinished", it.getRoomId())
        }
    }

    override fun setFunctionHandler(functionHandler: FunctionHandler) {
        if (PatchProxy.proxy(
                arrayOf(functionHandler),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84468
            ).isSupported
        ) {
            return
        }
        controllers.forEach {
            it.setFunctionHandler(
                functionHandler
            )
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84462
            ).isSupported
        ) {
            return
        }
        // All children are destroyed before the report below. That way the report follows every
        // child's teardown, even when there are no children.
        controllers.forEach { it.onDestroy() }
        // Called once per onDestroy of this composite, not once per child.
        RoomObserverCostMonitor.instance
            .report("garvinia_room_controller_apm")
    }

    override fun onExitRoom() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84464
            ).isSupported
        ) {
            return
        }
        controllers.forEach { it.onExitRoom() }
    }

    override fun onStart() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84453
            ).isSupported
        ) {
            return
        }
        controllers.forEach { it.onStart() }
    }

    override fun onStop() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84450
            ).isSupported
        ) {
            return
        }
        controllers.forEach { it.onStop() }
    }

    /**
     * Returns a fixed string and never a child's id. A monitor or caller that keys on room id sees
     * this composite under that one value.
     */
    override fun getRoomId(): String {
        return "delegate"
    }

    override fun setRoomEventHub(eventHub: IRoomEventHub?) {
        if (PatchProxy.proxy(
                arrayOf(eventHub),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84455
            ).isSupported
        ) {
            return
        }
        // The nullable hub goes to each child exactly as received, so a null reaches every child.
        controllers.forEach {
            it.setRoomEventHub(
                eventHub
            )
        }
    }

    override fun onAttach(context: Context) {
        if (PatchProxy.proxy(
                arrayOf(context),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84456
            ).isSupported
        ) {
            return
        }
        controllers.forEach { it.onAttach(context) }
    }

    override fun setVideoEventHub(eventHub: IVideoEventHub?) {
        if (PatchProxy.proxy(
                arrayOf(eventHub),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84451
            ).isSupported
        ) {
            return
        }
        controllers.forEach {
            it.setVideoEventHub(
                eventHub
            )
        }
    }

    override fun onSpecificViewAttached(viewClassName: String) {
        if (PatchProxy.proxy(
                arrayOf(viewClassName),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84461
            ).isSupported
        ) {
            return
        }
        // Timed the same way as the widget callbacks, with the view class name passed unchanged to
        // each child.
        controllers.forEach {
            RoomObserverCostMonitor.instance
                .startTiming("onSpecificViewAttached", it.getRoomId())
            it.onSpecificViewAttached(viewClassName)
            RoomObserverCostMonitor.instance
                .stopTiming("onSpecificViewAttached", it.getRoomId())
        }
    }

    override fun setRoomParams(state: LiveRoomParams?) {
        if (PatchProxy.proxy(
                arrayOf(state),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84460
            ).isSupported
        ) {
            return
        }
        // Each child receives the same LiveRoomParams reference, possibly null; no copy is made
        // here.
        controllers.forEach {
            it.setRoomParams(
                state
            )
        }
    }

    override fun setOptionHandler(handler: OptionHandler) {
        if (PatchProxy.proxy(
                arrayOf(handler),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84467
            ).isSupported
        ) {
            return
        }
        controllers.forEach {
            it.setOptionHandler(
                handler
            )
        }
    }

    /**
     * No PatchProxy check keeps this body from running unless isSupported is false. The nullable
     * context and params then reach each child in list order.
     */
    override fun onCreate(context: Context?, params: LiveRoomParams?) {
        if (PatchProxy.proxy(
                arrayOf(context, params),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84454
            ).isSupported
        ) {
            return
        }
        // Each child gets both arguments together, so every child is created before any later
        // lifecycle call on the composite reaches it.
        controllers.forEach {
            it.onCreate(
                context,
                params
            )
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84459
            ).isSupported
        ) {
            return
        }
        controllers.forEach { it.onResume() }
    }

    override fun onPause() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                app.controller.CompositeController.changeQuickRedirect,
                false,
                84452
            ).isSupported
        ) {
            return
        }
        controllers.forEach { it.onPause() }
    }

    /**
     * From here to the end, no method has a PatchProxy guard. These always forward straight to
     * every child, whatever the redirect field holds.
     */
    override fun init(context: Context, livePlayParams: LiveRoomParams) {
        controllers.forEach { it.init(context, livePlayParams) }
    }

    override fun setEnterFrom(enterFrom: String?) {
        controllers.forEach { it.setEnterFrom(enterFrom) }
    }

    /**
     * Each player option setter passes its nullable option object unchanged, so a null also
     * reaches every child.
     */
    override fun setPlayerOptionA(playerOption: PlayerOptionA?) {
        controllers.forEach { it.setPlayerOptionA(playerOption) }
    }

    override fun setPlayerOptionB(playerOptionB: PlayerOptionB?) {
        controllers.forEach { it.setPlayerOptionB(playerOptionB) }
    }

    override fun setPlayerOptionC(playerOptionC: PlayerOptionC?) {
        controllers.forEach { it.setPlayerOptionC(playerOptionC) }
    }

    /**
     * Each child's prepare runs in list order; nothing here waits for or checks a child's result.
     */
    override fun prepare() {
        controllers.forEach { it.prepare() }
    }

    /**
     * Every child gets the same stream URL string.
     */
    override fun setStreamUrl(streamUrl: String) {
        controllers.forEach { it.setStreamUrl(streamUrl) }
    }

    /**
     * enterRoom and leaveRoom only forward. Nothing here tracks whether the room has already been
     * entered, so repeated calls reach the children again.
     */
    override fun enterRoom() {
        controllers.forEach { it.enterRoom() }
    }

    override fun leaveRoom() {
        controllers.forEach { it.leaveRoom() }
    }

    /**
     * The nullable context is forwarded as is; the composite keeps no reference to it.
     */
    override fun bindContext(context: Context?) {
        controllers.forEach { it.bindContext(context) }
    }
}
