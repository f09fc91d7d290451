/*
 * Gson-mapped description of a privilege entrance and its bubble: texts, links, images, a task id,
 * award tips and light state. toString lists all twelve fields and nests the LightInfo string.
 */
package app.gift.info

import app.live.room.chat.RichText
import com.bytedance.android.live.base.model.FlexImageModel
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default. Strings and objects start as null, entranceType starts at 1
 * rather than 0, and taskId starts at 0.
 */
data class PrivilegeEntranceInfo(
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("text")
    val text: RichText? = null,
    @SerializedName("default_prompt")
    val defaultPrompt: String? = null,
    @SerializedName("bubble_background_image")
    val bubbleBackgroundImage: FlexImageModel? = null,
    @SerializedName("bubble_text")
    val bubbleText: RichText? = null,
    @SerializedName("entrance_type")
    val entranceType: Int = 1,
    @SerializedName("bubble_info")
    val bubbleInfo: String? = null,
    @SerializedName("task_id")
    val taskId: Int = 0,
    @SerializedName("bubble_url")
    val bubbleUrl: String? = null,
    @SerializedName("award_tips")
    val awardTips: RichText? = null,
    @SerializedName("light_info")
    val lightInfo: LightInfo? = null
) {

    /**
     * Tests only for null, so an image with no usable content still counts as present.
     */
    fun hasBackgroundImage(): Boolean = bubbleBackgroundImage != null

    override fun toString(): String =
        "PrivilegeEntranceInfo(content=$content, url=$url, text=$text, defaultPrompt=$defaultPrompt, bubbleBackgroundImage=$bubbleBackgroundImage, bubbleText=$bubbleText, entranceType=$entranceType, bubbleInfo=$bubbleInfo, taskId=$taskId, bubbleUrl=$bubbleUrl, awardTips=$awardTips, lightInfo=$lightInfo)"

}
