/*
 * Fills an analytics parameter map with profile card fields on top of what BaseFiller adds.
 * Callers either pass the params straight to fill(map, t), or store them first with setData and
 * later call fill(map), which uses the stored copy. Both paths end in addCardParams, which writes
 * the four card keys.
 */
package live.room.profile

import app.live.analytics2.BaseFiller
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProfileCardReporter: BaseFiller<ProfileCardParams>() {

    /**
     * Set only by setData and read only by the one-argument fill, so it stays null until setData
     * runs.
     */
    private var cardParams: ProfileCardParams? = null

    override fun setData(t: ProfileCardParams?) {
        val param = t as ProfileCardParams?
        val redirect = PatchProxy.proxy(arrayOf(param), this, changeQuickRedirect, false, 39577)
        if (redirect.isSupported) {
            return
        }

        cardParams = param
    }

    override fun fill(map: MutableMap<String, String>, t: ProfileCardParams?) {
        addCardParams(map, t)
    }

    override fun fill(map: MutableMap<String, String>?) {
        val redirect = PatchProxy.proxy(arrayOf(map), this, changeQuickRedirect, false, 39576)
        if (redirect.isSupported) {
            return
        }

        if (map == null) return
        super.fill(map)
        addCardParams(map, cardParams)
    }

    fun addCardParams(map: MutableMap<String, String>?, param: ProfileCardParams?){
        val redirect = PatchProxy.proxy(arrayOf(map, param), this, changeQuickRedirect, false, 39578)
        if (redirect.isSupported) {
            return
        }

        if (map == null) return
        // Calls the superclass version directly, avoiding this class's fill, which would
        // recurse back here.
        super.fill(map)

        // With null params only the BaseFiller entries are added; when params are given, the four
        // keys replace any values already in the map.
        if (param != null){
            map["request_page"] = param.requestPage
            map["room_layout"] = param.roomLayout
            map["to_user_id"] = param.toUserId
            map["new_profile_card_v"] = param.profileCardVersion.toString()
        }
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
