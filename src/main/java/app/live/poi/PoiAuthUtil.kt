/*
 * Reports whether a room auth status allows POI, treating a null status as not allowed.
 */
package app.live.poi

import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus

object PoiAuthUtil {

    /**
     * 判断玩法权限中是否允许POI
     */
    @JvmStatic
    fun isPoiEnabled(status: RoomAuthStatus?): Boolean {
        if (status == null) return false
        return status.isEnablePoi()
    }
}
