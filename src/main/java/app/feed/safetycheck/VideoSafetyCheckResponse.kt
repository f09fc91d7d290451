/*
 * Response model that adds a list of per-video safety items to BaseResponse; the list is null when
 * the result key is absent.
 */
package app.feed.safetycheck

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

data class VideoSafetyCheckResponse(

    /**
     * 安全数据列表
     */
    @field:SerializedName("result")
    val _result: List<VideoSafetyCheckItem>? = null

) : BaseResponse() {
    val result: List<VideoSafetyCheckItem>? get() = _result
}
