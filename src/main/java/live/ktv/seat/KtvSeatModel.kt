/*
 * Immutable data for one seat: occupant, position, avatar and name. Silence status defaults to 0,
 * and dress and follow status default to null.
 */
package live.ktv.seat

import app.sytato.model.MicDress
import com.bytedance.android.live.base.model.ImageModel

data class KtvSeatModel(
        val userId: Long,
        val userPosition: Int,
        val avatarMedium: ImageModel?,
        val nickName: String,
        val interactIdStr: String,
        val gender: Int,
        val silenceStatus: Int = 0,
        val micDress: MicDress? = null,
        val followStatus: Long? = null)
