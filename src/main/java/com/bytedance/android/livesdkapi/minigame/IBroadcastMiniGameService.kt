/*
 * Declares a service contract that extends Marker: authorization and start checks that report back
 * through callbacks, accessors for the audience, message and push-stream modules, SDK setup
 * through initGarviNiaSDK, and onDestroy for teardown.
 */
package com.bytedance.android.livesdkapi.minigame

import android.content.Context
import androidx.annotation.Keep
import app.live.Marker
import app.live.sdk.room.plugin.AudienceModule
import app.live.sdk.room.plugin.AuthorizeCallback
import app.live.sdk.room.plugin.CanStartLiveCallback
import app.live.sdk.room.plugin.InitCallback
import app.live.sdk.room.plugin.MessageModule
import app.live.sdk.room.plugin.PushStream
import app.live.sdk.room.plugin.TwoElementAuthCallback

@Keep
interface IBroadcastMiniGameService : Marker {
    fun authorize(context: Context, callback: AuthorizeCallback)

    fun getAudienceModule(): AudienceModule

    fun getMessageModule(): MessageModule

    fun getPushStream(): PushStream

    fun initGarviNiaSDK(handler: InitCallback)

    fun onDestroy()

    fun twoElementAuth(callback: TwoElementAuthCallback)

    fun canStartLive(callback: CanStartLiveCallback)
}
