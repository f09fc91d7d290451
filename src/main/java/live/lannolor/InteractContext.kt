package live.lannolor

import app.event3.CompletableViewModel
import app.event3.ObservableValueCell
import com.bytedance.live.datacontext.nullableConstant

/**
 * Registered under the "quick_interact_service" key that the service holder looks up.
 */
class InteractContext : CompletableViewModel() {
    val service: ObservableValueCell<LannoLorService>? by nullableConstant(this)
}
