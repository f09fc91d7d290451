/*
 * Gson-mapped response holding the tuning effect list from "effect_list", null when absent.
 */
package app.ktv.tuning.model

import com.google.gson.annotations.SerializedName

data class GetTuningInfoResponse(
    @SerializedName("effect_list")
    var tuningEffectList: List<TuningEffectItem>? = null
)
