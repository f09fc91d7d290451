/*
 * Sends schema URIs whose host names the anchor game-promote detail page to the game-promote panel
 * of the broadcast service. canHandle decides whether a URI belongs here, and one of the two
 * handle overloads then builds a Bundle, either from the URI query or from an
 * AnchorGamePromoteDetailSchemaModel, and calls openPanel with true. Each method first offers its
 * arguments to PatchProxy through the shared changeQuickRedirect field. When the proxy reports
 * isSupported, its result is returned and the logic below is skipped.
 */
package app.live.schema.handler

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.bytedance.android.livesdk.schema.model.AnchorGamePromoteDetailSchemaModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import app.live.resolver.SchemaHandler
import app.uri.params.SchemaConfig
import app.core.ServiceLocator

import app.logging.LogUtils

class AnchorGamePromoteHandler : SchemaHandler<BaseSchemaModel> {
    override fun canHandle(
        uri: Uri?
    ): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(uri),
            this,
            changeQuickRedirect,
            false,
            84511
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            (if (SchemaConfig.isOptimizeSchemaPerformance()) {
                // With the flag on, only an exact, case-sensitive host match counts. For example,
                // webcast_gamecp_anchor_detail_v2 is rejected here but accepted by the prefix path
                // below. A null uri or host gives false on both paths.
                uri != null && "webcast_gamecp_anchor_detail" == uri.host
            } else {
                uri?.host?.let {
                    // The other path takes any host that starts with the same literal.
                    it.startsWith("webcast_gamecp_anchor_detail")
                } ?: false
            })
        }
    }

    override fun handle(
        context: Context,
        uri: Uri,
        schemaModel: BaseSchemaModel?
    ): Boolean {
        // The model is cast before proxying, so any other BaseSchemaModel subclass throws
        // ClassCastException even though this overload never reads it; null passes.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, uri, schemaModel as AnchorGamePromoteDetailSchemaModel?),
            this,
            changeQuickRedirect,
            false,
            84512
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            LogUtils.info("AnchorGamePromoteDetailActionHandler", uri.toString() ?: "null")
            val bundle = Bundle()
            // getQueryParameter gives null for an absent key, and putString stores that null
            // rather than skipping the key.
            bundle.putString("game_id", uri.getQueryParameter("game_id"))
            bundle.putString("enter_from", uri.getQueryParameter("enter_from"))
            // start_page is filled from enter_from, not from a start_page query parameter.
            bundle.putString("start_page", uri.getQueryParameter("enter_from"))
            bundle.putString("report_params", uri.getQueryParameter("report_params"))
            ((ServiceLocator.getService(
                IBroadcastService::class.java
            ) as IBroadcastService).getGamePromoteService())?.let {
                it.openPanel(context, bundle, true)
            }
            // Returns true even when getGamePromoteService yields null and no panel opens.
            true
        }
    }

    override fun handle(
        context: Context,
        schemaModel: BaseSchemaModel?
    ): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, schemaModel as AnchorGamePromoteDetailSchemaModel?),
            this,
            changeQuickRedirect,
            false,
            84513
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            LogUtils.info(
                "AnchorGamePromoteDetailActionHandler",
                (schemaModel?.uri?.toString() ?: "null")
            )
            // A null model logs "null" and returns false. Otherwise the four keys come from the
            // model's fields, and the result is true whether or not a panel opened.
            schemaModel?.let {
                val bundle = Bundle()
                bundle.putString("game_id", it.gameId)
                bundle.putString("enter_from", it.enterFrom)
                bundle.putString("start_page", it.enterFrom)
                bundle.putString("report_params", it.reportParams)
                ((ServiceLocator.getService(
                    IBroadcastService::class.java
                ) as IBroadcastService).getGamePromoteService())?.let {
                    it.openPanel(context, bundle, true)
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
