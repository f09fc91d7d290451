/*
 * Routes open-mini-game schema links to the host's live ad service. canHandle matches the URI
 * host, and both handle overloads cast the parsed model and pass it to goToGame. goToGame builds
 * tracking extras from the current room and adds the scene and a fixed enterFrom value. It then
 * asks hostLiveAd to open the model's scheme, returning true only when that call reports success.
 */
package app.live.schema.handler

import android.content.Context
import android.net.Uri
import app.live.sdk.AppContextHolder
import app.common.image.TrackExtraFactory
import app.live.resolver.SchemaHandler
import app.live.room.InteractionViewModel
import app.live.schema2.OpenMiniGameSchema
import app.uri.params.SchemaConfig
import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.bytedance.android.livesdkapi.depend.model.live.Room

class MiniGameHandler : SchemaHandler<BaseSchemaModel> {
    override fun canHandle(uri: Uri?): Boolean {
        // With the flag on, only an exact host match is accepted; otherwise any host that begins
        // with this text, such as one with a suffix, also matches.
        return if (SchemaConfig.isOptimizeSchemaPerformance()) {
            uri?.host == "webcast_open_mini_game_app"
        } else {
            uri?.host?.startsWith("webcast_open_mini_game_app") == true
        }
    }

    override fun handle(
        context: Context,
        uri: Uri,
        baseSchemaModel: BaseSchemaModel
    ): Boolean {
        // This is a nullable cast: a model of another type throws, while a null model passes
        // through and makes goToGame return false.
        val model = baseSchemaModel as OpenMiniGameSchema?
        return goToGame(context, model)
    }

    override fun handle(context: Context, baseSchemaModel: BaseSchemaModel): Boolean {
        val model = baseSchemaModel as OpenMiniGameSchema?
        return goToGame(context, model)
    }

    private fun goToGame(context: Context, model: OpenMiniGameSchema?): Boolean {
        // The room is the current room and may be null. It is only used to seed the
        // tracking extras.
        val room = InteractionViewModel.getOrCreate()?.currentRoom?.value as Room?
        val extra = TrackExtraFactory.buildRoomReportParams(room)
        extra["scene"] = model?.scene ?: ""
        extra["enterFrom"] = "ad"
        // The extras are filled before this check, but with no model or no scheme nothing is
        // opened and false is returned.
        val scheme = model?.scheme ?: return false

        // This stays null when hostLiveAd() returns null, so a missing ad service also yields
        // false.
        var openMiniApp: Boolean? = null

        AppContextHolder.sdkContext.hostLiveAd()?.apply {
            openMiniApp = openMiniApp(context, scheme, true, extra)
        }
        return openMiniApp == true
    }

}
