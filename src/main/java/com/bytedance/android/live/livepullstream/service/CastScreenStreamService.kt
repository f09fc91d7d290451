/*
 * Provides the cast-screen stream service: each instance registers itself with ServiceLocator and
 * wraps stream-info JSON in a StreamUrlResolver.
 */
package com.bytedance.android.live.livepullstream.service

import androidx.annotation.Keep
import app.player.api.PlayerKeyFactory
import app.core.ServiceLocator
import app.live.player.k3.StreamUrlResolver
import com.bytedance.android.live.livepullstream.api.ICastScreenStreamService
import org.json.JSONObject

@Keep
class CastScreenStreamService : ICastScreenStreamService {
    init {
        // Registration runs inside init, so constructing the service is enough to publish it.
        ServiceLocator.register(ICastScreenStreamService::class.java, this)
    }

    override fun getLiveStreamWrapper(
        streamInfoObject: JSONObject
    ): PlayerKeyFactory {
        return StreamUrlResolver(streamInfoObject)
    }
}
