/*
 * Holds the optional settings of one SEI payload. Every field is nullable, so configToJson can
 * leave unset fields out of the JSON it builds.
 */
package app.ktv.sei

class SeiConfig(
    var id: Long? = null,
    var start: Float? = null,
    var anchorId: Long? = null,
    var scene: Int? = null,
    var mode: Int? = null,
    var cmd: Int? = null,
    var duration: Float? = null,
    var playFlag: Int? = null,
    var playTime: Float? = null,
    var lyricUrl: String? = null,
    var musicPlayStatus: Int? = null,
    var lyricsType: Int? = null,
    var lyricsOffset: Float? = null,
    var senderUserId: Long? = null,
    var coverUrl: String? = null, // 歌曲封面图片地址
    var showScore: Boolean? = null, // 是否显示歌词评分
)
