/*
 * Holds a Gson-mapped list of bullet text strings read from "BULLET_TEXT", or null when that key
 * is missing.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
class VSAIBefViewBarrageModel {
    @SerializedName("BULLET_TEXT")
    var mBulletText: ArrayList<String>? = null
}
