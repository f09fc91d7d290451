/*
 * Gson-mapped list of linked members with a version number; a missing linked_users key leaves the
 * empty-list default, and a missing version stays 0.
 */
package app.interact.model

import app.sytato.model.SytatoMember
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class LinkedUsersInfo2 {

    @SerializedName("version")
    var version: Long = 0
    @SerializedName("linked_users")
    var linkedUsers: List<SytatoMember> = arrayListOf()

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
