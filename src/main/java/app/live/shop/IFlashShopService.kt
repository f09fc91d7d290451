package app.live.shop

import android.content.Context
import android.os.Bundle

/** Opens the anchor's flash shop; the bundle carries target_id, target_name and click_time. */
interface IFlashShopService {
    fun openFlashShop(context: Context, bundle: Bundle)
}
