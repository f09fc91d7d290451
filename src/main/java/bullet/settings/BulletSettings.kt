/*
 * Holds three Gson-mapped settings sections: the experiment and old-web sections default to new
 * instances, while landing_page defaults to null.
 */
package bullet.settings

import com.google.gson.annotations.SerializedName

data class BulletSettings(
    @SerializedName("experiment_settings")
    val experimentSettings: BulletExperimentSetting? = BulletExperimentSetting(),
    @SerializedName("old_web_settings")
    val oldWebSettings: BulletOldWebSetting? = BulletOldWebSetting(),
    @SerializedName("landing_page")
    val landingPage: LandPageSettings? = null
)
