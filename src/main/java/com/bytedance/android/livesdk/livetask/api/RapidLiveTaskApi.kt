/*
 * Declares the HTTP endpoints for live-room tasks: one GET fetches the task configuration, and
 * three calls each report a gift-once, gift-daily or watch-once completion with a JSON body. Every
 * call returns an RxJava Observable of its own response model, and the caller subscribes to
 * receive the result.
 */
package com.bytedance.android.livesdk.livetask.api

import app.live.task.model.DailyRewardResponse
import app.live.task.model.GiftRewardResponse
import app.live.task.model.LiveTaskResponse
import app.live.task.model.ProgressResponse
import app.net.annotation.ApiPath
import g.a.f0.c0.b
import app.network.http.GET
import com.google.gson.JsonObject
import io.reactivex.Observable

interface RapidLiveTaskApi {
    // 获取任务配置
    @GET("https://api.example/luckycat/app/v1/live/task_config")
    fun getTaskConfig(): Observable<LiveTaskResponse>

    // 完成送礼物一次任务
    @ApiPath("https://api.example/luckycat/app/v1/task/done/live_gift_once")
    fun giftOnceTaskDone(@b body: JsonObject): Observable<GiftRewardResponse>

    // 完成送礼物每日一次任务
    @ApiPath("https://api.example/luckycat/app/v1/task/done/live_gift_daily")
    fun giftDailyTaskDone(@b body: JsonObject): Observable<ProgressResponse>

    // 直播观看一次 任务
    @ApiPath("https://api.example/luckycat/app/v1/task/done/live_watch_once")
    fun watchOnceTaskDone(@b body: JsonObject): Observable<DailyRewardResponse>
}
