package kit.process

import app.params.typed.KitType

/**
 * Kit whose type is always KitType.WEB (the mock kit KitEnvironment.Builder registers for any kit
 * API other than Lynx and RN).
 */
class WebKit : Kit() {
    override fun getKitType(): KitType {
        return KitType.WEB
    }
}
