package sdk.shared.hybrid.kit.service.loading

import android.app.Application
import sdk.shared.hybrid.kit.service.api.GiftViewModelManager

/** Rifle's loading-image service over the host application (RifleService). */
class RifleLoadingImgAdapter(val application: Application?) : GiftViewModelManager
