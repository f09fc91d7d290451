package g.a.a.b.o.s.task

import app.common.util.LocalTestUtils

/**
 * 直播间任务组件中的所有日志(AbsRoomTask/RoomTaskManager)，都通过此类来统一实现
 * 1. 统一的tag命名
 * 2. 增加日志输出开关
 */
class RoomTaskLogger(
    private val tag:String
) {

    /**
     * 日志输出开关，创建logger时使用其当前值
     */
    var enabled: Boolean = true

    /**
     * 是否打开调试模式
     */
    var debugMode: Boolean = LocalTestUtils.isLocalTest2()

    /**
     * 日志输出工具，默认为按enabled创建的条件日志输出
     */
    var logger : TaskLogger = ConditionalLogger(enabled)

    /**
     * TaskManager的日志tag
     */
    val managerTag = "ROOM_TASK_LOGGER_RoomTaskManager_$tag"

    /**
     * AbsRoomTask的日志tag
     */
    val absTaskTag = "ROOM_TASK_LOGGER_AbsRoomTask_" + tag
}
