package app.citymatch

import app.live.chatroom.proto.LinkMatchResponse

/**
 * 城市匹配界面的状态密封类型。
 *
 * 变体：
 * - MatchIdle     : 无附加数据的状态
 * - MatchStopped  : 无附加数据的状态
 * - MatchFound    : 找到匹配，携带匹配数据
 * - MatchProgress : 携带 enabled 标志与 count 计数
 */
sealed class MatchState {
    object MatchIdle : MatchState()
    object MatchStopped : MatchState()
    /**
     * The matched data is mutable, so one MatchFound instance can be reused with new data.
     */
    class MatchFound(var matchData: LinkMatchResponse) : MatchState()
    class MatchProgress(var enabled: Boolean, var count: Int) : MatchState()
}
