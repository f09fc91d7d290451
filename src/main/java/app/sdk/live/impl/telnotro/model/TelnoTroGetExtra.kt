package app.sdk.live.impl.telnotro.model

import androidx.annotation.Keep
import com.bytedance.android.live.base.model.Extra

/**
 * The extra of the blocked-words response: the most words the anchor may block (the callers also
 * name it TelnoTroLimit).
 */
@Keep
class TelnoTroGetExtra : Extra() {
    @JvmField
    var maxCount: Int = 0
}
