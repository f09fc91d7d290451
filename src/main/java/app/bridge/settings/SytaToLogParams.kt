/*
 * Captures link-mic, PK and interaction state for logging as a JSON object, exposed through
 * JsonNode under SytatoKey. On every read the value getter pulls from LinkPlayerState,
 * IRoomService, LinkCrossRoomDataHolder, the constructor's DataCenter, IInteractService with its
 * evroNexService, IUserService and LiveSettingKeys2. Nothing is cached, so two reads can differ if
 * that state changes between them. Like its siblings, each override first lets the Robust
 * PatchProxy answer and otherwise defers lookups to JsonNode.JsonNodeUtils helpers.
 */
package app.bridge.settings

import app.prefs.LiveSettingKeys2
import app.bridge.jsb.BridgeApi
import app.core.ServiceManager
import live.base.robust.link.LinkCrossRoomDataHolder
import app.json.node.JsonNode
import app.live.player.state2.LinkPlayerState
import app.prefs.LivePluginProperties
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * dataCenter supplies the anchor flag and link state read in value; this class only reads from it.
 */
class SytaToLogParams(@JvmField val dataCenter: DataCenter) : JsonNode<JsonObject> {

    override fun extractElement(keyParam: String, element: JsonElement): JsonElement {
        val result =
            PatchProxy.proxy(arrayOf<Any?>(keyParam, element), this, changeQuickRedirect, false, 6250)
        return if (result.isSupported) {
            result.result as JsonElement
        } else JsonNode.JsonNodeUtils.extractByKeyPath(this, keyParam, element)
    }

    override val value: JsonObject get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6248)
        return if (result.isSupported) {
            result.result as JsonObject
        } else {
            val jsonObject = JsonObject()
            val linkInRoomPlayerInfo = LinkPlayerState.inst()
            // Gson writes a null Number as JSON null, so an unset player state gives
            // "link_audience_state": null instead of omitting the key.
            jsonObject.addProperty("link_audience_state", linkInRoomPlayerInfo.value as Number?)
            // Written as the number 1 or 0, taken from IRoomService.isRecording().
            jsonObject.addProperty(
                "is_recording",
                if ((ServiceManager.getService(IRoomService::class.java) as IRoomService).isRecording()) 1 else 0)
            // PK fields are read from whatever LinkCrossRoomDataHolder.getInstance() holds at call
            // time.
            val crossRoomSessionInfo = LinkCrossRoomDataHolder.getInstance()
            jsonObject.addProperty("channel_id", crossRoomSessionInfo.channelId)
            jsonObject.addProperty("pk_id", crossRoomSessionInfo.pkId)
            jsonObject.addProperty("pk_time", crossRoomSessionInfo.pkDuration)
            jsonObject.addProperty("right_user_id", crossRoomSessionInfo.rightAnchorId)
            jsonObject.addProperty("match_type", crossRoomSessionInfo.matchType)
            // isAnchor defaults to false and is passed, together with the current user id, to
            // isUserInEvroNex below. link_mode defaults to 0 when data_link_state is missing.
            val isAnchor = dataCenter.get("data_is_anchor", false)
            jsonObject.addProperty("link_mode", dataCenter.get("data_link_state", 0))
            // IInteractService is fetched from ServiceManager separately for scene, function_type
            // and self_in_video_talk.
            jsonObject.addProperty(
                "scene",
                (ServiceManager.getService(IInteractService::class.java) as IInteractService).currentScene
            )
            jsonObject.addProperty(
                "function_type",
                (ServiceManager.getService(IInteractService::class.java) as IInteractService).functionTypeForLog
            )
            // The value is 1 when evroNexService reports the current user, checked with the
            // isAnchor flag, as being in it, and 0 otherwise.
            jsonObject.addProperty(
                "self_in_video_talk",
                if ((ServiceManager.getService(IInteractService::class.java) as IInteractService).evroNexService.isUserInEvroNex(
                        isAnchor,
                        (ServiceManager.getService(IUserService::class.java) as IUserService).user().currentUserId
                    )
                ) 1 else 0
            )
            // This value is cast to Int, whereas link_audience_state above reads it as a Number.
            // For example, a value of 2 gives 1, a value of 0 gives 0, and no value gives 1.
            val linkInRoomPlayerInfo2 = LinkPlayerState.inst()
            // 1 unless the player state is known to be 0
            jsonObject.addProperty(
                "is_ktv_guest",
                if (linkInRoomPlayerInfo2.value == null || ((linkInRoomPlayerInfo2.value as Int).toInt()) != 0) 1 else 0
            )
            // All three admin_operate flags come from the same LINK_MIC_SUPPORT_ADMIN_OPERATE
            // setting and are written as the strings "1" or "0", unlike the numeric flags above.
            // The negated test on intimate_chat_admin_operate gives the same result, so a true
            // setting yields "1" for all three.
            jsonObject.addProperty(
                "video_talk_admin_operate",
                if (LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.value) "1" else "0"
            )
            jsonObject.addProperty(
                "audio_chat_admin_operate",
                if (LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.value) "1" else "0"
            )
            jsonObject.addProperty(
                "intimate_chat_admin_operate",
                if (!LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.value) "0" else "1"
            )
            jsonObject
        }
    }

    override fun toWrapper(): JsonNode<JsonObject> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6249)
        return if (result.isSupported) {
            result.result as JsonNode<JsonObject>
        } else {
            JsonNode.JsonNodeUtils.wrapNode(this)
        }
    }

    override fun extractPath(paths: List<String>, element: JsonElement): JsonElement {
        val result =
            PatchProxy.proxy(arrayOf<Any?>(paths, element), this, changeQuickRedirect, false, 6247)
        return if (result.isSupported) {
            result.result as JsonElement
        } else {
            JsonNode.JsonNodeUtils.buildNestedJson(this, paths, element)
        }
    }

    override fun get(key: String): JsonElement {
        val result =
            PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 6251)
        return if (result.isSupported) {
            result.result as JsonElement
        } else {
            JsonNode.JsonNodeUtils.extractKey(this, key)
        }
    }

    override fun key(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6246)
        return if (result.isSupported) {
            result.result as String
        } else {
            // SytatoKey's name identifies this node's object.
            BridgeApi.LiveStateKeyBase.SytatoKey.getName()
        }
    }

    /**
     * Returns the same character code as the other params classes unless a patch supplies another.
     */
    override fun pathSeparator(): Char {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6245)
        return if (result.isSupported) {
            result.result as Char
        } else {
            46.toChar()
        }
    }

    companion object {
        // Hot-patch hook of the Robust runtime
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
