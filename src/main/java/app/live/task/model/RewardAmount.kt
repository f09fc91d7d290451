/*
 * Base reward record parsed by Gson: an amount in hundredths (LiveTaskData.format2 turns 150 into
 * "1.5"), an amount type and two toast texts.
 */
package app.live.task.model

import com.google.gson.annotations.SerializedName

open class RewardAmount {
    /**
     * 单位为百分之一，展示时除以100
     */
    @SerializedName("amount")
    var amount: Long = 0L

    @SerializedName("amount_type")
    var amountType = 0

    @SerializedName("toast_primary")
    var toastPrimary: String? = null

    @SerializedName("toast_secondary")
    var toastSecondary: String? = null

}
