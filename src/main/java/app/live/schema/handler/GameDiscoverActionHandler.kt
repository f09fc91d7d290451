/*
 * Opens the game live discovery dialog through the broadcast service. The URI overload always
 * shows the dialog, while the model overload shows it only when the model carries a URI. Both
 * overloads log the URI first and resolve the context through ActivityTracker.
 */
package app.live.schema.handler

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.common.util.ActivityTracker
import app.core.ServiceManager
import app.live.resolver.SchemaHandler
import app.logging.LogUtils
import app.uri.params.SchemaConfig
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.livesdk.schema.model.LiveGameDiscoverSchemaModel

class GameDiscoverActionHandler : SchemaHandler<LiveGameDiscoverSchemaModel> {
    override fun canHandle(uri: Uri?): Boolean {
        // With the schema performance switch on, the host must match exactly; with it off, any
        // host that contains the name also matches.
        return if (SchemaConfig.isOptimizeSchemaPerformance()) {
            uri?.host == "webcast_gamelive_discovery"
        } else {
            uri?.host?.contains("webcast_gamelive_discovery") == true
        }
    }

    override fun handle(
        context: Context,
        uri: Uri,
        schemaModel: LiveGameDiscoverSchemaModel?
    ): Boolean {
        LogUtils.info("LiveGameDiscoverActionHandler", "${uri.toString()}")
        // The dialog always receives an empty Bundle, so no query parameter from the URI reaches
        // it.
        ServiceManager.getService(IBroadcastService::class.java)
            .showLiveGameDiscoveryDialog(ActivityTracker.resolveContext(context, false), Bundle())
        return true
    }

    override fun handle(
        context: Context?,
        schemaModel: LiveGameDiscoverSchemaModel?
    ): Boolean {
        val model = schemaModel
        val uriStr = model?.uri?.toString() ?: "null"
        LogUtils.info("LiveGameDiscoverActionHandler", uriStr)
        // Only the presence of the model's URI is checked; its value is logged but not passed on.
        if (model?.uri != null) {
            ServiceManager.getService(IBroadcastService::class.java)
                .showLiveGameDiscoveryDialog(ActivityTracker.resolveContext(context, false), Bundle())
            return true
        }
        return false
    }
}
