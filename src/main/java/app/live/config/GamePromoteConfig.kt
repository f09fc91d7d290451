/*
 * Two integer switches for game promotion, one for the explain card and one for the toolbar, both
 * 0 when absent.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

data class GamePromoteConfig(
    @SerializedName("explain_enable")
    val explainCardEnable: Int = 0,
    @SerializedName("toolbar_enable")
    val toolbarEnable: Int = 0,
)
