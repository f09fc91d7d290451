/*
 * Declares the requests for a room's sensitive word list: fetch, add and delete, each keyed by
 * sec_anchor_id and room_id and each returning an Rx Observable. Fetch results come in a wrapper
 * with an extra payload type, while add and delete use the plain response wrapper. Delete
 * addresses a word by its numeric word_id rather than its text.
 */
package com.bytedance.android.livesdk.telnotro

import com.bytedance.android.live.network.response.ExtraResponse as ApiResponse2
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.telnotro.model.TelnoTroAddResponse
import app.sdk.live.impl.telnotro.model.TelnoTroGetExtra
import app.telnotro.model.TelnoTroGetResponse
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import io.reactivex.Observable

interface TelnoTroApi {

    /*
     * 获取屏蔽词
     */
    @h("/webcast/room/get_sensitive_word/")
    fun getTelnoTro(@y_2("sec_anchor_id") secAnchorId: String,
                     @y_2("room_id") roomId: Long
    ): Observable<ApiResponse2<TelnoTroGetResponse, TelnoTroGetExtra>>

    /*
     * 添加屏蔽词
     */
    @h("/webcast/room/add_sensitive_word/")
    fun addTelnoTro(@y_2("word") word: String,
                     @y_2("sec_anchor_id") secAnchorId: String,
                     @y_2("room_id") roomId: Long
    ): Observable<ApiResponse3<TelnoTroAddResponse>>

    /*
     * 删除屏蔽词
     */
    @h("/webcast/room/del_sensitive_word/")
    fun deleteTelnoTro(@y_2("word_id") wordId: Int,
                        @y_2("sec_anchor_id") secAnchorId: String,
                        @y_2("room_id") roomId: Long
    ): Observable<ApiResponse3<Any>>
}
