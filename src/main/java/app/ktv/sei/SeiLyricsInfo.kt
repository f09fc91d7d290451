package app.ktv.sei

import com.google.gson.annotations.SerializedName

/**
 * SEI 歌词信息数据类
 * @property row 歌词行号
 * @property lyrics 歌词内容
 */
data class SeiLyricsInfo(
    @SerializedName("row") val row: Int = 0,
    @SerializedName("lyrics") val lyrics: String? = null,
)
