package com.bytedance.android.livesdkapi.minigame

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 推流过程中发生错误时附带的信息类
 */
@Keep
data class StreamErrorExtra(
    val errorCode: Int = 0,
    val exception: Exception? = null
) : Serializable
