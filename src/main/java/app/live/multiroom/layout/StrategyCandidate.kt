package app.live.multiroom.layout

import app.player.option.layout.CorePlayerLayoutData
import app.player.option.layout.TransferParam

/**
 * 切流布局的策略，由 PlayerLayoutHelper 持有并按设备类型选择后执行。
 */
interface StrategyCandidate {

    /** 是否满足使用该策略的条件 */
    fun isPreferred(): Boolean

    /** 解析布局参数，可能返回 null */
    fun resolveLayout(
        params: TransferParam,
        isFullScreen: Boolean,
        orientation: Boolean?,
    ): CorePlayerLayoutData?
}
