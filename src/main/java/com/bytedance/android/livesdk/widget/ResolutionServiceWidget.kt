/*
 * Tracks which stream quality the current player is using for a room. On bind, it reads the room
 * from the data center, attaches observers built with this widget to the player event hub, and
 * stores a display label in resolution. onReleaseData removes those observers again.
 */
package com.bytedance.android.livesdk.widget

import android.text.TextUtils
import app.player.api.PlayerEventHub
import app.player.api.PlayerManager
import app.live.resolution.AudienceResolution
import app.live.ui2.ResolutionDegradeObserver
import app.live.ui2.ResolutionFailObserver
import app.live.ui2.ResolutionSwitchObserver
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.disposables.Disposable

class ResolutionServiceWidget : LiveRecyclableWidget() {
    var hasResumed = false
    var playResumeSubscription: Disposable? = null

    var resolution: String? = null
    var room: Room? = null
    override fun onInit(objects: Array<Any?>) {}
    /**
     * Without a "data_room" entry, no observers are attached and resolution stays null.
     */
    override fun onBind(objects: Array<Any?>) {
        dataCenter?.get<Room>("data_room")?.let { room ->
            this.room = room
            registerListener()
            resolution = resolutionName
        }
    }

    private fun registerListener() {
        // Both the hub and its lifecycle owner come from the current client; if either is missing,
        // nothing is observed.
        val eventHub = PlayerManager.getCurrentClient()?.getEventHub() ?: return
        val lifecycleOwner = PlayerManager.getCurrentClient()?.lifecycleOwner ?: return
        (eventHub as? PlayerEventHub)?.paused
            ?.observe(lifecycleOwner, ResolutionFailObserver<Boolean>(this))
        eventHub.playResume.observe(lifecycleOwner, ResolutionSwitchObserver<Boolean>(this))
        (eventHub as? PlayerEventHub)?.dataSourceUrl
            ?.observe(lifecycleOwner, ResolutionDegradeObserver<String>(this))
    }

    private fun unRegisterListener() {
        val eventHub = PlayerManager.getCurrentClient()?.getEventHub() ?: return
        val lifecycleOwner = PlayerManager.getCurrentClient()?.lifecycleOwner ?: return
        eventHub.playerMediaError.removeObservers(lifecycleOwner)
        eventHub.playResume.removeObservers(lifecycleOwner)
        (eventHub as? PlayerEventHub)?.paused
            ?.removeObservers(lifecycleOwner)
        eventHub.playComplete.removeObservers(lifecycleOwner)
        (eventHub as? PlayerEventHub)?.dataSourceUrl
            ?.removeObservers(lifecycleOwner)
    }

    override fun onReleaseData() {
        unRegisterListener()
    }

    private val resolutionName: String
        get() {
            var currentResolution: String? = null
            // Example: if the client reports "hd" and a quality entry has sdkKey "hd", that
            // entry's name is labelled; no match leaves the value null.
            if (room?.streamUrl?.qualityList != null) {
                currentResolution = room?.streamUrl?.qualityList?.firstOrNull {
                    TextUtils.equals(
                        it.sdkKey,
                        PlayerManager.getCurrentClient()?.getCurrentResolution()
                    )
                }?.name
            }
            if (!TextUtils.isEmpty(currentResolution)) {
                currentResolution = AudienceResolution.getResolutionLabel(true, currentResolution)
            } else if (room?.isMultiPullDataValid == true) {
                val qualityName = room?.streamUrl?.multiStreamDefaultQualityName ?: ""
                currentResolution = AudienceResolution.getResolutionLabel(true, qualityName)
            } else {
                val qualityName = room?.streamUrl?.defaultResolution ?: ""
                currentResolution = AudienceResolution.getResolutionLabel(true, qualityName)
            }
            return currentResolution
        }
}
