/*
 * Declares two annotated HTTP GET endpoints for growth tasks, both returning an Rx Observable of
 * ApiResponse. One lists the tasks for an item at a position code, and the other claims a task's
 * reward. The nested enum holds the position codes.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.growth

import app.network.http.GET
import app.network.http.Query
import io.reactivex.Observable
import app.net.annotation.ApiPath
import com.bytedance.android.live.network.response.ApiResponse
import app.live.model3.TaskInfo

interface GrowthTaskApi {

    @GET("/webcast/growth/task/list_by_position/")
    @ApiPath("task")
    fun getListByPosition(@Query("item_type") itemType : Int,
                          @Query("item_id") itemId : String,
                          @Query("position") position : Int,
                          @Query("with_display_info") withDisplayInfo : Boolean
    ) : Observable<ApiResponse<TaskInfo.TaskList>>

    /**
     * The task and room ids go as strings, and groupId may be null.
     */
    @GET("/webcast/growth/task/reward/receive/")
    @ApiPath("task")
    fun receiveReward(@Query("item_type") itemType : Int,
                      @Query("item_id") itemId : String,
                      @Query("group_id") groupId : Long?,
                      @Query("task_id_str") taskId : String,
                      @Query("room_id_str") roomId : String ) : Observable<ApiResponse<Unit>>


    /**
     * Each position keeps its Int code in value, which matches the Int type of the position query.
     * Zero means undefined.
     */
    enum class GrowthTaskPosition(val value : Int) {

        /**
         * 无效
         */
        PositionUndefined(0),

        PositionPayGradeH5(1),

        /**
         * 贵族身份入口
         */
        PositionNabobPrivilegeEntrance(2),

        /**
         * 礼物面板顶部
         */
        PositionGiftPanelTop(3),
    }
}
