package sdk.shared.hybrid.kit.service.dialog

import bullet.model.BundleRequest
import bullet.service.model.IndicatorNotifier
import sdk.shared.hybrid.kit.service.api.AbTestDialog

/** Rifle's dialog service, over the kit host's monitor reporter and bundle request (RifleService). */
class RifleDialogAdapter(val monitor: IndicatorNotifier, val request: BundleRequest?) : AbTestDialog
