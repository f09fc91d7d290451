package app.annie.web.image

import annie.settings.AnnieConfigSettingKeys
import annie.AnnieServices

/**
 * Gate that lets debug builds skip the JSB permission check; release builds always enforce it
 * because isDebug must be true.
 */
internal object PermissionGate {

    // True when permission checking is bypassed:
    // Annie is initialized, the common config has debug on and the JSB permission check setting is off.
    val isCheckDisabled: Boolean
        get() = AnnieServices.isInitialized && AnnieServices.commonConfig.isDebug &&
            !AnnieConfigSettingKeys.JSB_ENABLE_PERMISSION_CHECK.value
}
