package kit.process

import app.params.typed.KitType

/** A kind of hybrid container (web, Lynx, RN) that pages are run in. */
abstract class Kit : KitModule<KitSettingsProvider, KitDelegatesProvider, KitInstanceApi, KitGlobalSettingsProvider> {
    abstract fun getKitType(): KitType
}
