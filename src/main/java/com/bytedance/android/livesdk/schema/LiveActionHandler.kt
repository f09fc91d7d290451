package com.bytedance.android.livesdk.schema

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import app.live.resolver.RoomParams
import com.bytedance.android.live.base.LivePlayerActivity
import app.core.ServiceLocator
import app.live.resolver.SchemaHandler
import app.live.schema.handler.HybridSchemaHandler
import app.live.schema.handler.LynxViewSchemaHandler
import app.live.schema.handler.NormalPanelBuilder
import app.live.schema.handler.NearbyMatchActionHandler
import app.live.schema.handler.RoomDrawHandler
import app.live.schema.handler.VsSchemaHandler
import app.live.schema.handler.UserProfileActionHandler
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The live SDK's schema router. A schema goes to the first registered handler whose canHandle
 * takes its uri (the handler reads what it needs from the uri); a schema that no handler takes
 * goes to the host's schema handling, except through handleWithoutHost.
 * app.core.ServiceLocator creates it by name (com.bytedance.android.live.misc.sv.impl.ILiveActionHandler$$Impl).
 */
open class LiveActionHandler : ILiveActionHandler {

    private val handlers = CopyOnWriteArrayList<SchemaHandler<*>>()

    init {
        // The SDK's own schema handlers.
        register(FriendRoomActionHandler())
        register(RoomDrawHandler())
        register(NearbyMatchActionHandler())
        register(VsSchemaHandler())
        register(NormalPanelBuilder())
        register(LynxViewSchemaHandler())
    }

    fun register(handler: SchemaHandler<*>) {
        handlers.addIfAbsent(handler)
    }

    fun unregister(handler: SchemaHandler<*>) {
        handlers.remove(handler)
    }

    override fun getHandler(uri: Uri): SchemaHandler<*>? = handlers.firstOrNull { it.canHandle(uri) }

    override fun showUserProfile(userId: Long, type: String?, extras: Map<String, String>?): Boolean =
        UserProfileActionHandler().openUserProfile(userId, type, extras)

    override fun openRoom(context: Context, params: RoomParams) {
        // The extras go in as they are; the enter keys of the params fill only what they lack.
        val args = Bundle(params.extras ?: Bundle())
        for ((key, value) in params.toQueryMap()) {
            if (!args.containsKey(key)) args.putString(key, value)
        }
        LivePlayerActivity.startLivePlayer(context, params.roomId, args)
    }

    override fun handle(context: Context, schema: String): Boolean {
        val uri = parse(schema) ?: return false
        return handle(context, uri)
    }

    override fun handle(context: Context, uri: Uri): Boolean {
        if (handleBySdk(context, uri)) {
            return true
        }
        return ServiceLocator.getService(IHostAction::class.java)?.handleSchema(context, uri.toString(), null) == true
    }

    override fun handleWithCallback(context: Context, uri: Uri, listener: DialogInterface.OnDismissListener?): Boolean {
        // The hybrid panels take the listener and set it on the dialog they open.
        val handler = getHandler(uri)
        if (handler is HybridSchemaHandler) {
            return handler.openSchema(context, uri, listener)
        }
        return handle(context, uri)
    }

    override fun handleWithoutHost(context: Context, schema: String): Boolean {
        val uri = parse(schema) ?: return false
        return handleBySdk(context, uri)
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleBySdk(context: Context, uri: Uri): Boolean {
        val handler = getHandler(uri) as SchemaHandler<Any>? ?: return false
        return handler.handle(context, uri, null)
    }

    private fun parse(schema: String?): Uri? {
        if (schema.isNullOrEmpty()) {
            return null
        }
        return try {
            Uri.parse(schema)
        } catch (e: Exception) {
            null
        }
    }
}
