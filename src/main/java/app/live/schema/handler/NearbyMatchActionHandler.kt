/*
 * Sends nearby-match schema requests to the audio talk service, taking parameters from either a
 * URI or a parsed CityMatchSchemaModel. Both handle overloads look up an inner link for the
 * enter_from_merge and enter_method pair through LiveInnerUrl.findUrl. They open the nearby match
 * only when that link exists, passing a Bundle built by buildBundle plus auto_join. Otherwise they
 * return false and the request is left unhandled.
 */
package app.live.schema.handler

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.core.ServiceManager
import app.live.resolver.SchemaHandler
import app.uri.params.SchemaConfig
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.schema.model.CityMatchSchemaModel
import live.util2.LiveUtils

class NearbyMatchActionHandler : SchemaHandler<CityMatchSchemaModel>{
    override fun canHandle(uri: Uri?): Boolean {
        // With the performance flag on, only the exact host matches; with it off, any host
        // containing the name matches, so webcast_nearby_match_v2 is accepted only when the flag
        // is off.
        return if (SchemaConfig.isOptimizeSchemaPerformance()) {
            uri?.host == "webcast_nearby_match"
        } else {
            uri?.host?.contains("webcast_nearby_match") == true
        }
    }



    override fun handle(
        context: Context,
        uri: Uri,
        schemaModel: CityMatchSchemaModel?
    ): Boolean {
        val enterFromMerge = uri.getQueryParameter("enter_from_merge") ?: ""
        val enterMethod = uri.getQueryParameter("enter_method") ?: ""
        // Missing query parameters become empty strings before the lookup, so findUrl always
        // receives non-null keys.
        val innerUrl = com.bytedance.android.livesdk.live.model.LiveInnerUrl.findUrl(
            enterFromMerge, enterMethod
        )?.innerUrl

        val reqFrom = com.bytedance.android.livesdk.live.model.LiveInnerUrl.findUrl(
            enterFromMerge, enterMethod
        )?.reqFrom ?: ""
        if (innerUrl != null) {
            // 存在端内链接时，交给语音服务打开
            val extra = buildBundle(
                enterFromMerge,
                enterMethod
            ).also {
                // auto_join is copied as read from the query, so it is stored as null when the
                // parameter is absent.
                it.putString(
                    "auto_join",
                    uri.getQueryParameter("auto_join")
                )
            }
            ServiceManager.getService(IInteractService::class.java).audioTalkService.openNearbyMatch(
                context, extra
            )
            return true
        }

        return false
    }

    override fun handle(
        context: Context,
        schemaModel: CityMatchSchemaModel?
    ): Boolean {
        val cityMatchSchema = schemaModel
        // A null model skips the lookup and falls through to return false.
        if (cityMatchSchema != null) {
            val enterFromMerge = cityMatchSchema.enterFormMerge ?: ""
            val enterMethod = cityMatchSchema.enterMethod ?: ""
            val innerUrl = com.bytedance.android.livesdk.live.model.LiveInnerUrl.findUrl(
                enterFromMerge, enterMethod
            )?.innerUrl
            val reqFrom = com.bytedance.android.livesdk.live.model.LiveInnerUrl.findUrl(
                enterFromMerge, enterMethod
            )?.reqFrom ?: ""
            if (innerUrl != null) {
                // 存在端内链接时，交给语音服务打开
                val extraBundle = buildBundle(
                    enterFromMerge,
                    enterMethod
                ).also {
                    it.putString("auto_join", cityMatchSchema.autoJoin)
                }
                ServiceManager.getService(IInteractService::class.java)
                    .audioTalkService
                    .openNearbyMatch(context, extraBundle)
                return true
            }
        }

        return false
    }

    /**
     * Passes alternating keys and values, so the two entry parameters are stored under the same
     * keys they had in the URI.
     */
    fun buildBundle(enterFromMerge: String, enterMethod: String): Bundle {
        return LiveUtils.newBundle2(
            "enter_from_merge", enterFromMerge,
            "enter_method", enterMethod
        )
    }
}
