package com.bytedance.android.livesdk.ktvimpl.base.sei

import app.ktv.sei.SeiModel
import com.google.gson.annotations.SerializedName

class SingEndedFeedback(
    @SerializedName("hot")
    val hot: Long = 0L,
    @SerializedName("copyright")
    val copyright: Int = 0,
    @SerializedName("progress")
    val progress: Double = 0.0
) : SeiModel
