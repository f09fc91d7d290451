/*
 * Handles play-together schema links by turning a play_id into a number and asking the
 * WidgetLiveNavigator service to open a room with it. The URI overload reads play_id from the
 * query string, while the model overload reads it from a PlayTogetherModel that is bound to the
 * same key. Both overloads only log problems and return true in every case, whether the room was
 * opened, the service was missing or the context was null. A caller therefore cannot tell failure
 * from success by the result.
 */
package app.live.schema.handler

import android.content.Context
import android.net.Uri
import app.core.ServiceLocator
import app.live.resolver.SchemaHandler
import app.logging.LogUtils
import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName
import app.live.sdk.core.widget.navigator.WidgetLiveNavigator

class PlayTogetherHandler : SchemaHandler<BaseSchemaModel> {
    override fun canHandle(uri: Uri?): Boolean {
        // Only an exact host match is accepted, and a null uri gives false.
        return "webcast_play_together" == uri?.host
    }

    override fun handle(context: Context?, uri: Uri, baseSchemaModel: BaseSchemaModel?): Boolean {
        if (context != null) {
            LogUtils.info("Together#PlayTogetherActionHandler", "url: $uri")
            // A missing or non-numeric play_id, such as "abc", becomes null and is still passed on
            // to openRoom.
            val playId = uri.getQueryParameter("play_id")?.toLongOrNull()
            // When no navigator service is registered, the safe call yields null and an error is
            // logged instead.
            ServiceLocator.getService(WidgetLiveNavigator::class.java)?.openRoom(context, playId)
                ?: LogUtils.error(
                    "Together#PlayTogetherActionHandler",
                    "IBroadcastPlayTogetherService is NULL"
                )
        } else {
            LogUtils.error(
                "Together#PlayTogetherActionHandler",
                "error, context is null: ${context == null}, uri is null: ${uri == null}"
            )
        }
        return true
    }

    override fun handle(context: Context?, baseSchemaModel: BaseSchemaModel?): Boolean {
        // A model of another type throws on this cast; a null model falls through to the error
        // branch.
        val schemaModel = baseSchemaModel as PlayTogetherModel?
        if (context != null && schemaModel != null && schemaModel.uri != null) {
            LogUtils.info("Together#PlayTogetherActionHandler", "url: ${schemaModel.uri}")
            // The string playId is parsed here, while the model's uri is only checked and logged
            // and is not used to pick the room.
            val playId = schemaModel.playId?.toLongOrNull()
            ServiceLocator.getService(WidgetLiveNavigator::class.java)?.openRoom(context, playId)
                ?: LogUtils.error(
                    "Together#PlayTogetherActionHandler",
                    "IBroadcastPlayTogetherService is NULL"
                )
        } else {
            LogUtils.error(
                "Together#PlayTogetherActionHandler",
                "error, context is null: ${context == null}, uri is null: ${schemaModel?.uri == null}"
            )
        }
        return true
    }

    class PlayTogetherModel : BaseSchemaModel() {
        /**
         * The play_id key in the serialized data binds to this field as a raw string, so numeric
         * parsing happens in handle.
         */
        @SerializedName("play_id")
        @JvmField
        var playId: String? = null
        /**
         * Returns the same host that canHandle accepts.
         */
        override fun getSchemaHost(): String {
            return "webcast_play_together"
        }
    }
}
