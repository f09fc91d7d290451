/*
 * Routes webcast_fast_live schema links either into a friend room or into a quick start of a live
 * broadcast. Both handle overloads get a source_params JSON string, from the URI query or from the
 * model, and ask hasAcquaintance whether acquaintance_status is non-zero. If it is, the string
 * goes to IHostSocial; otherwise it is wrapped in a LiveEntryConfig and passed to the broadcast
 * service through its activity or plain-context entry point. Every method first offers its
 * arguments to the Robust PatchProxy and returns the proxy's result when isSupported is set.
 */
package app.live.schema.handler

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.livehostapi.business.IHostSocial
import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.bytedance.android.livesdk.schema.model.FastStartSchemaModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.resolver.SchemaHandler
import app.uri.params.SchemaConfig
import app.core.ServiceLocator
import app.live.model2.LiveStatusListener
import app.live.entry2.LiveEntryConfig
import org.json.JSONObject

// ============================================================================
// Webcast Fast Start Handler
// ============================================================================

class FastStartSchemaHandler : SchemaHandler<BaseSchemaModel> {

    override fun canHandle(uri: Uri?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(uri), this, changeQuickRedirect, false, 84564)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // With the flag on, only an exact host matches; otherwise any host containing the text
        // does, so a host such as webcast_fast_live_v2 passes only in the second mode. A null URI
        // or host gives false.
        return if (SchemaConfig.isOptimizeSchemaPerformance()) {
            uri?.host == "webcast_fast_live"
        } else {
            uri?.host?.contains("webcast_fast_live") ?: false
        }
    }

    override fun handle(context: Context?, uri: Uri, model: BaseSchemaModel?): Boolean {
        // The model is cast before the proxy call, so a model of another type throws here; apart
        // from that, this overload ignores the model and reads everything from the URI.
        val fastStartModel = model as FastStartSchemaModel?
        val result = PatchProxy.proxy(arrayOf<Any?>(context, uri, fastStartModel), this, changeQuickRedirect, false, 84565)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (context == null) return false

        // A missing query parameter ends the call with false; an empty value still goes on.
        val sourceParams = uri.getQueryParameter("source_params") ?: return false

        if (hasAcquaintance(sourceParams)) {
            val socialService = ServiceLocator.getService(IHostSocial::class.java)
            socialService.startFriendRoomBySchema(context, sourceParams)
        } else {
            val entryConfig = LiveEntryConfig()
            entryConfig.sourcePrams = sourceParams

            // FragmentActivity callers get fastStartLive and any other context gets
            // fastStartLiveForSchema; both receive the same config and a fresh
            // EmptyStatusListener.
            if (context is FragmentActivity) {
                val broadcastService = ServiceLocator.getService(IBroadcastService::class.java)
                broadcastService?.fastStartLive(context, entryConfig, null, createCallback())
            } else {
                val broadcastService = ServiceLocator.getService(IBroadcastService::class.java)
                broadcastService?.fastStartLiveForSchema(context, entryConfig, null, createCallback())
            }
        }
        // True is returned once source_params exists, even when the broadcast service lookup
        // yields null and nothing is started.
        return true
    }

    override fun handle(context: Context?, model: BaseSchemaModel?): Boolean {
        val fastStartModel = model as FastStartSchemaModel?
        val result = PatchProxy.proxy(arrayOf<Any?>(context, fastStartModel), this, changeQuickRedirect, false, 84563)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (context == null || fastStartModel == null) return false

        // Same flow as the URI overload, but source_params comes from the model, so a null model
        // or a null sourceParams returns false.
        val sourceParams = fastStartModel.sourceParams ?: return false

        if (hasAcquaintance(sourceParams)) {
            val socialService = ServiceLocator.getService(IHostSocial::class.java)
            socialService.startFriendRoomBySchema(context, sourceParams)
        } else {
            val entryConfig = LiveEntryConfig()
            entryConfig.sourcePrams = sourceParams

            if (context is FragmentActivity) {
                val broadcastService = ServiceLocator.getService(IBroadcastService::class.java)
                broadcastService?.fastStartLive(context, entryConfig, null, createCallback())
            } else {
                val broadcastService = ServiceLocator.getService(IBroadcastService::class.java)
                broadcastService?.fastStartLiveForSchema(context, entryConfig, null, createCallback())
            }
        }
        return true
    }

    fun hasAcquaintance(sourceParams: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(sourceParams), this, changeQuickRedirect, false, 84562)
        if (result.isSupported) {
            return result.result as Boolean
        }
        try {
            // Example: {"acquaintance_status":1} gives true; a missing key falls back to 0 and
            // gives false; text that is not JSON throws, is caught and gives false, as does a null
            // argument.
            sourceParams?.let { params ->
                return JSONObject(params).optLong("acquaintance_status", 0L) != 0L
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun createCallback(): LiveStatusListener {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 84566)
        if (result.isSupported) {
            return result.result as LiveStatusListener
        }
        // A new listener is built for each start call.
        return EmptyStatusListener()
    }

    // Listener handed to the broadcast service; it adds no behaviour of its own
    class EmptyStatusListener : LiveStatusListener {
        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
