package com.bytedance.android.livesdkapi.service

import androidx.annotation.Keep
import app.live.Marker

@Keep
interface ILiveUxTracer : Marker {

    /**
     * The callback runs with no arguments, so it cannot see the data about to be reported.
     */
    fun setBeforeReportCallback(callback: () -> Unit)

    /**
     * 计算场景的耗时/次数, 到时候自动统计
     * 比如统计礼物发送 耗时/成功率, 在礼物按钮点击时, 调用该方法
     *
     * @param scene 场景名字, 可以在[ILiveUxTracer]里面定义
     * @param milestone 统计节点, 可以在[ILiveUxTracer]里面定义
     * @param desc 描述信息, 没用可以填 [ILiveUxTracer.MILESTONE_START]
     * @param type 用于标识一次场景链路
     *  比如要在 切换封面 Activity 中统计耗时, 需要传递Activity的hashCode作为type
     * @param key 唯一标识, 没用可以传null
     */
    fun markDurationForReport(
        scene: String,
        milestone: String,
        desc: String,
        type: String,
        key: String?,
    )

    /**
     * 记录时间戳
     */
    fun recordTimeStamp(requestKey: String, type: String)

    /**
     * 上报单项耗时
     * @param scene 场景, 定义在 [ILiveUxTracer]
     * @param durationMs 耗时
     */
    fun traceDirectDuration(scene: String, durationMs: Long)

    /**
     * 上报
     */
    fun report()

    /**
     * 重置数据
     */
    fun reset()

    /**
     * Arguments are keyed by the ARG_ constants below; the name prefix gives the expected value
     * type, for example ARG_INT_ for Int.
     */
    fun setArgument(key: String, args: Any?)

    fun getArgument(key: String): Any?

    /**
     * 获取单个场景耗时, 单位: ms
     */
    fun getSceneDurationMs(
        scene: String,
        milestoneStart: String,
        milestoneEnd: String
    ): Long

    /**
     * 获取之前标注的时间戳
     * @param type 标识
     * @param desc 描述, 填 [ILiveUxTracer.MILESTONE_START]
     */
    fun getTimeStamp(type: String, desc: String): Long

    companion object {

        const val TAG = "LiveUxTracer"

        /**
         * Use these as the milestone and desc values in markDurationForReport and getTimeStamp.
         */
        const val MILESTONE_START = "start"
        const val MILESTONE_END = "end"

        /**
         * Use these scene names as the scene argument of markDurationForReport and
         * traceDirectDuration.
         */
        const val SCENE_START_LIVE = "start_live"

        const val SCENE_ENTER_ROOM = "enter_room"
        const val SCENE_TOOLBAR_CONFIG_VIEWS = "toolbar_config_views"

        const val SCENE_INTERACTION_LIFECYCLE_ACTIVITY_CREATE = "interaction_activity_create"
        const val SCENE_INTERACTION_LIFECYCLE_RESUME = "interaction_resume"

        const val SCENE_WIDGET_LOAD_TOOLBAR = "widget_load_toolbar"

        // 统计场景 主播是否新开播
        const val ARG_INT_NEW_ANCHOR = "new_anchor"
        // 是否商业化直播间
        const val ARG_BOOLEAN_IS_COMMERCE_ROOM = "is_commerce_room"
        // slide房间是否创建过
        const val ARG_ROOM_SLIDE_CONTAINER_CREATE = "slide_container_create"
        // 是否冷启动后的第一个直播间
        const val ARG_APP_FIRST_AFTER_START_UP = "first_after_app_launch"
        // 验证是否被打断
        const val ARG_INT_VERIFY_INTERRUPTED = "interrupt_verify"
        // 开播耗时上报时需要附加anchor_id信息
        const val ARG_STRING_ANCHOR_ID = "anchor_id"
        // 进房方式
        const val ARG_STRING_EVENT_SOURCE = "event_source"
        // 进房sessionId
        const val ARG_STRING_EVENT_SESSION_ID = "event_session_id"
        // 进房的roomID
        const val ARG_STRING_ROOM_ID = "room_id"
        // 耗时统计时的网络状态
        const val ARG_STRING_NETWORK_STATUS_MSG = "network_status"
        // app级别的参数，app前后台
        const val ARG_INT_APPLICATION_ACTIVE = "app_state"
        // 主播角色: 0-观众 1-主播
        const val ARG_INT_ROLE_TYPE = "role_type"
    }
}
