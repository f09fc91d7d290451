/*
 * Holds Gson-mapped key-point data as three parallel arrays: coordinates, scores and detection
 * flags. isAvailable tells callers whether all three arrays arrived with content before they are
 * read.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class VSAiBefViewKeyPointModel {
    @SerializedName("KEY_POINTS_XY")
    var mKeyPointsXY: FloatArray? = null

    @SerializedName("KEY_POINTS_SCORE")
    var mKeyPointsScore: FloatArray? = null

    @SerializedName("KEY_POINTS_DETECTED")
    var mKeyPointsDetected: BooleanArray? = null

    /**
     * True only when every one of the three arrays is non-null and non-empty; a single missing or
     * empty array gives false.
     */
    val isAvailable: Boolean
        get() {
            // Local copies let the compiler smart-cast the mutable properties to non-null.
            val keyPointsXY = mKeyPointsXY
            val keyPointsScore = mKeyPointsScore
            val keyPointsDetected = mKeyPointsDetected
            if (keyPointsXY == null || keyPointsXY.isEmpty() || keyPointsScore == null || keyPointsScore.isEmpty() || keyPointsDetected == null || keyPointsDetected.isEmpty()) {
                return false
            }

            return true
        }
}
