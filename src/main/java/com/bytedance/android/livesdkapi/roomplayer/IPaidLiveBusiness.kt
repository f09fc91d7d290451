/*
 * Declares the paid-live contract a player client can attach, with Gson-mapped models for the info
 * and ping replies. Callers read state through isPaidLive and getEventHub and push room state in
 * through updateState and applyDeliveryState. Results arrive asynchronously: fetchPaidInfo hands a
 * PaidLiveInfo to its lambda, and pingPaidLive reports through the optional
 * PaidPingSuccessCallback or the error Runnable.
 */
package com.bytedance.android.livesdkapi.roomplayer

import androidx.annotation.Keep
import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName
import live.room.core.PaidLiveDataProvider
import live.room.core.PlayerClientAttachable
import live.room.core.RoomIdentity
import live.room.core.RoomInfo

interface IPaidLiveBusiness : PlayerClientAttachable {

    fun isPaidLive(): Boolean

    fun getEventHub(): PaidLiveDataProvider

    fun updateState(roomIdentity: RoomIdentity, isPaidLive: Boolean)

    fun fetchPaidInfo(roomId: String, roomUserId: String, onResult: (PaidLiveInfo) -> Unit)

    fun applyDeliveryState(roomInfo: RoomInfo?, isPortrait: Boolean)

    fun handlePingResult(pingResult: PaidPingResult)

    fun showPaidTip(text: String)

    /**
     * Only totalDuration is required; text defaults to empty, both callbacks default to null so a
     * caller may ignore the outcome, and showNoticeImmediately defaults to false.
     */
    fun pingPaidLive(totalDuration: Int, text: String = "", callback: PaidPingSuccessCallback? = null, errCallback: Runnable? = null, showNoticeImmediately: Boolean = false)

    fun startPaidLive()

    fun stopPaidLive()

    class PaidLiveInfo {
        // Gson maps the JSON keys onto these vals, and an absent key keeps its default of 0 or an
        // empty string, with guideImg left null.
        @SerializedName("total_count")
        val totalCount: Long = 0L

        @SerializedName("receive_count")
        val receiveCount: Long = 0L

        @SerializedName("share_ticket_url")
        val shareTicketUrl: String = ""

        @SerializedName("investor_url")
        val investorUrl: String = ""

        @SerializedName("guide_img")
        val guideImg: ImageModel? = null
    }

    class PaidPingResult {
        @SerializedName("ret_type")
        var retType: Int = 0

        @SerializedName("duration")
        var duration: Long = 0L

        @SerializedName("delivery")
        var delivery: Int = 0

        @SerializedName("need_delivery_notice")
        var needDeliveryNotice: Boolean = false
    }

    @Keep
    interface PaidPingSuccessCallback {
        fun onSuccess(resultData: PaidPingResult)
    }
}
