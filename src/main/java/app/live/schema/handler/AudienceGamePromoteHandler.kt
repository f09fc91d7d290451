/*
 * Routes audience game-promotion schema links: canHandle matches the URI host, then either handle
 * overload takes a non-empty enter_from value, from the URI query or the model, and sends it with
 * the current room to the game promote service as both enter_from and start_page.
 */
package app.live.schema.handler

import android.content.Context
import android.net.Uri
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.livesdk.schema.model.AudienceGamePromoteRecommendSchemaModel
import app.live.resolver.SchemaHandler
import app.live.room.InteractionViewModel
import app.core.ServiceManager
import app.logging.LogUtils
import app.uri.params.SchemaConfig

class AudienceGamePromoteHandler : SchemaHandler<AudienceGamePromoteRecommendSchemaModel> {
  /**
   * Exact host match when schema optimization is on; otherwise the host need only start with the
   * same literal.
   */
  override fun canHandle(uri: Uri?): Boolean = if (SchemaConfig.isOptimizeSchemaPerformance()) {
    uri?.host == "webcast_gamecp_audience_recommend"
  } else {
    // A null host yields null, which fails the == true check; a host such as
    // webcast_gamecp_audience_recommend_x passes here but not in the exact-match branch.
    uri?.host?.let { it.startsWith("webcast_gamecp_audience_recommend") } == true
  }

  override fun handle(context: Context, uri: Uri, model: AudienceGamePromoteRecommendSchemaModel): Boolean {
    LogUtils.info("AudienceGamePromoteRecommendActionHandler", "${uri}")

    uri.getQueryParameter("enter_from")?.takeIf { it.isNotEmpty() }?.let {
      ServiceManager.getService(IBroadcastService::class.java)
        .gamePromoteService
        ?.sendRoomParams(
          context,
          InteractionViewModel.getOrCreate()?.getCurrentRoom()?.value,
          mapOf("enter_from" to it, "start_page" to it)
        )
      // Returns true once a non-empty value exists, even when gamePromoteService is null.
      return true
    }

    return false
  }

  override fun handle(context: Context?, model: AudienceGamePromoteRecommendSchemaModel?): Boolean {
    LogUtils.info("AudienceGamePromoteRecommendActionHandler", "${model?.uri}")

    // This overload needs a non-null uri but reads enterFrom from the model, not from the URI.
    model?.uri?.let {
      model.enterFrom?.takeIf { it.isNotEmpty() }?.let {
        ServiceManager.getService(IBroadcastService::class.java)
          .gamePromoteService
          ?.sendRoomParams(
            context,
            InteractionViewModel.getOrCreate()?.getCurrentRoom()?.value,
            mapOf("enter_from" to it, "start_page" to it)
          )
        return true
      }

    }
    return false
  }
}
