/*
 * Notify-effect message, typed NOTIFY_EFFECT, built from icons, rich text, a background, a dynamic
 * config and a scene config, each nullable and null until its key is read.
 */
package app.live.message

import app.live.room.chat.RichText
import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class NotifyEffectMessage : BaseMessage(), ProtoMessage {
    init {
        type = MessageType.NOTIFY_EFFECT
    }

    @SerializedName("icons")
    @JvmField
    var icons: List<ImageModel>? = null

    @SerializedName("text")
    @JvmField
    var text: RichText? = null

    @SerializedName("background")
    @JvmField
    var background: BackgroundConfig? = null

    @SerializedName("dynamic_config")
    @JvmField
    var dynamicConfig: DynamicConfig? = null

    @SerializedName("scene_config")
    @JvmField
    var sceneConfig: SceneConfig? = null

    /**
     * Declares no fields, so any content under dynamic_config has nowhere to land in this class.
     */
    class DynamicConfig : ProtoMessage {
    }

    class SceneConfig : ProtoMessage {
        /**
         * Every field here is nullable, so an absent key reads as null rather than as a default
         * such as false or 0.
         */
        @SerializedName("scene")
        @JvmField
        var scene: String? = null

        @SerializedName("priority")
        @JvmField
        var priority: Long? = null

        @SerializedName("need_aggregate")
        @JvmField
        var needAggregate: Boolean? = null

        @SerializedName("aggregate_num")
        @JvmField
        var aggregateNum: Long? = null

        @SerializedName("aggregate_text")
        @JvmField
        var aggregateText: RichText? = null
    }

    /**
     * The background is given as an optional image and an optional color string.
     */
    class BackgroundConfig : ProtoMessage {
        @SerializedName("background_image")
        @JvmField
        var backgroundImage: ImageModel? = null

        @SerializedName("background_color")
        @JvmField
        var backgroundColor: String? = null
    }

}
