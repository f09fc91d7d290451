/*
 * Sends schema URIs whose host names the audience game-promote detail page to the broadcast
 * service's game-promote panel, opened with false as the third argument. canHandle picks matching
 * URIs, and the two handle overloads build a Bundle from either the URI query or an
 * AudienceGamePromoteDetailSchemaModel. Every method lets PatchProxy answer first through
 * changeQuickRedirect and falls through to its own logic only when the proxy result is not
 * supported.
 */
package app.live.schema.handler

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.bytedance.android.livesdk.schema.model.AudienceGamePromoteDetailSchemaModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import app.live.resolver.SchemaHandler
import app.uri.params.SchemaConfig
import app.core.ServiceLocator

import app.logging.LogUtils

class AudienceGamePromoteHandler2 : SchemaHandler<BaseSchemaModel> {
    override fun canHandle(
        uri: Uri?
    ): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(uri),
            this,
            changeQuickRedirect,
            false,
            84515
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            (if (SchemaConfig.isOptimizeSchemaPerformance()) {
                // The flagged path needs the host to equal the literal exactly. The unflagged path
                // also accepts longer hosts such as webcast_gamecp_audience_detail_x. A null uri
                // or host is false either way.
                uri != null && "webcast_gamecp_audience_detail" == uri.host
            } else {
                uri?.host?.let {
                    // The other path takes any host that starts with the literal.
                    it.startsWith("webcast_gamecp_audience_detail")
                } ?: false
            })
        }
    }

    override fun handle(
        context: Context,
        uri: Uri,
        schemaModel: BaseSchemaModel?
    ): Boolean {
        // The cast to the audience model runs before the proxy call, so a different non-null model
        // subtype throws here.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, uri, schemaModel as AudienceGamePromoteDetailSchemaModel?),
            this,
            changeQuickRedirect,
            false,
            84514
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            LogUtils.info("AudienceGamePromoteDetailActionHandler", uri.toString() ?: "null")
            val bundle = Bundle()
            // Only game_id, enter_from and start_page are put. Absent query parameters become null
            // values, and start_page copies enter_from.
            bundle.putString("game_id", uri.getQueryParameter("game_id"))
            bundle.putString("enter_from", uri.getQueryParameter("enter_from"))
            bundle.putString("start_page", uri.getQueryParameter("enter_from"))
            ((ServiceLocator.getService(
                IBroadcastService::class.java
            ) as IBroadcastService).getGamePromoteService())?.let {
                it.openPanel(context, bundle, false)
            }
            // The result is true whether or not the service lookup gave a panel service.
            true
        }
    }

    override fun handle(
        context: Context,
        schemaModel: BaseSchemaModel?
    ): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, schemaModel as AudienceGamePromoteDetailSchemaModel?),
            this,
            changeQuickRedirect,
            false,
            84516
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            LogUtils.info(
                "AudienceGamePromoteDetailActionHandler",
                (schemaModel?.uri?.toString() ?: "null")
            )
            // With a null model the method logs "null" and returns false. With a model it returns
            // true after the same three keys are copied from its fields.
            schemaModel?.let {
                val bundle = Bundle()
                bundle.putString("game_id", it.gameId)
                bundle.putString("enter_from", it.enterFrom)
                bundle.putString("start_page", it.enterFrom)
                ((ServiceLocator.getService(
                    IBroadcastService::class.java
                ) as IBroadcastService).getGamePromoteService())?.let {
                    it.openPanel(context, bundle, false)
                }
                true
            } ?: false
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? =
            null
    }
}
