/*
 * Gson-mapped reply body holding one text read from random_content.
 */
package com.bytedance.android.livesdk.announcement.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AnnouncementRandomContent(
    @SerializedName("random_content")
    val content: String
)
