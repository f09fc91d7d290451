package rifle.settings.model

import bullet.settings.BulletSettings
import bullet.settings.LandPageSettings
import bullet.settings.RifleGeckoSettings
import bullet.settings.RifleSelfSettings
import com.google.gson.annotations.SerializedName

/**
 * The whole rifle settings JSON the host hands RifleSettingManager; every section is null when its
 * key is absent, and the manager's getters hand the sections out as they are.
 */
data class RootSettings(
    @SerializedName("gecko_settings")
    val geckoSettings: RifleGeckoSettings? = null,
    @SerializedName("land_page_settings")
    val landPageSettings: LandPageSettings? = null,
    @SerializedName("self_settings")
    val selfSettings: RifleSelfSettings? = null,
    @SerializedName("extra_settings")
    val extraSettings: RifleExtraSettings? = null,
    @SerializedName("bullet_settings")
    val bulletSettings: BulletSettings? = null
)
