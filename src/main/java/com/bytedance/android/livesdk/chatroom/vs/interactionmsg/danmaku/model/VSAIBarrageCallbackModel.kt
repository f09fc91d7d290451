/*
 * Holds a Gson-mapped AI detection callback: key points, each with position, score and detected
 * flag, plus a type string, a box given as a float list, and a matting SVG string, all read from
 * the SerializedName keys.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class VSAIBarrageCallbackModel {
    @SerializedName("KeyPoints")
    var mKeyPoints: List<KeyPoint>? = null

    @SerializedName("Type")
    var mType: String? = null

    @SerializedName("Box")
    var mBox: List<Float>? = null

    @SerializedName("MattingSVG")
    var mMattingSVG: String? = null

    @Keep
    class KeyPoint {
        @SerializedName("X")
        var mX: Float = 0f

        @SerializedName("Y")
        var mY: Float = 0f

        @SerializedName("Score")
        var mScore: Float = 0f

        @SerializedName("Detected")
        var mDetected: Boolean = false
    }
}
