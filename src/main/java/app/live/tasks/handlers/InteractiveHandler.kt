package app.live.tasks.handlers

import app.chat.event.HighlightBanner
import app.core.ServiceLocator
import app.events.EventBus
import app.live.events.OpenInteractItemEvent
import app.live.tasks.TaskHandler
import app.live.tasks.TaskHandlerKey
import app.logging.LogUtils
import app.track.source.TrackSourceHolder
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@TaskHandlerKey("webcast_inroom_interactive")
class InteractiveHandler : TaskHandler<Unit>() {

    override fun handle(schema: Map<String, Any?>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(schema),
                this,
                changeQuickRedirect,
                false,
                34157
            ).isSupported
        ) {
            return
        }
        // Both "2" and 2 parse to 2L because the value goes through toString first. Missing or
        // non-numeric input gives null, which falls to the else branch and logs "type=null not be
        // support".
        val type = schema?.get("type")
                ?.toString()
                ?.let { it.toLongOrNull() }
        // Defaults to 0 when game_id is missing or not numeric, so type 2 still posts an event
        // carrying gameId 0.
        val gameId = schema?.get("game_id")
                ?.toString()
                ?.let { it.toLongOrNull() }
                ?: 0L
        // Without a safe call on toString, a missing app_id becomes the text "null". Type 3 would
        // then post appId "null", and type 4 would log it.
        val appId = schema?.get("app_id").toString()

        val schemaValue = schema?.get("schema").toString()

        val versionValue = schema?.get("version").toString()

        val name = schema?.get("name").toString()
        val source = schema?.get("source")?.toString() ?: "schema"

        // 0 clears the highlight banner, 1 opens privinix, 2 opens a game by id, 3 opens by app id, 4
        // only tracks and logs.
        when (type) {
            0L -> {
                EventBus.getInstance().post(HighlightBanner(emptyList()))
            }

            1L -> {
                ServiceLocator.getService(IKtvService::class.java).openPrivinix()
            }

            2L -> {
                // The interact event uses its own type codes: schema type 2 posts event type 2
                // with only gameId set.
                EventBus.getInstance()
                    .post(
                        OpenInteractItemEvent(
                            gameId = gameId,
                            appId = null,
                            type = 2
                        )
                    )
            }

            3L -> {
                // Schema type 3 maps to event type 1 and carries only appId, with gameId left
                // null.
                EventBus.getInstance()
                    .post(
                        OpenInteractItemEvent(
                            gameId = null,
                            appId = appId,
                            type = 1
                        )
                    )
            }

            4L -> {
                EventBus.getInstance().post(TrackSourceHolder(trackSource = "from_jsb"))
                LogUtils.info(
                    "webcast_inroom_interactive",
                    "schema open gama appid " + appId
                )
            }

            else -> {
                LogUtils.error(
                    "webcast_inroom_interactive",
                    "type=" + type + " not be support"
                )
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
