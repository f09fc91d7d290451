/*
 * Tracks the tap area for a gesture effect on the audience side of a live room. parseMagicData
 * copies one JSON gesture message into the reused magicData and remembers the layout and room.
 * updateClickView shows a HighlightView with the clickRect bounds, but only when the visualization
 * setting is on. showMagicView starts a 6-second main-thread timer that ends in clearClickRect,
 * which drops the rect, the last resource id and the view. The timer lives in timerDisposable, so
 * each new start cancels the pending one, and onReleaseData disposes it. Helpers read multi-anchor
 * video geometry, test anchor-type bit flags and send a tracking event built from the stored room
 * and gesture data.
 */
package com.bytedance.android.livesdk.widget

import android.graphics.Rect
import android.view.ViewGroup
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.live.room.LivePerfOpt
import app.live.ui2.HighlightView
import app.live.callback.BitFlags
import app.core.ServiceManager
import app.logging.LogUtils
import app.live.stats.EventTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class MagicGestureActivityAudienceWidget : LiveRecyclableWidget() {

    /**
     * Bounds given to magicClickView in updateClickView; clearClickRect resets it to null.
     */
    @JvmField
    var clickRect: Rect? = null
    @JvmField
    var magicClickView: HighlightView? = null
    @JvmField
    var gestureLayout: GestureDetectLayout? = null
    private var room: Room? = null
    @JvmField
    val magicData = MagicGestureData()
    /** The resource (effect) of the gesture last shown, so that one is shown and reported once. */
    @JvmField
    var lastResourceId: String? = null
    /**
     * Error handler for the timer subscription; only the throwable's message is logged, not its
     * stack trace.
     */
    object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            LogUtils.error(TAG, t.message)
        }

        const val TAG = "MagicGestureActivityAudienceWidget"
    }

    override fun onInit(vararg args: Any?) {
        // Created once per init and then moved in and out of gestureLayout rather than rebuilt.
        magicClickView = HighlightView(context)
    }

    override fun onReleaseData() {
        //取消一次性timer
        timerDisposable?.dispose()
    }

    fun showMagicView() {
        // Cancelling the pending timer first keeps a single clear scheduled, so calls at 0 s and 4
        // s clear at 10 s, not at 6 s.
        timerDisposable?.dispose()
        // The result is delivered on the main thread because clearClickRect removes a view from
        // the hierarchy.
        timerDisposable = Observable.timer(6000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LogUtils.error(TAG, "autoClearMagicClickRect is running ")
                clearClickRect()
            }, ErrorLogConsumer)
    }

    fun clearClickRect() {
        LogUtils.error(TAG, "clearMagicClickRect is running ")
        clickRect = null
        lastResourceId = null
        // When parseMagicData has not yet set gestureLayout, the safe call skips the removal.
        gestureLayout?.removeView(magicClickView)
    }

    @JvmField
    var timerDisposable: Disposable? = null

    /** With the voice performance option on, SEI without the gesture key is dropped before parsing. */
    @JvmField
    val filterSei = LivePerfOpt.isVoicePerfOptEnabled()
    fun getLinkVideoHeight(): Int {
        // The interact service is looked up again on every call; nothing is cached.
        return ServiceManager.getService(IInteractService::class.java).multiAnchorService.videoSizeInfo.videoHeight
    }

    fun getLinkTopY(): Int {
        return ServiceManager.getService(IInteractService::class.java).multiAnchorService.anchorInfo().layoutHeight()
    }

    fun getLinkVideoWidth(): Int {
        return ServiceManager.getService(IInteractService::class.java).multiAnchorService.videoSizeInfo.videoWidth
    }


    /**
     * Every call overwrites all seven fields of the shared magicData; missing keys become "" for
     * strings and 0 or 0.0 for numbers, so absent point keys put the point at ratio 0.0.
     */
    fun parseMagicData(magicJson: JSONObject, gestureLayout: GestureDetectLayout, room: Room) {
        magicData.resourceId = magicJson.optString(MagicGestureElements.EFFECT_ID)
        magicData.actionType = magicJson.optInt(MagicGestureElements.ACTION_TYPE)
        magicData.schemeUrl = magicJson.optString(MagicGestureElements.ACTION_SCHEMA)
        magicData.pointXRatio = magicJson.optDouble((MagicGestureElements.POINT_X), 0.0)
        magicData.pointYRatio = magicJson.optDouble((MagicGestureElements.POINT_Y), 0.0)
        magicData.radius = magicJson.optInt((MagicGestureElements.RADIUS), 0)
        magicData.anchorId = magicJson.optLong((MagicGestureElements.ANCHOR_ID))
        this.gestureLayout = gestureLayout
        this.room = room
    }

    /**
     * 双主播模式
     */
    fun isInSytaTo(anchorType: Int): Boolean {
        // The multi-anchor service is only queried when mask 64 is present; both the flag and
        // anchorMode() == 2 are required.
        return if (BitFlags.hasFlags(anchorType, 64)) {
            val multiAnchorService = ServiceManager.getService(IInteractService::class.java).multiAnchorService
            multiAnchorService.anchorMode() == 2
        } else {
            false
        }
    }

    fun isInPk(anchorType: Int): Boolean {
        return BitFlags.hasFlags(anchorType, 4)
    }

    fun reportGestureEvent(eventId: String) {
        var params = HashMap<String, String>().apply {
            put("user_id", ServiceManager.getService(IUserService::class.java).user().currentUserId.toString())
            // Before parseMagicData sets room, the nullable chain yields null and toString() sends
            // the text "null".
            put("anchor_id", room?.owner?.id.toString())
            put("room_id", room?.id.toString())
            // Always the effect id from the most recent parseMagicData call.
            put("gesture_id", magicData.resourceId)
        }
        EventTracker.getInstance().sendLog(eventId, params)
    }

    fun updateClickView() {
        // With the setting off, nothing is added, so the tap area is invisible.
        if(LiveConfigSettingKeys.MAGIC_GESTURE_ACTIVITY_AUDIENCE_VISUALIZATION.value) {
            magicClickView?.bounds = clickRect
            // A view may have only one parent, so it is detached first; adding it while still
            // attached throws IllegalStateException.
            if (magicClickView?.parent != null) {
                (magicClickView?.parent as ViewGroup).removeView(magicClickView)
            }
            gestureLayout?.addView(magicClickView)
        }
    }


    /**
     * Mutable holder reused across messages; defaults are empty strings and zeros until
     * parseMagicData fills it.
     */
    class MagicGestureData {
        @JvmField
        var resourceId = ""
        @JvmField
        var actionType = 0
        @JvmField
        var schemeUrl = ""
        @JvmField
        var pointXRatio = 0.0
        @JvmField
        var pointYRatio = 0.0
        @JvmField
        var radius = 0
        @JvmField
        var anchorId = 0L
    }

    companion object {
        private const val TAG = "MagicGestureActivityAudienceWidget"
    }

    override fun onBind(vararg objs: Any?) {
        // Binding does no work; data arrives through parseMagicData instead.
        return
    }

}

// 手势配置字段
internal object MagicGestureElements {
    const val ACTION_TYPE = "action_type"
    const val ACTION_SCHEMA = "action_schema"
    const val POINT_X = "point_x"
    const val POINT_Y = "point_y"
    const val RADIUS = "radius"
    const val ANCHOR_ID = "anchor_id"
    const val EFFECT_ID = "effect_id"
}
