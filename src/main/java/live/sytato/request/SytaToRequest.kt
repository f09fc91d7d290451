/*
 * Holds one request for a room: the context, sequence, operate type, mode and room are fixed,
 * while delay, extra and remark can be changed and default to 0 and null.
 */
package live.sytato.request

import android.content.Context
import com.bytedance.android.livesdkapi.depend.model.live.Room

class SytaToRequest(
    val context: Context,
    val sequence: Int,
    val operateType: OperateType,
    val mode: Int,
    val room: Room,
    delayMillis: Long = 0L,
    extra: String? = null,
    remark: String? = null
) {
    var remark: String? = remark

    var delayMillis: Long = delayMillis
        set(value) {
            field = value
        }

    var extra: String? = extra
}
