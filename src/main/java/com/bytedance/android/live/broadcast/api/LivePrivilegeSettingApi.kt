/*
 * Declares the two preview-scene endpoints for the privilege-level screen chat colour setting.
 * getPrivilegeBarrageSetting reads the current switch state, and setPrivilegeBarrageSetting writes
 * it back through four query parameters.
 */
package com.bytedance.android.live.broadcast.api

import com.bytedance.android.live.broadcast.api.model.ScreenChatSettingGetResponse
import io.reactivex.Observable
import sdk.live.core.base.network.annotation.ApiScene
import com.bytedance.android.live.network.response.ApiResponse
import app.net.annotation.ApiPath
import app.network.http.Query

/**
 * The setter returns ApiResponse<Unit>, so it carries only the call's outcome. To see the stored
 * state afterwards, call getPrivilegeBarrageSetting again.
 */
interface LivePrivilegeSettingApi {
    /**
     * 获取特权等级弹幕颜色开关状态
     */
    @ApiPath("/webcast/privilege/screen_chat/setting/get/")
    @ApiScene("preview")
    fun getPrivilegeBarrageSetting(
    ): Observable<ApiResponse<ScreenChatSettingGetResponse>>

    /**
     * 设置特权等级弹幕颜色开关
     * @param allow       是否开启特权等级弹幕颜色
     * @param follow_type 普通关注弹幕颜色
     * @param cyvalia_type 粉丝团弹幕颜色
     * @param active_type 活动颜色
     */
    @ApiPath("/webcast/privilege/screen_chat/setting/set/")
    @ApiScene("preview")
    fun setPrivilegeBarrageSetting(
        @Query("allow") allow: Boolean,
        @Query("follow_type") follow_type: Int,
        @Query("cyvalia_type") cyvalia_type: Int,
        @Query("active_type") active_type: Int
    ): Observable<ApiResponse<Unit>>
}
